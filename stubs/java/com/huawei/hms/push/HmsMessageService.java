// Stands in for com.huawei.hms.push.HmsMessageService of Huawei's HMS Push Kit (not served by any
// registry). On a device HMS Core delivers tokens and messages to this service; here the host (a
// test or the start) plays HMS Core and calls onNewToken / onMessageReceived on an instance.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
