/*
 * Hosts the runtime's views in an empty FrameLayout set as its content, and exposes the most
 * recently created instance through three static getters. Pages register lifecycle callbacks with
 * the add methods. Each Android callback first runs the superclass, then calls its own list's
 * listeners in the order they were added. Listeners belong to one activity instance, so those
 * added to an older instance do not hear a newer one.
 */
package app.core.runtime.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime's host activity, opened by StartActivity with its extra. The last one created is the
 * instance the controls build their views in; it passes its lifecycle on to the listeners that
 * pages add.
 */
public class mainActivity extends Activity {
    /**
     * Set in onCreate and read by the static getters; it is null until the first onCreate, so any
     * caller that reaches it earlier gets null.
     */
    private static mainActivity instance;
    /**
     * These lists only grow, because nothing here removes a listener, and a listener added twice
     * is called twice.
     */
    private final List<OnResumeListener> resumeListeners = new ArrayList<>();
    private final List<OnPauseListener> pauseListeners = new ArrayList<>();
    private final List<OnDestroyListener> destroyListeners = new ArrayList<>();
    private final List<OnNewIntentListener> newIntentListeners = new ArrayList<>();
    private final List<OnWindowFocusChangedListener> focusListeners = new ArrayList<>();

    public static mainActivity getInstance() {
        return instance;
    }

    /**
     * Returns the same object as getInstance and getContext, only typed as Activity.
     */
    public static Activity getActivity() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each newly created activity replaces the previous one here, so the getters always follow
        // the newest.
        instance = this;
        setContentView(new FrameLayout(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adding a listener from inside this loop would change the list while it is being iterated
        // and throw ConcurrentModificationException; the same holds for every dispatch loop below.
        for (OnResumeListener listener : resumeListeners) {
            listener.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (OnPauseListener listener : pauseListeners) {
            listener.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (OnDestroyListener listener : destroyListeners) {
            listener.onDestroy();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (OnNewIntentListener listener : newIntentListeners) {
            listener.onNewIntent(intent);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        for (OnWindowFocusChangedListener listener : focusListeners) {
            listener.onWindowFocusChanged(hasFocus);
        }
    }

    public void addOnResumeListener(OnResumeListener listener) {
        resumeListeners.add(listener);
    }

    public void addOnPauseListener(OnPauseListener listener) {
        pauseListeners.add(listener);
    }

    public void addOnDestroyListener(OnDestroyListener listener) {
        destroyListeners.add(listener);
    }

    public void addOnNewIntentListener(OnNewIntentListener listener) {
        newIntentListeners.add(listener);
    }

    public void addOnWindowFocusChangedListener(OnWindowFocusChangedListener listener) {
        focusListeners.add(listener);
    }

    public interface OnResumeListener {
        void onResume();
    }

    public interface OnPauseListener {
        void onPause();
    }

    public interface OnDestroyListener {
        void onDestroy();
    }

    public interface OnNewIntentListener {
        void onNewIntent(Intent intent);
    }

    public interface OnWindowFocusChangedListener {
        void onWindowFocusChanged(boolean hasFocus);
    }
}
