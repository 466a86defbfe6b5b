package com.huawei.agconnect.applinking.a;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Query-string helpers.
 */
public class QueryStrings {

    /**
     * Parses the query of a URL, or a bare query string, into decoded name/value pairs.
     * A null text gives an empty map; a fragment is ignored.
     */
    public static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) {
            return params;
        }
        // The fragment is cut first, so a '?' inside it is never taken as the start of the query.
        int end = query.indexOf('#');
        if (end >= 0) {
            query = query.substring(0, end);
        }
        int start = query.indexOf('?');
        if (start >= 0) {
            // Only the first '?' starts the query. Any later '?' stays inside a value.
            query = query.substring(start + 1);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = Uri.decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : Uri.decode(pair.substring(eq + 1));
            // A repeated name keeps its last value: a=1&a=2 gives a=2. A pair without '=' maps its
            // name to an empty value.
            params.put(name, value);
        }
        return params;
    }

    /**
     * The decoded value of query parameter key in url, or null.
     */
    public static String queryParameter(String url, String key) {
        return parseQuery(url).get(key);
    }
}
