// Stand-in for the injected bootstrap.AppBootstrap hook, which is not served here: does nothing.
package bootstrap;

import android.app.Activity;

public class AppBootstrap {
    public static void init(Activity activity) {
    }
}
