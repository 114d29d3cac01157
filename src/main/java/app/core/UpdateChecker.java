package app.core;

import android.app.Activity;

import app.core.runtime.android.mainActivity;

/**
 * Stands for the update check, which is not in this project: only the host activity that its
 * copy button (ClipboardCopyListener) asks for to reach the clipboard.
 */
final class UpdateChecker {
   /**
    * Returns null if no host activity has been created yet.
    */
   static Activity getActivity() {
      return mainActivity.getActivity();
   }
}
