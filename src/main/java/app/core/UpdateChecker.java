package app.core;

import android.app.Activity;

import app.core.runtime.android.mainActivity;

/**
 * Owner of the update check's copy button (ClipboardCopyListener), which asks it for the host activity to reach the
 * clipboard.
 */
final class UpdateChecker {
   static Activity getActivity() {
      return mainActivity.getActivity();
   }
}
