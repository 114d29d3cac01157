package app.core;

import android.app.Activity;

import app.core.runtime.android.mainActivity;

/**
 * Owner of the notice loader's copy button (ClipboardCopyListener2), which asks it for the host activity to reach the
 * clipboard.
 */
final class NoticeLoader {
   static Activity getActivity() {
      return mainActivity.getActivity();
   }
}
