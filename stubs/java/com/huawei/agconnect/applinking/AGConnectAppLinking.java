// Stands in for com.huawei.agconnect.applinking.AGConnectAppLinking of Huawei's
// agconnect-applinking (not served by any registry): the App Linking service whose implementation
// is the project's com.huawei.agconnect.applinking.a.AppLinkingImpl.
package com.huawei.agconnect.applinking;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.huawei.hmf.tasks.Task;

public abstract class AGConnectAppLinking {
    public abstract Task<ResolvedLinkData> getAppLinking(Activity activity);

    public abstract Task<ResolvedLinkData> getAppLinking(Activity activity, Intent intent);

    public abstract Task<ResolvedLinkData> getAppLinking(Activity activity, Uri linkData);

    public abstract void setCustomReferrer(ReferrerProvider provider);
}
