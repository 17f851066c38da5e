/*
 * Answers on the loopback address from its settings and from memory, so the balance and token
 * bindings last only while the process runs. Its pay orders are made up here, so Alipay and WeChat
 * Pay would not accept them.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's server, which can't be had here: it answers the calls that the app makes,
 * in the BaseResponse shape ({"error", "message", "data"}), on this machine. Start it with
 * `mvn -q compile exec:java@server`; its settings are in payments.properties beside this file.
 */
public class AppServer {
    private static final Properties config = load();
    private static final Map<String, String> bindings = new ConcurrentHashMap<>();
    private static double balance = Double.parseDouble(config.getProperty("balance"));
    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("server stand-in listening on port " + config.getProperty("port"));
    }

    /** Starts the server in this process once; a server already on the port is taken as this one. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                    Integer.parseInt(config.getProperty("port"))), 0);
        } catch (BindException e) {
            return;
        }
        server.createContext("/", AppServer::handle);
        server.start();
    }

    /** The registration id bound to a token by client/bind/bind, or null. */
    public static String boundRegistrationId(String token) {
        return bindings.get(token);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JsonObject request;
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }
        JsonObject answer = answer(exchange.getRequestURI().getPath().substring(1), request);
        byte[] bytes = (answer == null ? "" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject answer(String path, JsonObject request) {
        switch (path) {
            case "magic/getpayments":
                JsonObject payments = new JsonObject();
                for (String method : new String[]{"money", "alipay", "wxpay"}) {
                    JsonObject status = new JsonObject();
                    status.addProperty("status", config.getProperty(method + ".status"));
                    status.addProperty("reason", config.getProperty(method + ".reason"));
                    payments.add(method, status);
                }
                return response(0, "", payments);
            case "client/payment/peicard":
                return pay(request, "code", "card_id");
            case "client/payment/hbPackage":
                return pay(request, "code", "package_id");
            case "client/payment/addtip":
                return pay(request, "code", "order_id", "amount");
            case "client/payment/order":
                return pay(request, "order_id", "code");
            case "client/bind/bind":
                String missing = missing(request, "token", "register_id");
                if (missing != null) {
                    return response(1, "缺少参数" + missing, null);
                }
                bindings.put(request.get("token").getAsString(), request.get("register_id").getAsString());
                return response(0, "", null);
            default:
                return null;
        }
    }

    /** Code "money" pays from the balance and answers no data; any other code answers a pay order. */
    private static JsonObject pay(JsonObject request, String... fields) {
        String missing = missing(request, fields);
        if (missing != null) {
            return response(1, "缺少参数" + missing, null);
        }
        String code = request.get("code").getAsString();
        double amount = request.has("amount") ? request.get("amount").getAsDouble() : Double.parseDouble(config.getProperty("price"));
        if ("money".equals(code)) {
            synchronized (AppServer.class) {
                if (balance < amount) {
                    return response(1, "余额不足", null);
                }
                balance -= amount;
            }
            return response(0, "支付成功", null);
        }
        String orderId = first(request, "order_id", "card_id", "package_id");
        // A real prepay id comes from WeChat Pay's unified order; this one is random and unknown
        // to WeChat.
        String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
        JsonObject order = new JsonObject();
        order.addProperty("order_id", orderId);
        order.addProperty("code", code);
        order.addProperty("amount", amount);
        // Alipay's order strings carry the app id and a signature; this one holds only the trade
        // number and the amount.
        order.addProperty("alipay", "out_trade_no=" + orderId + "&total_amount=" + amount);
        order.addProperty("appid", config.getProperty("wechat.appid"));
        order.addProperty("partnerid", "1900000109");
        order.addProperty("prepayid", prepayId);
        order.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        order.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        order.addProperty("package", "Sign=WXPay");
        // WeChat Pay signs the fields with the merchant's key; this is only a Java hash code of
        // three values.
        order.addProperty("sign", Integer.toHexString((prepayId + orderId + amount).hashCode()));
        return response(0, "", order);
    }

    private static String missing(JsonObject request, String... fields) {
        for (String field : fields) {
            JsonElement value = request.get(field);
            if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
                return field;
            }
        }
        return null;
    }

    private static String first(JsonObject request, String... fields) {
        for (String field : fields) {
            if (request.has(field) && !request.get(field).isJsonNull()) {
                return request.get(field).getAsString();
            }
        }
        return null;
    }

    private static JsonObject response(int error, String message, JsonElement data) {
        JsonObject response = new JsonObject();
        response.addProperty("error", error);
        response.addProperty("message", message);
        response.add("data", data);
        return response;
    }

    private static Properties load() {
        Properties properties = new Properties();
        try (InputStream in = AppServer.class.getResourceAsStream("payments.properties")) {
            properties.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return properties;
    }
}
