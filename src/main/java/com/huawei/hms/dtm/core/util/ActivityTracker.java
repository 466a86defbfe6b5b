package com.huawei.hms.dtm.core.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * ActivityTracker: the most recently created, started or resumed activity of the application it
 * is registered with.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    /**
     * A weak reference, so tracking never keeps a finished activity alive. The reference is
     * replaced, never mutated, and volatile for readers on other threads.
     */
    private static volatile WeakReference<Activity> current = new WeakReference<>(null);

    private ActivityTracker() {
    }

    /**
     * Start tracking the activities of application.
     *
     * @param application Application
     */
    public static void register(Application application) {
        // Unregistering first means repeated calls leave the single instance registered once
        // rather than getting every callback twice.
        application.unregisterActivityLifecycleCallbacks(INSTANCE);
        application.registerActivityLifecycleCallbacks(INSTANCE);
    }

    /**
     * Obtain Current Activity
     *
     * @return the tracked activity, or null before any activity or after it is destroyed
     */
    public static Activity getCurrentActivity() {
        return current.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the tracked one; destroying an older activity
        // leaves a newer one in place.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }
}
