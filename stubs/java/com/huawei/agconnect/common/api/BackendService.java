// Stands in for com.huawei.agconnect.common.api.BackendService of Huawei's agconnect-core (not
// served by any registry). sendRequest posts the Gson JSON of the request on a background thread to
// System.getProperty("backend.url", "http://127.0.0.1:8085/") + "agc/applinking/" + the request's
// path and completes the task with the HTTP 200 answer parsed by Gson into responseType; any other
// status or an I/O error fails it. The stand-in backend needs no client token or app identity, so
// authType and Options carry nothing it uses.
package com.huawei.agconnect.common.api;

import com.google.gson.Gson;
import com.huawei.agconnect.AGConnectInstance;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

public final class BackendService {
    private BackendService() {
    }

    public static <T> Task<T> sendRequest(final BaseRequest request, int authType, final Class<T> responseType, Options options) {
        return Tasks.call(new Callable<T>() {
            @Override
            public T call() throws IOException {
                Gson gson = new Gson();
                URL url = new URL(System.getProperty("backend.url", "http://127.0.0.1:8085/")
                        + "agc/applinking/" + request.getPath());
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(gson.toJson(request).getBytes(StandardCharsets.UTF_8));
                    }
                    int status = connection.getResponseCode();
                    if (status != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + status + " from " + url);
                    }
                    try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                        return gson.fromJson(reader, responseType);
                    }
                } finally {
                    connection.disconnect();
                }
            }
        });
    }

    public static class Options {
        private Options() {
        }

        public static class Builder {
            public Builder clientToken(boolean clientToken) {
                return this;
            }

            public Builder app(AGConnectInstance app) {
                return this;
            }

            public Options build() {
                return new Options();
            }
        }
    }
}
