/*
 * Stand-in for the app's server (replaces it; not part of the app). Answers
 * GET /?code=<request code>&... with {"code", "msg", "data"} from data.json beside this file, and
 * GET /html/<page>.html with a plain page naming the page and its query, and GET /apk/... with the
 * update APK that the build makes (target/stub-update.apk). Loopback only.
 * Start alone: StubServer <port> (README); tests: StubServer.start(0).
 */
package server;

import api.ApiCodes;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StubServer {
    /** Answers one request code: returns the whole answer, see {@link #ok} and {@link #error}. */
    interface Handler {
        JsonObject handle(JsonObject entry, Map<String, String> query);
    }

    private final HttpServer http;
    private final JsonObject data;
    /** Codes that generic paging and filtering cannot answer; {@link #answer} serves the others from their entry. */
    private final Map<Integer, Handler> handlers = new HashMap<>();
    private final List<Map<String, String>> requests = new ArrayList<>();
    private int recommended;
    /** The code handed out for each claimed gift, by "userId/giftId". */
    private final Map<String, String> giftCodes = new HashMap<>();
    /** The received coupons, as "userId/couponId". */
    private final Set<String> receivedCoupons = new HashSet<>();

    private StubServer(int port) throws IOException {
        data = JsonParser.parseString(new String(
                Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        handlers.put(ApiCodes.APP_UPDATE, this::update);
        handlers.put(ApiCodes.USER_INFO, StubServer::userById);
        handlers.put(ApiCodes.GAME_RECOMMEND, this::recommend);
        handlers.put(ApiCodes.GIFT_648_LIST, this::giftPage);
        handlers.put(ApiCodes.GIFT_VIP_LIST, this::giftPage);
        handlers.put(ApiCodes.GIFT_EXCHANGE, this::exchangeGift);
        handlers.put(ApiCodes.COUPON_RECEIVE, this::receiveCoupon);
        http.createContext("/", this::serve);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/?";
    }

    public void stop() {
        http.stop(0);
    }

    /** The queries of the API requests seen so far, oldest first. */
    public synchronized List<Map<String, String>> requests() {
        return new ArrayList<>(requests);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (path.startsWith("/html/")) {
            String page = path.substring("/html/".length()).replace(".html", "");
            send(exchange, "text/html", "<html><body><h1>" + page + "</h1><p>"
                    + (rawQuery == null ? "" : rawQuery) + "</p></body></html>");
            return;
        }
        if (path.startsWith("/apk/")) {
            send(exchange, "application/vnd.android.package-archive",
                    Files.readAllBytes(Paths.get("target/stub-update.apk")));
            return;
        }
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        synchronized (this) {
            requests.add(query);
        }
        // A text that starts with /html/ is a page of this server.
        send(exchange, "application/json", new Gson().toJson(answer(query))
                .replace("\"/html/", "\"" + baseUrl().replace("/?", "") + "/html/"));
    }

    private JsonObject answer(Map<String, String> query) {
        String code = query.get("code");
        JsonElement entry = code == null ? null : data.get(code);
        if (entry == null) {
            return error(1, "unknown request code " + code);
        }
        Handler handler = handlers.get(Integer.valueOf(code));
        if (handler != null) {
            return handler.handle(entry.getAsJsonObject(), query);
        }
        JsonObject object = entry.getAsJsonObject();
        return object.has("items") ? ok(page(object.getAsJsonArray("items"), query)) : ok(object.get("data"));
    }

    /** The game recommendation: the entry's games in turn. */
    private synchronized JsonObject recommend(JsonObject entry, Map<String, String> query) {
        JsonArray games = entry.getAsJsonArray("games");
        return ok(games.get(recommended++ % games.size()));
    }

    /**
     * Keeps the items whose fields equal every query parameter that names one (page, pageSize and
     * code aside), and whose string fields contain the keyword, then cuts out the page.
     */
    private static JsonObject page(JsonArray items, Map<String, String> query) {
        String keyword = query.get("keyword");
        List<JsonElement> matches = new ArrayList<>();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            boolean match = true;
            for (Map.Entry<String, String> param : query.entrySet()) {
                String name = param.getKey();
                JsonElement value = item.get(name);
                if (!name.equals("code") && !name.equals("page") && !name.equals("pageSize")
                        && value != null && value.isJsonPrimitive() && !value.getAsString().equals(param.getValue())) {
                    match = false;
                }
            }
            if (match && keyword != null && !keyword.isEmpty()) {
                match = false;
                for (Map.Entry<String, JsonElement> field : item.entrySet()) {
                    JsonElement value = field.getValue();
                    if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()
                            && value.getAsString().contains(keyword)) {
                        match = true;
                    }
                }
            }
            if (match) {
                matches.add(item);
            }
        }
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int pageSize = Integer.parseInt(query.getOrDefault("pageSize", "20"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i >= 0 && i < Math.min(matches.size(), page * pageSize); i++) {
            list.add(matches.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("total", matches.size());
        return result;
    }

    /**
     * The newest version in data.json when it is newer than the app's versionCode, else an empty
     * object; its download URL points at this server, which serves the APK the build makes.
     */
    private JsonObject update(JsonObject entry, Map<String, String> query) {
        JsonObject newest = entry.getAsJsonObject("data").deepCopy();
        JsonObject app = newest.getAsJsonObject("appInfo");
        if (Integer.parseInt(query.get("versionCode")) >= app.get("versionCode").getAsInt()) {
            return ok(new JsonObject());
        }
        app.addProperty("downloadUrl", baseUrl().replace("/?", "") + app.get("downloadUrl").getAsString());
        return ok(newest);
    }

    /** The user of "items" whose userId is the query's. */
    private static JsonObject userById(JsonObject entry, Map<String, String> query) {
        for (JsonElement user : entry.getAsJsonArray("items")) {
            if (user.getAsJsonObject().get("userId").getAsString().equals(query.get("userId"))) {
                return ok(user);
            }
        }
        return error(2, "no such user");
    }

    /** A page of a gift list, with the list's header fields beside "list" and "total". */
    private JsonObject giftPage(JsonObject entry, Map<String, String> query) {
        JsonObject result = page(giftRows(entry, query.get("userId")), query);
        for (Map.Entry<String, JsonElement> field : entry.getAsJsonObject("header").entrySet()) {
            result.add(field.getKey(), field.getValue());
        }
        return ok(result);
    }

    /**
     * The rows of a gift list; each gift and coupon carries its app (downloaded from this server)
     * and shows the user's claims: a claimed gift is type 2 with its code, a received coupon status 1.
     */
    private JsonArray giftRows(JsonObject entry, String userId) {
        JsonArray rows = entry.getAsJsonArray("items").deepCopy();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            JsonObject app = row.has("app") ? row.getAsJsonObject("app") : row;
            app.addProperty("downloadUrl", baseUrl().replace("/?", "") + app.get("downloadUrl").getAsString());
            JsonObject plainApp = app.deepCopy();
            plainApp.remove("giftList");
            plainApp.remove("couponList");
            for (JsonElement gift : array(row, "giftList")) {
                gift.getAsJsonObject().add("app", plainApp);
                String code = giftCodes.get(userId + "/" + gift.getAsJsonObject().get("id").getAsString());
                if (code != null) {
                    gift.getAsJsonObject().addProperty("type", 2);
                    gift.getAsJsonObject().addProperty("code", code);
                }
            }
            for (JsonElement coupon : array(row, "couponList")) {
                coupon.getAsJsonObject().add("app", plainApp);
                if (receivedCoupons.contains(userId + "/" + coupon.getAsJsonObject().get("couponId").getAsString())) {
                    coupon.getAsJsonObject().addProperty("status", 1);
                }
            }
        }
        return rows;
    }

    /** The gift or coupon with that id in the gift lists, as the user sees it; null if none. */
    private JsonObject findClaim(String listName, String idName, String id, String userId) {
        for (int code : new int[]{ApiCodes.GIFT_648_LIST, ApiCodes.GIFT_VIP_LIST}) {
            for (JsonElement row : giftRows(data.getAsJsonObject(String.valueOf(code)), userId)) {
                for (JsonElement claim : array(row.getAsJsonObject(), listName)) {
                    if (claim.getAsJsonObject().get(idName).getAsString().equals(id)) {
                        return claim.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Hands out a gift's code, the same one on every claim by the same user. The stand-in knows of
     * no purchase or membership, so a gift whose category needs one is refused.
     */
    private JsonObject exchangeGift(JsonObject entry, Map<String, String> query) {
        String userId = query.get("userId");
        JsonObject gift = findClaim("giftList", "id", query.get("giftId"), userId);
        if (gift == null) {
            return error(1, "礼包不存在");
        }
        if (entry.getAsJsonArray("purchaseCategories").contains(gift.get("category"))) {
            return error(300041, "购买后才能领取该礼包");
        }
        if (entry.getAsJsonArray("vipCategories").contains(gift.get("category"))) {
            return error(300042, "开通VIP会员后才能领取该礼包");
        }
        String code = giftCodes.computeIfAbsent(userId + "/" + query.get("giftId"),
                key -> String.format("LB%06d", giftCodes.size() + 1));
        gift.addProperty("type", 2);
        gift.addProperty("code", code);
        return ok(gift);
    }

    private JsonObject receiveCoupon(JsonObject entry, Map<String, String> query) {
        JsonObject coupon = findClaim("couponList", "couponId", query.get("couponId"), query.get("userId"));
        if (coupon == null) {
            return error(1, "代金券不存在");
        }
        receivedCoupons.add(query.get("userId") + "/" + query.get("couponId"));
        coupon.addProperty("status", 1);
        return ok(coupon);
    }

    private static JsonArray array(JsonObject object, String name) {
        return object.has(name) ? object.getAsJsonArray(name) : new JsonArray();
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = error(0, "");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static void send(HttpExchange exchange, String type, String body) throws IOException {
        send(exchange, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
