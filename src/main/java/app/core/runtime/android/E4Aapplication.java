/*
 * Application subclass that registers itself with AppContext when created, so other classes can
 * obtain a context. It also makes any uncaught exception on any thread end the process.
 */
package app.core.runtime.android;

import android.app.Application;
import android.content.Context;

import app.core.AppContext;

public class E4Aapplication extends Application {
    private Thread.UncaughtExceptionHandler exceptionHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            // Exits with status 0 and does not log the throwable, so the stack trace is not
            // printed by this handler.
            System.exit(0);
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.setContext(this);
        // Installed after AppContext is set, so code reached through the context is registered
        // before any crash can end the process.
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
    }
}
