package com.huawei.agconnect.applinking.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.annotation.Singleton;
import com.huawei.agconnect.applinking.AGConnectAppLinking;
import com.huawei.agconnect.applinking.AppLinkingConfig;
import com.huawei.agconnect.applinking.AppLinkingException;
import com.huawei.agconnect.applinking.ReferrerProvider;
import com.huawei.agconnect.applinking.ResolvedLinkData;
import com.huawei.agconnect.applinking.ShortAppLinking;
import com.huawei.agconnect.applinking.a.a.c;
import com.huawei.agconnect.applinking.a.c.g;
import com.huawei.agconnect.applinking.a.c.m;
import com.huawei.agconnect.applinking.a.c.n;
import com.huawei.agconnect.common.api.BackendService;
import com.huawei.agconnect.common.api.BaseRequest;
import com.huawei.agconnect.common.api.Logger;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.TaskExecutors;
import com.huawei.hmf.tasks.Tasks;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class a_2 extends AGConnectAppLinking {
    private final com.huawei.agconnect.applinking.a.a.e a = new com.huawei.agconnect.applinking.a.a.e();
    private final c_2 d_2 = new c_2();
    private final b_2 b = new b_2();
    private final com.huawei.agconnect.applinking.a.b.a_2 c = new com.huawei.agconnect.applinking.a.b.a_2();
    private final AGConnectInstance e;

    public a_2(Context context, AGConnectInstance instance) {
        this.e = instance;
    }

    private Task<ResolvedLinkData> a(final Activity activity) {
        final TaskCompletionSource<ResolvedLinkData> source = new TaskCompletionSource<>();
        a.a(activity).addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    a_2.this.a(task.getResult(), true, source);
                } else {
                    source.setException(task.getException());
                }
            }
        });
        return source.getTask();
    }

    private Task<ResolvedLinkData> a(final Activity activity, final Intent intent, final boolean firstOpen) {
        final TaskCompletionSource<ResolvedLinkData> source = new TaskCompletionSource<>();
        final c clipboardReferrer = new c();
        String dataString = intent.getDataString();
        // no intent data
        if (dataString == null) {
            // With no data string, the clipboard is read only when the config allows it. Otherwise
            // the task fails with code 1.
            if (!AppLinkingConfig.getInstance().isClipboardAlways()) {
                source.setException(new AppLinkingException("no intent data", 1));
            } else {
                clipboardReferrer.getCustomReferrer(activity).addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String referrer) {
                        String clickId = (String) f.b(referrer).get("agc_click_id");
                        // A referrer without agc_click_id fails with code 107 instead of resolving
                        // an empty link.
                        if (clickId != null) {
                            a_2.this.a(clickId, firstOpen, source);
                            Logger.d("AppLinkingSDK", "read referrer from clipboard : " + clickId);
                        } else {
                            source.setException(new AppLinkingException("not find refer from clipboard", 107));
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        source.setException(e);
                    }
                });
            }
            return source.getTask();
        }
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(dataString));
        // not from intent filter
        if (i.resolveActivity(activity.getPackageManager()) == null) {
            source.setException(new AppLinkingException("not from intent filter", 106));
            return source.getTask();
        }
        // A click id in the URL is preferred over every other form, and it is sent with the
        // caller's firstOpen flag.
        String clickId = f.a(dataString, "agc_click_id");
        if (clickId != null) {
            a(clickId, firstOpen, source);
            return source.getTask();
        } else {
            // When the intent has no click id, a target_url inside al_applink_data is resolved
            // through the server as a link URL.
            Bundle data = intent.getBundleExtra("al_applink_data");
            if (data != null) {
                String shortUrl = data.getString("target_url");
                if (shortUrl != null) {
                    Logger.d("AppLinkingSDK", "link form facebook");
                    b(shortUrl, firstOpen, source);
                    return source.getTask();
                }
            }
        }
        // Non-https data is returned as-is without a network call, stamped with the current time
        // because no server click time exists.
        if (!"https".equals(Uri.parse(dataString).getScheme())) {
            // from a custom scheme
            source.setResult(d.a()
                    .a(ResolvedLinkData.LinkType.AppLinking)
                    .a(dataString)
                    .a(System.currentTimeMillis())
                    .a());
        } else {
            b(dataString, firstOpen, source);
        }
        return source.getTask();
    }

    private Task<ResolvedLinkData> a(final Intent intent) {
        Logger.d("AppLinkingSDK", "From V1 extra data");
        return Tasks.call(new Callable<ResolvedLinkData>() {
            @Override
            public ResolvedLinkData call() throws JSONException {
                String dataStr = intent.getStringExtra("com.huawei.agc.links.AGC_LINK_DATA");
                if (dataStr != null) {
                    JSONObject data = new JSONObject(dataStr);
                    String deeplink = data.optString("deepLink");
                    // A missing clickTimestamp becomes 0. If the extra has disappeared by the time
                    // this runs, the task succeeds with a null result.
                    long timestamp = data.optLong("clickTimestamp", 0);
                    return d.a()
                            .a(ResolvedLinkData.LinkType.AppLinking)
                            .a(deeplink)
                            .a(timestamp)
                            .a();
                }
                return null;
            }
        });
    }

    private <Response> Task<Response> a(BaseRequest request, Class<Response> responseType) {
        // Every request carries the client token for the instance e. The argument 1 is passed
        // unchanged to BackendService.
        return BackendService.sendRequest(request, 1, responseType, new BackendService.Options.Builder()
                .clientToken(true)
                .app(e)
                .build());
    }

    private void a(String clickId, final boolean firstOpen, final TaskCompletionSource<ResolvedLinkData> source) {
        final m request = new m(firstOpen);
        request.setClickId(clickId);
        if (firstOpen) {
            // The first-open source is attached only for first opens.
            request.setFirstOpenSource(a.a());
        }
        a(request, n.class).addOnCompleteListener(new OnCompleteListener<n>() {
            @Override
            public void onComplete(Task<n> task) {
                if (task.isSuccessful()) {
                    n response = task.getResult();
                    // A transport success can still carry a server error. That error is surfaced
                    // with the server's code and message, and c.a is skipped.
                    if (!response.isSuccess()) {
                        source.setException(new AppLinkingException(response.getRetMsg(), response.getRetCode()));
                        return;
                    }
                    a_2.this.c.a(request, response);

                    // The UnifiedLinking type needs a non-null unified info. Otherwise the
                    // response is read as an ordinary AppLinking link.
                    if (response.getLinkType() != null && response.getLinkType().equals("UnifiedLinking") && response.getUnifiedLinkInfo() != null) {
                        d result = d.a()
                                .a(ResolvedLinkData.LinkType.UnifiedLinking)
                                .a(response.getUnifiedLinkInfo().getCampaignInfoData())
                                .a(response.getClickTime())
                                .b(a_2.this.a.a())
                                .a();
                        source.setResult(result);
                    } else {
                        d result = d.a()
                                .a(ResolvedLinkData.LinkType.AppLinking)
                                .a(response.getLinkInfoData().getFinalDeepLink())
                                .a(response.getLinkInfoData().getSocialCardData())
                                .a(response.getLinkInfoData().getCampaignInfoData())
                                .a(response.getClickTime())
                                .b(a_2.this.a.a())
                                .a();
                        source.setResult(result);
                    }
                } else {
                    source.setException(task.getException());
                }
            }
        });
    }

    private void b(final String url, final boolean firstOpen, final TaskCompletionSource<ResolvedLinkData> source) {
        final m request = new m(firstOpen);
        request.setShortOrLongUrl(url);

        a(request, n.class).addOnCompleteListener(new OnCompleteListener<n>() {
            @Override
            public void onComplete(Task<n> task) {
                if (task.isSuccessful()) {
                    n response = task.getResult();
                    // Unlike the click-id path, c.a runs here before the success check, so failed
                    // responses are passed to it as well.
                    a_2.this.c.a(request, response);

                    if (response.isSuccess()) {
                        d result = d.a()
                                .a(ResolvedLinkData.LinkType.AppLinking)
                                .a(response.getLinkInfoData().getFinalDeepLink())
                                .a(response.getLinkInfoData().getSocialCardData())
                                .a(response.getLinkInfoData().getCampaignInfoData())
                                .a(response.getClickTime())
                                .a();
                        source.setResult(result);
                    } else if (response.getRetCode() == 204865576) {
                        // url prefix not found, return the link url itself
                        Logger.i("AppLinkingSDK", "open request is prefix not found, return link url");
                        d result = d.a()
                                .a(ResolvedLinkData.LinkType.AppLinking)
                                .a(url)
                                .a(System.currentTimeMillis())
                                .a();
                        source.setResult(result);
                    } else {
                        source.setException(new AppLinkingException(task.getResult().getRetMsg(), task.getResult().getRetCode()));
                    }
                } else {
                    source.setException(task.getException());
                }
            }
        });
    }

    public Uri a(JSONObject parameters) {
        return d_2.a(parameters);
    }

    public Task<ShortAppLinking> b(JSONObject parameters) {
        final TaskCompletionSource<ShortAppLinking> source = new TaskCompletionSource<>();
        BaseRequest request = d_2.b(parameters);
        // The immediate executor runs the callbacks on the thread that completes the request.
        a(request, g.class).addOnSuccessListener(TaskExecutors.immediate(),
                new OnSuccessListener<g>() {
                    @Override
                    public void onSuccess(g response) {
                        if (response.isSuccess()) {
                            e result = new e(response.getShortLink(), response.getTestLink());
                            source.setResult(result);
                        } else {
                            source.setException(new AppLinkingException(response.getRetMsg(), response.getRetCode()));
                        }

                    }
                }
        ).addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    @Override
    public Task<ResolvedLinkData> getAppLinking(Activity activity) {
        return getAppLinking(activity, activity.getIntent());
    }

    /**
     * The sources are tried in a fixed order. A link-data extra comes first. Next comes the
     * one-time check on b, using the path through a when the intent has no data. Last, the
     * intent itself is parsed. Changing this order changes which source wins when several are
     * present.
     */
    @Override
    public Task<ResolvedLinkData> getAppLinking(Activity activity, Intent intent) {
        if (intent == null) {
            intent = activity.getIntent();
        }
        String  dataStr = null;
        // getStringExtra can throw while unparcelling extras the app does not control. The failure
        // is logged and resolution falls through to the other paths.
        try {
            dataStr = intent.getStringExtra("com.huawei.agc.links.AGC_LINK_DATA");
        }catch (Exception e){
            Logger.e("AppLinkingSDK", "intent get extra fail", e);
        }

        if (!TextUtils.isEmpty(dataStr)) {
            return a(intent);
        }
        boolean isFromOther = b.a();
        if (isFromOther) {
            // b.b() runs before resolution starts, so the flag from b.a() is consumed even if
            // resolution later fails.
            b.b();

            // This checks the intent being resolved, so a caller-supplied intent with data is
            // parsed below instead.
            if(intent.getDataString() == null) {
                return a(activity);
            }
        }
        return a(activity, intent, isFromOther);
    }

    @Override
    public Task<ResolvedLinkData> getAppLinking(Activity activity, Uri linkData) {
        Intent intent = new Intent();
        intent.setData(linkData);
        return getAppLinking(activity, intent);
    }

    @Override
    public void setCustomReferrer(ReferrerProvider provider) {
        // The provider is stored under the key "GP" and replaces any previous one.
        AppLinkingConfig.getInstance().getMarketsProvider().put("GP", provider);
    }
}
