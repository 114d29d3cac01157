package app.core;

import android.content.Context;

import app.core.runtime.android.mainActivity;

/**
 * Stands for the notice dialog, which is not in this project: only the host activity that its
 * copy button (CopyTextListener) asks for to reach the clipboard.
 */
final class NoticeTask {
   /**
    * Null until the host activity's onCreate has run once.
    */
   static Context getContext() {
      return mainActivity.getContext();
   }
}
