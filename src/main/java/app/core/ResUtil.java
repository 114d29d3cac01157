/*
 * Resolves resource ids and the status bar height through the static AppContext, so AppContext
 * must already be set.
 */
package app.core;

import android.content.res.Resources;
import android.os.Build;

import app.core.runtime.android.mainActivity;

public final class ResUtil {
   public static int getResId(String resName, String resType) {
      // Looks up the name and type within the app's own package, and getIdentifier returns 0 when
      // nothing matches.
      return AppContext.getContext().getResources().getIdentifier(resName, resType, AppContext.getContext().getPackageName());
   }

   public static int getStatusBarHeight() {
      int sdkInt = Build.VERSION.SDK_INT;
      String resourceName = StringDecoder.decode("1D040C151B123807131C2F050407060F11");
      int size;
      // Below API 29 the resource id is read reflectively from a static field of a loaded class.
      // Any exception on this path yields a height of 0.
      if (sdkInt < 29) {
         try {
            Class<?> resourceClass = Class.forName(StringDecoder.decode("0D1F004F0F0F03171D07144308001502171C0F1C43334A050E081700"));
            Object instance = resourceClass.newInstance();
            // The field's value is converted to an int id by parsing its string form.
            int resId = Integer.parseInt(resourceClass.getField(resourceName).get(instance).toString());
            size = AppContext.getContext().getResources().getDimensionPixelSize(resId);
         } catch (Exception e) {
            e.printStackTrace();
            size = 0;
         }
      } else {
         Resources r = mainActivity.getInstance().getResources();
         // From API 29 on, the id is resolved by name in the android package using the main
         // activity's resources, so that instance must exist.
         size = r.getDimensionPixelSize(r.getIdentifier(resourceName, StringDecoder.decode("0A19000400"), "android"));
      }

      return size;
   }
}
