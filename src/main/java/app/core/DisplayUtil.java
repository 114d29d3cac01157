package app.core;

import app.core.runtime.android.mainActivity;

/**
 * Text sizes of the list controls. Scaling is off, so the controls pass their sizes on as sp;
 * with it on, scale turns a size in dp into pixels of the host activity's screen.
 */
public final class DisplayUtil {
   public static boolean isScaleEnabled() {
      return false;
   }

   /**
    * With density 2.0, a size of 14 becomes 28. It throws if no host activity has been created
    * yet.
    */
   public static float scale(float size) {
      return size * mainActivity.getActivity().getResources().getDisplayMetrics().density;
   }
}
