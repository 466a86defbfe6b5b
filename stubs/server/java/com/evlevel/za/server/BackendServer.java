/*
 * Stands in for the app's backend services: the sportsbook API of network/ApiInterface (geo check,
 * whitelist, languages, navigation, translations, maintenance, login, biometrics, marketing
 * sessions, Symplify devices, push reads), the review module's review service, the app-version
 * service the UpdateToLatest stand-in asks and Huawei App Linking (the BackendService stand-in). Answers are computed from the request and the plain JSON
 * files in the folder of system property backend.data (default stubs/server/data), read on every
 * request. What it stores lives in memory and is dumped to the file of system property
 * backend.state (default target/backend-state.json). Binds to 127.0.0.1 only.
 *
 * Data files: players.json [{id, mobile (dialing code + number, as the app sends it), password}];
 * languages.json {region: [LanguageResponseElement]}; navigation.json {region: ContentResponse}
 * (pillars with layoutName Top or Left; isAccount, isCustomerHub and the rest as in models.Pillar;
 * isDeleted ones are left out); translations.json {culture: {menuTitleResourceString: text}};
 * whitelist.json {region: [domain]}; countries.json {caller address: country code};
 * versions.json {region: {android|huawei: {versionCode, versionName}}}; applinks.json {prefixes:
 * [uri prefix], shortLinks: {short link: long link}, clicks: {click id: link}}.
 */
package com.evlevel.za.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    /** Return code App Linking gives for a URL whose prefix it does not know. */
    private static final int PREFIX_NOT_FOUND = 204865576;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final Path stateFile = Path.of(System.getProperty("backend.state", "target/backend-state.json"));
    private final JsonObject state = new JsonObject();
    private final List<Route> routes = new ArrayList<>();

    private record Route(String method, Pattern path, Function<Call, Reply> handler) {}

    private record Reply(int status, String body) {}

    /** An error answer: the handler stops and the client gets status and message. */
    private static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: its path groups, query, headers, body and caller. */
    private record Call(HttpExchange exchange, Matcher path, Map<String, String> query, String body) {
        String group(int i) {
            return URLDecoder.decode(path.group(i), StandardCharsets.UTF_8);
        }

        String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }

        JsonObject json() {
            try {
                return JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, "The request body is not a JSON object");
            }
        }
    }

    private BackendServer(int port) throws IOException {
        for (String key : new String[]{"maintenanceKeys", "bioKeys", "devices", "shortLinks"})
            state.add(key, new JsonObject());
        for (String key : new String[]{"subscriptions", "marketingSessions", "reviews", "pushReads"})
            state.add(key, new JsonArray());
        route("GET", "/api/v1/RequestInfo", this::requestInfo);
        route("GET", "/api/v1/Application/whitelisting/([^/]+)/([^/]+)", this::whitelist);
        route("GET", "/api/v2/Configuration/Languages/([^/]+)", c -> json(200, entry("languages", c.group(1), "languages")));
        route("GET", "/api/v1/Navigation/region/([^/]+)/([^/]+)", c -> json(200, navigation(c.group(1))));
        route("GET", "/gmapi/Resource/GetByCulture", this::translations);
        route("GET", "/api/v1/Auth/Key", this::maintenanceKey);
        route("POST", "/api/v1/BetwayMaintenance/Add", this::maintenanceAdd);
        route("POST", "/Authentication/Login", this::login);
        route("POST", "/api/v4/Authenticate/Vuvuzela/Bio/Login", this::biometricLogin);
        route("POST", "/api/v4/Authenticate/Vuvuzela/Bio", this::isBiometricLogin);
        route("POST", "/api/v2/Marketing/AddMarketingSession", this::marketingSession);
        route("PUT", "/rest/([^/]+)/apps/([^/]+)/devices", this::devices);
        route("POST", "/api/v1/Review", this::review);
        route("GET", "/api/v1/AppVersion/([^/]+)/(android|huawei)", this::appVersion);
        route("POST", "/agc/applinking/resolve", this::resolveLink);
        route("POST", "/agc/applinking/shortlink", this::shortLink);
        route("GET", "/push/read", this::pushRead);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server on port (0 picks a free one) of 127.0.0.1. */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Serves on the port of system property backend.url until the process ends. */
    public static void main(String[] args) throws Exception {
        URI uri = URI.create(System.getProperty("backend.url", "http://127.0.0.1:8085/"));
        BackendServer server = start(uri.getPort() < 0 ? 80 : uri.getPort());
        System.out.println("Backend stand-in at " + server.url() + " with data from " + dataDir().toAbsolutePath());
        Thread.currentThread().join();
    }

    private void route(String method, String path, Function<Call, Reply> handler) {
        routes.add(new Route(method, Pattern.compile(path, Pattern.CASE_INSENSITIVE), handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            reply = error(404, "No endpoint " + path);
            for (Route route : routes) {
                Matcher matcher = route.path.matcher(path);
                if (!matcher.matches()) continue;
                if (!route.method.equalsIgnoreCase(exchange.getRequestMethod())) {
                    reply = error(405, exchange.getRequestMethod() + " is not allowed on " + path);
                    continue;
                }
                try {
                    reply = route.handler.apply(new Call(exchange, matcher, query(exchange.getRequestURI().getRawQuery()), body));
                } catch (Fail fail) {
                    reply = error(fail.status, fail.getMessage());
                } catch (RuntimeException e) {
                    reply = error(500, e.toString());
                }
                break;
            }
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // --- geo, whitelist, content, translations -------------------------------------------------

    private Reply requestInfo(Call c) {
        String address = c.exchange.getRemoteAddress().getAddress().getHostAddress();
        JsonObject answer = new JsonObject();
        answer.add("countryCode", data("countries").getAsJsonObject().get(address));
        return json(200, answer);
    }

    private Reply whitelist(Call c) {
        JsonObject answer = new JsonObject();
        answer.add("whitelist", entry("whitelist", c.group(1), "whitelist"));
        return json(200, answer);
    }

    /** The region's navigation without deleted pillars. */
    private JsonObject navigation(String region) {
        JsonObject navigation = entry("navigation", region, "navigation").getAsJsonObject().deepCopy();
        JsonArray pillars = new JsonArray();
        for (JsonElement pillar : navigation.getAsJsonArray("pillars")) {
            JsonElement deleted = pillar.getAsJsonObject().get("isDeleted");
            if (deleted == null || deleted.isJsonNull() || !deleted.getAsBoolean()) pillars.add(pillar);
        }
        navigation.add("pillars", pillars);
        return navigation;
    }

    /** Strings of the culture in the query ("en", or "en-ZA" falling back to "en"). */
    private Reply translations(Call c) {
        String culture = c.query.getOrDefault("culture", "").toLowerCase();
        JsonObject all = data("translations").getAsJsonObject();
        JsonElement strings = all.has(culture) ? all.get(culture) : all.get(culture.split("-")[0]);
        if (strings == null) throw new Fail(404, "No translations for culture " + culture);
        JsonArray infos = new JsonArray();
        for (Map.Entry<String, JsonElement> string : strings.getAsJsonObject().entrySet()) {
            JsonObject info = new JsonObject();
            info.addProperty("key", string.getKey());
            info.add("text", string.getValue());
            infos.add(info);
        }
        JsonObject answer = new JsonObject();
        answer.add("resourceStringInfo", infos);
        return json(200, answer);
    }

    /** The latest version of the app for the region and store, e.g. {"versionCode":70,"versionName":"3.3.7"}. */
    private Reply appVersion(Call c) {
        JsonElement version = entry("versions", c.group(1), "versions").getAsJsonObject().get(c.group(2).toLowerCase());
        if (version == null) throw new Fail(404, "No " + c.group(2) + " version for " + c.group(1));
        return json(200, version);
    }

    // --- maintenance -------------------------------------------------------------------------

    /** Issues a key for the site named by the Referer header; the body is the key as a JSON string. */
    private Reply maintenanceKey(Call c) {
        if (c.header("Referer").isEmpty()) throw new Fail(400, "A Referer header is required");
        String key = token(10).toUpperCase();
        state("maintenanceKeys").addProperty(key, c.header("Referer"));
        save();
        return json(200, new JsonPrimitive(key));
    }

    /** Subscribes a mobile number, checked against an issued key and the site it was issued for. */
    private Reply maintenanceAdd(Call c) {
        JsonObject body = c.json();
        String key = string(body, "referenceCode");
        JsonElement site = state("maintenanceKeys").get(key);
        if (site == null) throw new Fail(400, "Unknown reference code " + key);
        if (!site.getAsString().equalsIgnoreCase(string(body, "siteDomain")))
            throw new Fail(400, "Reference code " + key + " was not issued for " + string(body, "siteDomain"));
        if (!string(body, "mobileNumber").matches("\\d{9,15}"))
            throw new Fail(400, "Invalid mobile number " + string(body, "mobileNumber"));
        state.getAsJsonArray("subscriptions").add(body);
        save();
        JsonObject answer = new JsonObject();
        answer.addProperty("referenceCode", key);
        answer.addProperty("mobileNumber", string(body, "mobileNumber"));
        answer.addProperty("subscriptions", state.getAsJsonArray("subscriptions").size());
        return json(200, answer);
    }

    // --- players -----------------------------------------------------------------------------

    /** The stored player with this mobile number, or null. */
    private JsonObject player(String mobile) {
        for (JsonElement player : data("players").getAsJsonArray())
            if (string(player.getAsJsonObject(), "mobile").equals(mobile)) return player.getAsJsonObject();
        return null;
    }

    /** The player whose mobile number and password match, or null. */
    private JsonObject player(String mobile, String password) {
        JsonObject player = player(mobile);
        return player != null && string(player, "password").equals(password) ? player : null;
    }

    /** Answers the player's "id|mobile", or the error form {"Payload":{"responseMessage":...}}. */
    private Reply login(Call c) {
        JsonObject body = c.json();
        JsonObject player = player(string(body, "playerLogin"), string(body, "playerPassword"));
        if (player == null) {
            JsonObject payload = new JsonObject();
            payload.addProperty("responseMessage", "The mobile number or password is incorrect.");
            JsonObject answer = new JsonObject();
            answer.add("Payload", payload);
            return json(200, answer);
        }
        return json(200, new JsonPrimitive(string(player, "id") + "|" + string(player, "mobile")));
    }

    /** Authorization "Basic base64(mobile:password)" of a stored player: issues a bio key. */
    private Reply biometricLogin(Call c) {
        String basic = c.header("Authorization").replaceFirst("^Basic\\s*", "");
        String[] credentials;
        try {
            credentials = new String(Base64.getDecoder().decode(basic), StandardCharsets.UTF_8).split(":", 2);
        } catch (IllegalArgumentException e) {
            throw new Fail(401, "The Authorization header is not Basic credentials");
        }
        if (credentials.length < 2 || player(credentials[0], credentials[1]) == null)
            throw new Fail(401, "The mobile number or password is incorrect.");
        String bioKey = token(32);
        JsonObject entry = new JsonObject();
        entry.addProperty("basicToken", "Basic " + basic);
        entry.addProperty("advertId", c.header("AdvertId"));
        state("bioKeys").add(bioKey, entry);
        save();
        JsonObject answer = new JsonObject();
        answer.addProperty("basicToken", "Basic " + basic);
        answer.addProperty("bioKey", bioKey);
        return json(200, answer);
    }

    /** BioKey header of an issued key: answers the basic token it was issued for. */
    private Reply isBiometricLogin(Call c) {
        JsonElement entry = state("bioKeys").get(c.header("BioKey"));
        if (entry == null) throw new Fail(401, "Biometric login is not set up on this device.");
        JsonObject answer = new JsonObject();
        answer.add("basicToken", entry.getAsJsonObject().get("basicToken"));
        answer.addProperty("bioKey", c.header("BioKey"));
        return json(200, answer);
    }

    // --- marketing, devices, reviews ---------------------------------------------------------

    private Reply marketingSession(Call c) {
        JsonObject body = c.json();
        if (string(body, "phoneNumber").isEmpty()) throw new Fail(400, "phoneNumber is required");
        JsonArray sessions = state.getAsJsonArray("marketingSessions");
        body.addProperty("sessionId", sessions.size() + 1);
        sessions.add(body);
        save();
        JsonObject answer = new JsonObject();
        answer.addProperty("sessionId", sessions.size());
        return json(200, answer);
    }

    /** Symplify: stores each device of the body under app id and push token. */
    private Reply devices(Call c) {
        JsonObject body = c.json();
        if (!body.has("deviceInfo") || !body.get("deviceInfo").isJsonArray()) throw new Fail(400, "deviceInfo is required");
        for (JsonElement device : body.getAsJsonArray("deviceInfo")) {
            JsonObject entry = device.getAsJsonObject().deepCopy();
            entry.addProperty("brandId", string(body, "brandId"));
            entry.addProperty("userDetails", string(body, "userDetails"));
            state("devices").add(c.group(2) + "/" + string(entry, "fbId"), entry);
        }
        save();
        JsonObject answer = new JsonObject();
        answer.addProperty("devices", state("devices").size());
        return json(200, answer);
    }

    private Reply review(Call c) {
        JsonObject body = c.json();
        int rating = body.has("rating") && !body.get("rating").isJsonNull() ? body.get("rating").getAsInt() : 0;
        if (rating < 1 || rating > 5) throw new Fail(400, "The rating must be between 1 and 5");
        JsonArray reviews = state.getAsJsonArray("reviews");
        reviews.add(body);
        save();
        JsonObject answer = new JsonObject();
        answer.addProperty("reviewId", reviews.size());
        return json(200, answer);
    }

    /** A push's read link (its pushreadurl) was opened: records the query, e.g. {"id":"7"}. */
    private Reply pushRead(Call c) {
        state.getAsJsonArray("pushReads").add(GSON.toJsonTree(c.query));
        save();
        return json(200, new JsonPrimitive(state.getAsJsonArray("pushReads").size()));
    }

    // --- App Linking -------------------------------------------------------------------------

    /** The known prefix a link starts with, or null. */
    private String prefixOf(String link) {
        for (JsonElement prefix : data("applinks").getAsJsonObject().getAsJsonArray("prefixes")) {
            String p = prefix.getAsString();
            if (link.equals(p) || link.startsWith(p + "/") || link.startsWith(p + "?")) return p;
        }
        return null;
    }

    private static JsonObject linkAnswer(int retCode, String retMsg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("retCode", retCode);
        answer.addProperty("retMsg", retMsg);
        return answer;
    }

    /** Body with "clickId" or "shortOrLongUrl": answers the deep link and card of the link. */
    private Reply resolveLink(Call c) {
        JsonObject body = c.json();
        JsonObject links = data("applinks").getAsJsonObject();
        String link = string(body, "shortOrLongUrl");
        if (body.has("clickId")) {
            JsonElement clicked = links.getAsJsonObject("clicks").get(string(body, "clickId"));
            if (clicked == null) return json(200, linkAnswer(1, "click id not found"));
            link = clicked.getAsString();
        }
        String prefix = prefixOf(link);
        if (prefix == null) return json(200, linkAnswer(PREFIX_NOT_FOUND, "prefix not found"));
        Map<String, String> params = query(URI.create(link).getRawQuery());
        if (!params.containsKey("deepLink")) {
            JsonElement longLink = state("shortLinks").has(link) ? state("shortLinks").get(link) : links.getAsJsonObject("shortLinks").get(link);
            if (longLink == null) return json(200, linkAnswer(2, "link not found"));
            params = query(URI.create(longLink.getAsString()).getRawQuery());
        }
        JsonObject info = new JsonObject();
        info.addProperty("finalDeepLink", params.get("deepLink"));
        for (String group : new String[]{"socialCardInfo", "campaignInfo"}) {
            JsonObject values = new JsonObject();
            params.forEach((key, value) -> {
                if (key.startsWith(group + ".")) values.addProperty(key.substring(group.length() + 1), value);
            });
            if (values.size() > 0) info.add(group, values);
        }
        JsonObject answer = linkAnswer(0, "");
        answer.addProperty("linkType", "AppLinking");
        answer.addProperty("clickTime", System.currentTimeMillis());
        answer.add("linkInfo", info);
        return json(200, answer);
    }

    /** Body {"uriPrefix","longLink"}: issues a short link under the prefix. */
    private Reply shortLink(Call c) {
        JsonObject body = c.json();
        String prefix = string(body, "uriPrefix");
        if (prefix.isEmpty() || !prefix.equals(prefixOf(prefix)) || !string(body, "longLink").startsWith(prefix))
            return json(200, linkAnswer(PREFIX_NOT_FOUND, "prefix not found"));
        String shortLink = prefix + "/" + token(6);
        state("shortLinks").addProperty(shortLink, string(body, "longLink"));
        save();
        JsonObject answer = linkAnswer(0, "");
        answer.addProperty("shortLink", shortLink);
        answer.addProperty("testLink", shortLink + "?preview=1");
        return json(200, answer);
    }

    // --- helpers -----------------------------------------------------------------------------

    /** The data folder, read on every request so a run can switch it. */
    private static Path dataDir() {
        return Path.of(System.getProperty("backend.data", "stubs/server/data"));
    }

    /** The parsed data file name.json of the data folder. */
    private JsonElement data(String name) {
        try (Reader reader = Files.newBufferedReader(dataDir().resolve(name + ".json"))) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new Fail(500, "Cannot read data file " + name + ".json: " + e);
        }
    }

    /** The value under key (case-insensitive) of data file name, or a 404 naming what is missing. */
    private JsonElement entry(String name, String key, String what) {
        for (Map.Entry<String, JsonElement> entry : data(name).getAsJsonObject().entrySet())
            if (entry.getKey().equalsIgnoreCase(key)) return entry.getValue();
        throw new Fail(404, "No " + what + " for " + key);
    }

    private JsonObject state(String key) {
        return state.getAsJsonObject(key);
    }

    /** Writes the stored state to the state file; failures leave the memory state as it is. */
    private void save() {
        try {
            if (stateFile.getParent() != null) Files.createDirectories(stateFile.getParent());
            // Written aside and moved in, so a reader never sees a half-written file.
            Path next = stateFile.resolveSibling(stateFile.getFileName() + ".next");
            Files.writeString(next, GSON.toJson(state));
            Files.move(next, stateFile, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            System.err.println("Backend stand-in: cannot write " + stateFile + ": " + e);
        }
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String token(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < length; i++) token.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return token.toString();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return query;
        for (String pair : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, GSON.toJson(body));
    }

    /** The error form both clients parse: ErrorResponse (code, message) and the review module's (errorCode, errorMessage). */
    private static Reply error(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", String.valueOf(status));
        error.addProperty("message", message);
        error.addProperty("errorCode", String.valueOf(status));
        error.addProperty("errorMessage", message);
        return json(status, error);
    }
}
