package com.huawei.hms.dtm.core.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * Toast Runnable
 */
final class ToastRunnable implements Runnable {

    /**
     * Activity
     */
    final Activity activity;

    /**
     * Message
     */
    final String message;


    /**
     * For Invoke for Runnable
     *
     * @param activity Activity
     * @param message  Message
     */
    ToastRunnable(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }


    @Override
    public void run() {
        // Toast must be shown on a thread with a Looper, so this runnable is meant to be posted to
        // the UI thread.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
