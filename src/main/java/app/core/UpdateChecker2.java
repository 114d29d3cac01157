package app.core;

import android.content.Context;

import app.core.runtime.android.mainActivity;

/**
 * Owner of the second update check's copy button (CopyAltTextListener), which asks it for the host activity to reach the
 * clipboard.
 */
final class UpdateChecker2 {
   static Context getContext() {
      return mainActivity.getContext();
   }
}
