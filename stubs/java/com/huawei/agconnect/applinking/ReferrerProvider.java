// Stands in for com.huawei.agconnect.applinking.ReferrerProvider of Huawei's agconnect-applinking
// (not served by any registry): answers the install referrer text (a query string that may carry
// agc_click_id), or null when there is none.
package com.huawei.agconnect.applinking;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;

public interface ReferrerProvider {
    Task<String> getCustomReferrer(Activity activity);
}
