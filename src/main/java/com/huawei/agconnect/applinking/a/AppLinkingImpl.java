/*
 * Resolves an incoming link for an Activity into ResolvedLinkData and also builds long or short
 * links. getAppLinking picks one source in order: a JSON extra; then, when firstOpenFlag reports a
 * first open and the intent has no data, a click id from firstOpenReferrer; otherwise the intent's
 * data URI, which can yield a click id, a target_url from a bundle extra, a non-https deep link or
 * an https URL sent to the backend. Each asynchronous path completes a TaskCompletionSource whose
 * Task the caller receives, and every backend call goes through sendRequest. firstOpenFlag,
 * firstOpenReferrer and recorder are shared by all resolutions on this instance.
 */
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
import com.huawei.agconnect.applinking.a.a.ClipboardReferrerProvider;
import com.huawei.agconnect.applinking.a.a.FirstOpenReferrer;
import com.huawei.agconnect.applinking.a.b.ResolveRecorder;
import com.huawei.agconnect.applinking.a.c.ResolveRequest;
import com.huawei.agconnect.applinking.a.c.ResolveResponse;
import com.huawei.agconnect.applinking.a.c.ShortLinkResponse;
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
public class AppLinkingImpl extends AGConnectAppLinking {
    /**
     * Supplies the click id for first-open resolution and the install source attached to click-id
     * results.
     */
    private final FirstOpenReferrer firstOpenReferrer = new FirstOpenReferrer();
    private final LinkBuilder linkBuilder = new LinkBuilder();
    private final FirstOpenFlag firstOpenFlag = new FirstOpenFlag();
    private final ResolveRecorder recorder = new ResolveRecorder();
    /**
     * Used only to scope backend requests; the Context constructor argument is not kept.
     */
    private final AGConnectInstance instance;

    public AppLinkingImpl(Context context, AGConnectInstance instance) {
        this.instance = instance;
    }

    /**
     * Always resolves with firstOpen true; if the click-id lookup fails, the returned task fails
     * with that same exception.
     */
    private Task<ResolvedLinkData> resolveFromReferrers(final Activity activity) {
        final TaskCompletionSource<ResolvedLinkData> source = new TaskCompletionSource<>();
        firstOpenReferrer.findClickId(activity).addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    resolveClickId(task.getResult(), true, source);
                } else {
                    source.setException(task.getException());
                }
            }
        });
        return source.getTask();
    }

    private Task<ResolvedLinkData> resolveIntent(final Activity activity, final Intent intent, final boolean firstOpen) {
        final TaskCompletionSource<ResolvedLinkData> source = new TaskCompletionSource<>();
        final ClipboardReferrerProvider clipboardReferrer = new ClipboardReferrerProvider();
        String dataString = intent.getDataString();
        // no intent data
        if (dataString == null) {
            // Without intent data the clipboard is read only when AppLinkingConfig enables it;
            // otherwise the task fails at once with code 1.
            if (!AppLinkingConfig.getInstance().isClipboardAlways()) {
                source.setException(new AppLinkingException("no intent data", 1));
            } else {
                clipboardReferrer.getCustomReferrer(activity).addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String referrer) {
                        // The clipboard text is parsed as a query string, so
                        // "a=1&agc_click_id=xyz" yields "xyz"; text without that key fails with
                        // code 107.
                        String clickId = QueryStrings.parseQuery(referrer).get("agc_click_id");
                        if (clickId != null) {
                            resolveClickId(clickId, firstOpen, source);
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
        // The URI is rewrapped as ACTION_VIEW to check that some activity on the device accepts
        // it; a URI no activity handles fails with code 106.
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(dataString));
        // not from intent filter
        if (viewIntent.resolveActivity(activity.getPackageManager()) == null) {
            source.setException(new AppLinkingException("not from intent filter", 106));
            return source.getTask();
        }
        // A click id in the URI takes precedence over both the bundle extra and the URL itself.
        String clickId = QueryStrings.queryParameter(dataString, "agc_click_id");
        if (clickId != null) {
            resolveClickId(clickId, firstOpen, source);
            return source.getTask();
        } else {
            // Only consulted when the URI has no click id; a target_url found here is resolved in
            // place of the intent's own URI.
            Bundle data = intent.getBundleExtra("al_applink_data");
            if (data != null) {
                String shortUrl = data.getString("target_url");
                if (shortUrl != null) {
                    Logger.d("AppLinkingSDK", "link form facebook");
                    resolveUrl(shortUrl, firstOpen, source);
                    return source.getTask();
                }
            }
        }
        if (!"https".equals(Uri.parse(dataString).getScheme())) {
            // from a custom scheme
            source.setResult(ResolvedLinkDataImpl.builder()
                    .linkType(ResolvedLinkData.LinkType.AppLinking)
                    .deepLink(dataString)
                    .clickTimestamp(System.currentTimeMillis())
                    .build());
        } else {
            resolveUrl(dataString, firstOpen, source);
        }
        return source.getTask();
    }

    /**
     * A missing extra completes the task with a null result, and malformed JSON fails it with the
     * JSONException thrown in call().
     */
    private Task<ResolvedLinkData> resolveLinkDataExtra(final Intent intent) {
        Logger.d("AppLinkingSDK", "From V1 extra data");
        return Tasks.call(new Callable<ResolvedLinkData>() {
            @Override
            public ResolvedLinkData call() throws JSONException {
                String dataStr = intent.getStringExtra("com.huawei.agc.links.AGC_LINK_DATA");
                if (dataStr != null) {
                    JSONObject data = new JSONObject(dataStr);
                    String deeplink = data.optString("deepLink");
                    // optString gives "" when deepLink is absent, and a missing clickTimestamp
                    // becomes 0.
                    long timestamp = data.optLong("clickTimestamp", 0);
                    return ResolvedLinkDataImpl.builder()
                            .linkType(ResolvedLinkData.LinkType.AppLinking)
                            .deepLink(deeplink)
                            .clickTimestamp(timestamp)
                            .build();
                }
                return null;
            }
        });
    }

    /**
     * Every request carries a client token and is scoped to this instance, so all resolution and
     * short-link calls share one backend setup.
     */
    private <Response> Task<Response> sendRequest(BaseRequest request, Class<Response> responseType) {
        // Every request carries the client token for the instance. The argument 1 is passed
        // unchanged to BackendService.
        return BackendService.sendRequest(request, 1, responseType, new BackendService.Options.Builder()
                .clientToken(true)
                .app(instance)
                .build());
    }

    /**
     * The install source is added to the request only on a first open, matching the flag passed
     * in.
     */
    private void resolveClickId(String clickId, final boolean firstOpen, final TaskCompletionSource<ResolvedLinkData> source) {
        final ResolveRequest request = new ResolveRequest(firstOpen);
        request.setClickId(clickId);
        if (firstOpen) {
            request.setFirstOpenSource(firstOpenReferrer.getInstallSource());
        }
        sendRequest(request, ResolveResponse.class).addOnCompleteListener(new OnCompleteListener<ResolveResponse>() {
            @Override
            public void onComplete(Task<ResolveResponse> task) {
                if (task.isSuccessful()) {
                    ResolveResponse response = task.getResult();
                    // A transport success can still carry a server error. That error is surfaced
                    // with the server's code and message, and recorder.record is skipped.
                    if (!response.isSuccess()) {
                        source.setException(new AppLinkingException(response.getRetMsg(), response.getRetCode()));
                        return;
                    }
                    recorder.record(request, response);

                    // A reply typed UnifiedLinking with unified info yields campaign data and no
                    // deep link; every other successful reply is read from getLinkInfoData.
                    if (response.getLinkType() != null && response.getLinkType().equals("UnifiedLinking") && response.getUnifiedLinkInfo() != null) {
                        ResolvedLinkDataImpl result = ResolvedLinkDataImpl.builder()
                                .linkType(ResolvedLinkData.LinkType.UnifiedLinking)
                                .campaign(response.getUnifiedLinkInfo().getCampaignInfoData())
                                .clickTimestamp(response.getClickTime())
                                .installSource(firstOpenReferrer.getInstallSource())
                                .build();
                        source.setResult(result);
                    } else {
                        ResolvedLinkDataImpl result = ResolvedLinkDataImpl.builder()
                                .linkType(ResolvedLinkData.LinkType.AppLinking)
                                .deepLink(response.getLinkInfoData().getFinalDeepLink())
                                .socialCard(response.getLinkInfoData().getSocialCardData())
                                .campaign(response.getLinkInfoData().getCampaignInfoData())
                                .clickTimestamp(response.getClickTime())
                                .installSource(firstOpenReferrer.getInstallSource())
                                .build();
                        source.setResult(result);
                    }
                } else {
                    source.setException(task.getException());
                }
            }
        });
    }

    /**
     * Uses the same request type as resolveClickId but carries the full URL and never an install
     * source, so results from this path have none.
     */
    private void resolveUrl(final String url, final boolean firstOpen, final TaskCompletionSource<ResolvedLinkData> source) {
        final ResolveRequest request = new ResolveRequest(firstOpen);
        request.setShortOrLongUrl(url);

        sendRequest(request, ResolveResponse.class).addOnCompleteListener(new OnCompleteListener<ResolveResponse>() {
            @Override
            public void onComplete(Task<ResolveResponse> task) {
                if (task.isSuccessful()) {
                    ResolveResponse response = task.getResult();
                    // Unlike the click-id path, recorder.record runs here before the success check, so
                    // failed responses are passed to it as well.
                    recorder.record(request, response);

                    if (response.isSuccess()) {
                        ResolvedLinkDataImpl result = ResolvedLinkDataImpl.builder()
                                .linkType(ResolvedLinkData.LinkType.AppLinking)
                                .deepLink(response.getLinkInfoData().getFinalDeepLink())
                                .socialCard(response.getLinkInfoData().getSocialCardData())
                                .campaign(response.getLinkInfoData().getCampaignInfoData())
                                .clickTimestamp(response.getClickTime())
                                .build();
                        source.setResult(result);
                    } else if (response.getRetCode() == 204865576) {
                        // url prefix not found, return the link url itself
                        Logger.i("AppLinkingSDK", "open request is prefix not found, return link url");
                        // The result uses the url passed in, whether it came from the intent or
                        // from target_url.
                        ResolvedLinkDataImpl result = ResolvedLinkDataImpl.builder()
                                .linkType(ResolvedLinkData.LinkType.AppLinking)
                                .deepLink(url)
                                .clickTimestamp(System.currentTimeMillis())
                                .build();
                        source.setResult(result);
                    } else {
                        source.setException(new AppLinkingException(response.getRetMsg(), response.getRetCode()));
                    }
                } else {
                    source.setException(task.getException());
                }
            }
        });
    }

    /**
     * Built locally by linkBuilder; no request is sent.
     */
    public Uri buildLongLink(JSONObject parameters) {
        return linkBuilder.longLink(parameters);
    }

    /**
     * A reply that arrives but reports failure becomes an AppLinkingException with the server's
     * message and code; transport failures pass through unchanged.
     */
    public Task<ShortAppLinking> buildShortLink(JSONObject parameters) {
        final TaskCompletionSource<ShortAppLinking> source = new TaskCompletionSource<>();
        BaseRequest request = linkBuilder.shortLinkRequest(parameters);
        // The immediate executor runs both listeners on the thread that completes the request,
        // with no switch to another thread before the source is completed.
        sendRequest(request, ShortLinkResponse.class).addOnSuccessListener(TaskExecutors.immediate(),
                new OnSuccessListener<ShortLinkResponse>() {
                    @Override
                    public void onSuccess(ShortLinkResponse response) {
                        if (response.isSuccess()) {
                            source.setResult(new ShortAppLinkingImpl(response.getShortLink(), response.getTestLink()));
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
        // Uses whatever intent the activity currently holds, so a newer intent must be set on the
        // activity first.
        return getAppLinking(activity, activity.getIntent());
    }

    /**
     * The sources are tried in a fixed order. A link-data extra comes first. Next comes the
     * one-time check on firstOpenFlag, using the path through resolveFromReferrers when the
     * intent has no data. Last, the intent itself is parsed. Changing this order changes which
     * source wins when several are present.
     */
    @Override
    public Task<ResolvedLinkData> getAppLinking(Activity activity, Intent intent) {
        // A null intent falls back to the activity's own intent.
        if (intent == null) {
            intent = activity.getIntent();
        }
        String  dataStr = null;
        // Any exception while reading the extra is logged and then treated as if the extra were
        // absent.
        try {
            dataStr = intent.getStringExtra("com.huawei.agc.links.AGC_LINK_DATA");
        }catch (Exception e){
            Logger.e("AppLinkingSDK", "intent get extra fail", e);
        }

        // An empty string counts as absent too; resolveLinkDataExtra reads the extra again itself.
        if (!TextUtils.isEmpty(dataStr)) {
            return resolveLinkDataExtra(intent);
        }
        boolean firstOpen = firstOpenFlag.isFirstOpen();
        if (firstOpen) {
            // markFirstOpenDone() runs before resolution starts, so the flag from isFirstOpen() is
            // consumed even if resolution later fails.
            firstOpenFlag.markFirstOpenDone();

            // This checks the intent being resolved, so a caller-supplied intent with data is
            // parsed below instead.
            if(intent.getDataString() == null) {
                return resolveFromReferrers(activity);
            }
        }
        return resolveIntent(activity, intent, firstOpen);
    }

    @Override
    public Task<ResolvedLinkData> getAppLinking(Activity activity, Uri linkData) {
        // The Uri becomes the data of an otherwise empty intent, so the JSON-extra branch never
        // applies; a null Uri leaves no data and falls to the first-open or no-data handling.
        Intent intent = new Intent();
        intent.setData(linkData);
        return getAppLinking(activity, intent);
    }

    @Override
    public void setCustomReferrer(ReferrerProvider provider) {
        // Registers under the key "GP" in the shared config map, replacing any provider previously
        // stored under that key.
        AppLinkingConfig.getInstance().getMarketsProvider().put("GP", provider);
    }
}
