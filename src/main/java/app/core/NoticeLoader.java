package app.core;

import android.app.Activity;

import app.core.runtime.android.mainActivity;

/**
 * Stands for the notice loader, which is not in this project: only the host activity that its
 * copy button (ClipboardCopyListener2) asks for to reach the clipboard.
 */
final class NoticeLoader {
   /**
    * Null until the host activity's onCreate has run once.
    */
   static Activity getActivity() {
      return mainActivity.getActivity();
   }
}
