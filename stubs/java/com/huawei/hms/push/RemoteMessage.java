// Stands in for com.huawei.hms.push.RemoteMessage of Huawei's HMS Push Kit (not served by any
// registry). The host builds one from a Bundle: the keys "notification.title",
// "notification.body" and "notification.imageUrl" make the notification (none of them: no
// notification); every other key is a data pair (its value as a string).
package com.huawei.hms.push;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            if (!key.startsWith("notification.")) {
                data.put(key, String.valueOf(bundle.get(key)));
            }
        }
        String title = bundle.getString("notification.title");
        String body = bundle.getString("notification.body");
        String imageUrl = bundle.getString("notification.imageUrl");
        notification = title == null && body == null && imageUrl == null ? null
                : new Notification(title, body, imageUrl == null ? null : Uri.parse(imageUrl));
    }

    public Map<String, String> getDataOfMap() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final Uri imageUrl;

        Notification(String title, String body, Uri imageUrl) {
            this.title = title;
            this.body = body;
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl;
        }
    }
}
