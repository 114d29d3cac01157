/*
 * Keeps one process-wide Android Context in a static field that callers store once and read back
 * later.
 */
package app.core;

import android.content.Context;

public final class AppContext {
   public static Context context;

   public static void setContext(Context c) {
      context = c;
   }

   public static Context getContext() {
      return context;
   }
}
