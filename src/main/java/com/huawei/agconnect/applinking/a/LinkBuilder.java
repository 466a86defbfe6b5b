package com.huawei.agconnect.applinking.a;

import android.net.Uri;

import com.huawei.agconnect.applinking.a.c.ShortLinkRequest;
import com.huawei.agconnect.common.api.BaseRequest;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Builds links from the link parameters: "uriPrefix" plus the link's values ("deepLink", and
 * objects such as "socialCardInfo" or "campaignInfo").
 */
class LinkBuilder {

    /**
     * The long link: uriPrefix with every other value as a query parameter; the keys of a nested
     * object are written as object.key.
     */
    Uri longLink(JSONObject parameters) {
        Uri.Builder builder = Uri.parse(parameters.optString("uriPrefix")).buildUpon();
        appendParameters(builder, "", parameters);
        return builder.build();
    }

    private void appendParameters(Uri.Builder builder, String prefix, JSONObject object) {
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // uriPrefix is skipped only at the top level. A nested uriPrefix is written as
            // object.uriPrefix.
            if (prefix.isEmpty() && "uriPrefix".equals(key)) {
                continue;
            }
            Object value = object.opt(key);
            if (value instanceof JSONObject) {
                appendParameters(builder, prefix + key + ".", (JSONObject) value);
            } else {
                // Other values, null and arrays included, go through String.valueOf. For example,
                // deepLink "d" with campaignInfo {name "n"} adds deepLink=d&campaignInfo.name=n,
                // in the order keys() returns.
                builder.appendQueryParameter(prefix + key, String.valueOf(value));
            }
        }
    }

    /**
     * The request asking the server for a short link to the long link.
     */
    BaseRequest shortLinkRequest(JSONObject parameters) {
        // The request carries both the prefix and the complete long link.
        return new ShortLinkRequest(parameters.optString("uriPrefix"), longLink(parameters).toString());
    }
}
