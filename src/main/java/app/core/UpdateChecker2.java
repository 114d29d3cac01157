package app.core;

import android.content.Context;

import app.core.runtime.android.mainActivity;

/**
 * Stands for the second update check, which is not in this project: only the host activity that its
 * copy button (CopyAltTextListener) asks for to reach the clipboard.
 */
final class UpdateChecker2 {
   /**
    * Returns null if no host activity has been created yet.
    */
   static Context getContext() {
      return mainActivity.getContext();
   }
}
