package app.core;

import android.content.Context;

import app.core.runtime.android.mainActivity;

/**
 * Owner of the notice dialog's copy button (CopyTextListener), which asks it for the host activity to reach the
 * clipboard.
 */
final class NoticeTask {
   static Context getContext() {
      return mainActivity.getContext();
   }
}
