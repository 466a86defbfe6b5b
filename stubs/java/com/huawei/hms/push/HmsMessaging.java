// Stands in for com.huawei.hms.push.HmsMessaging of Huawei's HMS Push Kit (not served by any
// registry). A device-side service: it keeps the auto-init flag and the subscribed topics in memory
// and completes each call at once with success; the host reads the topics through
// getSubscribedTopics().
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class HmsMessaging {
    private static final HmsMessaging INSTANCE = new HmsMessaging();

    private boolean autoInitEnabled;
    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<String>());

    private HmsMessaging() {
    }

    public static HmsMessaging getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public Task<Void> subscribe(String topic) {
        topics.add(topic);
        return done();
    }

    public Task<Void> unsubscribe(String topic) {
        topics.remove(topic);
        return done();
    }

    /**
     * These two only succeed; HMS turns notification display on or off.
     */
    public Task<Void> turnOnPush() {
        return done();
    }

    public Task<Void> turnOffPush() {
        return done();
    }

    public Set<String> getSubscribedTopics() {
        return topics;
    }

    private static Task<Void> done() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
