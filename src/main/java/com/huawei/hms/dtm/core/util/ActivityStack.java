package com.huawei.hms.dtm.core.util;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;

/**
 * ActivityStack
 */
public class ActivityStack {

    /**
     * Instance
     */
    private static final ActivityStack INSTANCE = new ActivityStack();

    /**
     * Activity Queue
     */
    private LinkedList<ActivityRecord> activities;

    /**
     * Private construction
     */
    private ActivityStack() {
        activities = new LinkedList<>();
    }

    /**
     * Obtain Instance
     *
     * @return Instance
     */
    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /**
     * Add Activity to Stack
     *
     * @param activity Activity
     */
    public void pushActivity(Activity activity, boolean state) {
        synchronized (this) {
            // push adds at the head, so iteration runs from the newest record to the oldest.
            activities.push(new ActivityRecord(activity, state));
        }
    }

    /**
     * Remove Activity from Stack.
     *
     * @param activity Activity
     */
    public void removeActivity(Activity activity) {
        synchronized (this) {
            for (Iterator<ActivityRecord> iterator = activities.iterator(); iterator.hasNext(); ) {
                ActivityRecord record = iterator.next();
                // Matching is by reference, and every record for the same activity is removed,
                // including duplicates pushed more than once.
                if (activity == record.getActivity()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 更新栈中Activity状态
     *
     * @param activity
     * @param state
     */
    public synchronized void setActivityState(Activity activity, boolean state) {
        // Locks this like the other mutators, so it never runs alongside push or remove on the
        // shared list.
        if (Objects.isNull(activities) || activities.isEmpty() || Objects.isNull(activity)) {
            return;
        }
        for (ActivityRecord record : activities) {
            if (Objects.isNull(record) || Objects.isNull(record.getActivity())) {
                continue;
            }
            if (activity == record.getActivity()) {
                // All duplicate records of the activity get the new state, not just the newest.
                record.setForeground(state);
            }
        }
    }


    /**
     * Obtain Top Activity.
     *
     * @return the first foreground activity in the stack, or the tracked activity when the stack is empty
     */
    public Activity getTopActivity() {
        synchronized (this) {
            // A non-empty stack with no foreground record returns null; the tracker fallback
            // applies only when the stack is empty.
            if (!activities.isEmpty()) {
                for (ActivityRecord record : activities) {
                    // The first match is the most recently pushed foreground record.
                    if (Objects.nonNull(record) && record.isForeground()) {
                        return record.getActivity();
                    }
                }
                return null;
            }
            return ActivityTracker.getCurrentActivity();
        }
    }

    /**
     * 记录一个Activity的状态信息
     */
    private static class ActivityRecord {

        private Activity activity;

        private boolean foreground;

        public ActivityRecord(Activity activity, boolean foreground) {
            this.activity = activity;
            this.foreground = foreground;
        }

        public Activity getActivity() {
            return activity;
        }

        public void setForeground(boolean foreground) {
            this.foreground = foreground;
        }

        public boolean isForeground() {
            return foreground;
        }
    }
}
