/*
 * Finds the click id of a first open by chaining asynchronous referrer lookups. findClickId builds
 * the ordered provider map, and askNext calls one provider at a time, moving on only after the
 * previous task completes without a usable id. The key of the provider that answers is kept in a
 * volatile field, which getInstallSource reads.
 */
package com.huawei.agconnect.applinking.a.a;

import android.app.Activity;

import com.huawei.agconnect.applinking.AppLinkingConfig;
import com.huawei.agconnect.applinking.AppLinkingException;
import com.huawei.agconnect.applinking.ReferrerProvider;
import com.huawei.agconnect.applinking.a.QueryStrings;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * First-open referrer. The referrer providers of AppLinkingConfig are asked in order, then the
 * clipboard, for a referrer carrying agc_click_id; the first one found answers the click id, and
 * getInstallSource() gives the key of its provider ("clipboard" for the clipboard) as the install
 * source.
 */
public class FirstOpenReferrer {
    private volatile String source;

    public Task<String> findClickId(Activity activity) {
        TaskCompletionSource<String> result = new TaskCompletionSource<>();
        // LinkedHashMap keeps the configured order and puts the clipboard last; a configured
        // provider already keyed "clipboard" would be replaced in place and keep its position.
        Map<String, ReferrerProvider> providers = new LinkedHashMap<>(AppLinkingConfig.getInstance().getMarketsProvider());
        providers.put("clipboard", new ClipboardReferrerProvider());
        askNext(activity, providers.entrySet().iterator(), result);
        return result.getTask();
    }

    private void askNext(final Activity activity, final Iterator<Map.Entry<String, ReferrerProvider>> providers,
                   final TaskCompletionSource<String> result) {
        // Reached once every provider, the clipboard included, has failed or answered without
        // agc_click_id.
        if (!providers.hasNext()) {
            result.setException(new AppLinkingException("no referrer with agc_click_id", 107));
            return;
        }
        final Map.Entry<String, ReferrerProvider> provider = providers.next();
        provider.getValue().getCustomReferrer(activity).addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                String clickId = task.isSuccessful() ? QueryStrings.parseQuery(task.getResult()).get("agc_click_id") : null;
                if (clickId != null) {
                    source = provider.getKey();
                    result.setResult(clickId);
                } else {
                    askNext(activity, providers, result);
                }
            }
        });
    }

    /**
     * Null until a provider has answered with a click id.
     */
    public String getInstallSource() {
        return source;
    }
}
