/*
 * Stand-in for the trip-store shop backend that util/Urls.BASE_URL names, which can't be had: a small
 * HTTP server on 127.0.0.1 serving tours, countries and visa products from shop-data.json, and
 * keeping codes, users and orders in memory. It answers {"s":200,"msg":...,"data":...}, or another
 * s with a msg, checks sign == md5(sign_key + ti) on every call, and sends codes through the SMS
 * stand-in. Run alone: java -cp target/classes:<gson jar> shopstub.ShopServer [port]
 */
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class ShopServer {
    public final SmsGateway sms = new SmsGateway();
    private final HttpServer http;
    private final JsonObject data;
    private final int pageSize;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();

    private ShopServer(int port) throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("shop-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        pageSize = data.get("page_size").getAsInt();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
        http.start();
    }

    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop stand-in at " + server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type;
        int status = 200;
        if (path.matches("/img/head_\\d+\\.png")) {
            body = headImage();
            type = "image/png";
        } else if (path.startsWith("/img/")) {
            // Only the head images that profiles name are there.
            status = 404;
            body = "no such image".getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        } else {
            Map<String, List<String>> form = parseForm(exchange.getRequestBody());
            JsonObject reply;
            if (!md5(data.get("sign_key").getAsString() + one(form, "ti")).equals(one(form, "sign"))) {
                reply = error(403, "签名错误");
            } else {
                reply = route(path.substring(path.lastIndexOf('/') + 1), form);
            }
            body = reply.toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JsonObject route(String endpoint, Map<String, List<String>> form) {
        switch (endpoint) {
            case "youxueList": {
                int type = number(form, "type");
                int subType = number(form, "sub_type");
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement tour : data.getAsJsonArray("tours")) {
                    JsonObject t = tour.getAsJsonObject();
                    if (t.get("type").getAsInt() == type && (subType == 0 || t.get("audience").getAsInt() == subType)) {
                        found.add(select(t, "pdid", "sub_type", "title", "subtitle", "market_price", "js_price", "img", "phone_list"));
                    }
                }
                return ok(page(found, number(form, "page")));
            }
            case "visaList": {
                int country = number(form, "country_id");
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement visa : data.getAsJsonArray("visas")) {
                    JsonObject v = visa.getAsJsonObject();
                    if (country == 0 || v.get("country_id").getAsInt() == country) {
                        found.add(select(v, "pdid", "title", "market_price", "js_price", "ad_word", "preDays", "phone_list"));
                    }
                }
                JsonObject page = page(found, number(form, "page"));
                page.add("country_list", data.get("countries"));
                return ok(page);
            }
            case "youxueOrderStepOne": {
                JsonObject tour = product("tours", one(form, "id"));
                return tour == null ? error(404, "产品不存在") : ok(select(tour, "pdid", "title", "start_addr", "travel_date", "notice"));
            }
            case "visaOrderStepOne": {
                JsonObject visa = product("visas", one(form, "id"));
                return visa == null ? error(404, "产品不存在")
                        : ok(select(visa, "pdid", "title", "notice", "travel_date", "adult_price", "child_price", "start_addr"));
            }
            case "orderStepTwo": {
                JsonObject order = price(form);
                return order.has("total_fee") ? ok(order) : order;
            }
            case "sendCode": {
                String phone = one(form, "phone");
                if (phone.isEmpty()) {
                    return error(400, "手机号不能为空");
                }
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(phone, code);
                sms.send(phone, "您的验证码是" + code);
                return reply(200, "验证码已发送", new JsonObject());
            }
            case "orderStepTwo.json": {
                String phone = one(form, "phone");
                if (!useCode(phone, one(form, "code"))) {
                    return error(401, "验证码错误");
                }
                JsonObject order = price(form);
                if (!order.has("total_fee")) {
                    return order;
                }
                order.addProperty("order_num", "SA" + (10001 + orders.size()));
                order.addProperty("pay_status", 0);
                for (String field : new String[]{"name", "phone", "email"}) {
                    order.addProperty(field, one(form, field));
                }
                for (String field : new String[]{"adult_name", "adult_id_no", "child_name", "child_id_no"}) {
                    JsonArray values = new JsonArray();
                    for (String value : form.getOrDefault(field, Collections.<String>emptyList())) {
                        values.add(value);
                    }
                    order.add(field, values);
                }
                orders.add(order);
                return ok(select(order, "order_num", "total_fee"));
            }
            case "login": {
                String phone = one(form, "phone");
                if (!useCode(phone, one(form, "code"))) {
                    return error(401, "验证码错误");
                }
                JsonObject user = null;
                for (JsonObject u : users) {
                    if (u.get("phone").getAsString().equals(phone)) {
                        user = u;
                    }
                }
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("uid", users.size() + 1);
                    user.addProperty("phone", phone);
                    user.addProperty("uname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
                    users.add(user);
                }
                user.addProperty("token", UUID.randomUUID().toString());
                JsonObject profile = profile(user);
                profile.add("token", user.get("token"));
                return ok(profile);
            }
            default:
                break;
        }
        JsonObject user = null;
        for (JsonObject u : users) {
            if (u.get("token").getAsString().equals(one(form, "token"))) {
                user = u;
            }
        }
        if (user == null) {
            return error(401, "请先登录");
        }
        List<JsonObject> mine = new ArrayList<>();
        JsonObject order = null;
        for (JsonObject o : orders) {
            if (o.get("phone").equals(user.get("phone"))) {
                mine.add(o);
                if (o.get("order_num").getAsString().equals(one(form, "order_num"))) {
                    order = o;
                }
            }
        }
        switch (endpoint) {
            case "getUserInfo":
                return ok(profile(user));
            case "editUserInfo":
                if (one(form, "uname").isEmpty()) {
                    return error(400, "昵称不能为空");
                }
                user.addProperty("uname", one(form, "uname"));
                return ok(profile(user));
            case "orderList":
                return ok(page(mine, number(form, "page")));
            case "findOrder":
                return order == null ? error(404, "订单不存在") : ok(order);
            case "pay.json":
                // Billing can't be had here: every order stays unpaid.
                return order == null ? error(404, "订单不存在")
                        : reply(200, "未支付", select(order, "order_num", "pay_status"));
            default:
                return error(404, "接口不存在");
        }
    }

    /** The product's prices for the asked date and counts, or an error reply without total_fee. */
    private JsonObject price(Map<String, List<String>> form) {
        String date = one(form, "travel_date");
        JsonObject product = product("tours", one(form, "id"));
        JsonObject prices = null;
        if (product != null) {
            for (JsonElement day : product.getAsJsonArray("travel_date")) {
                if (day.getAsJsonObject().get("date").getAsString().equals(date)) {
                    prices = day.getAsJsonObject();
                }
            }
        } else {
            product = product("visas", one(form, "id"));
            if (product == null) {
                return error(404, "产品不存在");
            }
            for (JsonElement day : product.getAsJsonArray("travel_date")) {
                if (day.getAsString().equals(date)) {
                    prices = product;
                }
            }
        }
        if (prices == null) {
            return error(400, "出行日期不可选");
        }
        int adults = number(form, "adult_num");
        int children = number(form, "child_num");
        JsonObject order = select(product, "pdid", "title");
        order.addProperty("travel_date", date);
        order.addProperty("start_addr_id", one(form, "start_addr_id"));
        order.addProperty("adult_num", adults);
        order.addProperty("child_num", children);
        order.addProperty("total_fee", adults * prices.get("adult_price").getAsDouble()
                + children * prices.get("child_price").getAsDouble());
        return order;
    }

    private boolean useCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private JsonObject profile(JsonObject user) {
        JsonObject profile = select(user, "uid", "uname");
        profile.addProperty("img", baseUrl() + "/img/head_" + user.get("uid").getAsInt() + ".png");
        return profile;
    }

    private JsonObject product(String kind, String id) {
        for (JsonElement item : data.getAsJsonArray(kind)) {
            if (item.getAsJsonObject().get("pdid").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject page(List<JsonObject> items, int page) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i >= 0 && i < Math.min(items.size(), page * pageSize); i++) {
            list.add(items.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("page", page);
        result.addProperty("total_page", (items.size() + pageSize - 1) / pageSize);
        return result;
    }

    private static JsonObject select(JsonObject from, String... names) {
        JsonObject result = new JsonObject();
        for (String name : names) {
            result.add(name, from.get(name));
        }
        return result;
    }

    private static JsonObject ok(JsonObject data) {
        return reply(200, "ok", data);
    }

    private static JsonObject error(int s, String msg) {
        return reply(s, msg, null);
    }

    private static JsonObject reply(int s, String msg, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("s", s);
        reply.addProperty("msg", msg);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static byte[] headImage() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, 0x3F8FD2);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static Map<String, List<String>> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, List<String>> form = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String name = URLDecoder.decode(pair.substring(0, eq), "UTF-8").replace("[]", "");
                form.computeIfAbsent(name, k -> new ArrayList<>()).add(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String one(Map<String, List<String>> form, String name) {
        List<String> values = form.get(name);
        return values == null ? "" : values.get(0);
    }

    /** A whole number; 0 when absent. */
    private static int number(Map<String, List<String>> form, String name) {
        String value = one(form, name);
        return value.isEmpty() ? 0 : (int) Double.parseDouble(value);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
