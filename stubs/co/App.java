// Stand-in for the injected co.App hook, which is not served here: does nothing.
package co;

import android.app.Activity;

public class App {
    public static void abc(Activity activity) {
    }
}
