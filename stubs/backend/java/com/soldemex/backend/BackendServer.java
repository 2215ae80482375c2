/*
 * Stand-in for the app's backend API (https://api.service.example/api/): a small server of our own,
 * not the real service. Accounts, tokens, devices and connection reports live in memory only. It
 * listens with TLS on 127.0.0.1:443 with the certificate stubs/backend/tls.sh makes in target/tls,
 * answers the endpoints of AuthWebServices with {"status", "message", "data"}, serves the server list
 * of stubs/backend/servers.json and the files it and the app data name (flag PNGs, the CA
 * certificate, an OpenVPN file). Paths are relative to the project root (the working directory).
 */
package com.soldemex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {

    public static final String HOST = "https://api.service.example";
    static final String TLS_PASSWORD = "changeit";
    static final long TRIAL_MS = 3L * 24 * 60 * 60 * 1000;

    private static HttpsServer server;
    private static JsonArray servers;
    /**
     * The flag images held here are plain one-colour 48×32 PNGs, not pictures of flags. Each
     * server gets one hue by its place in servers.json; with 4 servers, server 1 gets hue 0.25.
     */
    private static final Map<String, byte[]> files = new HashMap<>();
    private static final Map<String, String> passwords = new HashMap<>(); // e-mail -> password hash
    private static final Map<String, String> tokens = new HashMap<>(); // live token -> e-mail
    private static final Map<String, Device> devices = new HashMap<>();
    private static final List<JsonObject> reports = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Backend stand-in: " + HOST + "/api/ on 127.0.0.1:443 (Ctrl-C stops it)");
    }

    /** Starts the server once per JVM; later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (server != null)
            return;
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/tls/server.p12")) {
            keys.load(in, TLS_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, TLS_PASSWORD.toCharArray());
        // JDK provider, and one engine made now: TLS keeps working after Robolectric installs Conscrypt.
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        ssl.createSSLEngine();

        servers = new JsonParser().parse(read(Files.newInputStream(Paths.get("stubs/backend/servers.json")))).getAsJsonArray();
        files.put("/files/ca.pem", Files.readAllBytes(Paths.get("target/tls/ca.pem")));
        String ovpn = servers.get(0).getAsJsonObject().getAsJsonObject("vpn_data").getAsJsonArray("open_vpn")
                .get(0).getAsJsonObject().get("openvpn_cert").getAsString();
        files.put("/files/client.ovpn", ovpn.getBytes(StandardCharsets.UTF_8));
        for (int i = 0; i < servers.size(); i++) {
            String url = servers.get(i).getAsJsonObject().get("country_flag_img").getAsString();
            files.put(URI.create(url).getPath(), flag(Color.HSBtoRGB(i / (float) servers.size(), 0.7f, 0.9f)));
        }

        HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.createContext("/", BackendServer::handle);
        s.start();
        server = s;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] file = files.get(path);
        if (file != null) {
            String type = path.endsWith(".png") ? "image/png" : path.endsWith(".pem") ? "application/x-pem-file" : "text/plain";
            send(ex, 200, type, file);
            return;
        }
        JsonObject answer;
        try {
            String body = read(ex.getRequestBody()).trim();
            JsonObject in = body.isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
            answer = path.startsWith("/api/") ? route(path.substring(5), in, ex) : null;
        } catch (RuntimeException e) {
            answer = fail("The request body is not a JSON object");
        }
        int code = answer == null ? 404 : 200;
        if (answer == null)
            answer = fail("No such endpoint: " + path);
        send(ex, code, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static synchronized JsonObject route(String endpoint, JsonObject in, HttpExchange ex) {
        String email = str(in, "email");
        String token = str(in, "oauth_token");
        String deviceId = str(in, "device_id");
        Device device = deviceId == null ? null : devices.get(deviceId);
        switch (endpoint) {
            case "register":
                if (email == null || str(in, "password") == null)
                    return fail("E-mail and password are required");
                if (passwords.containsKey(email.toLowerCase(Locale.ROOT)))
                    return fail("This e-mail is already registered");
                passwords.put(email.toLowerCase(Locale.ROOT), str(in, "password"));
                return signIn(email, "Your account was created");
            case "login":
                if (email == null || str(in, "password") == null)
                    return fail("E-mail and password are required");
                if (!str(in, "password").equals(passwords.get(email.toLowerCase(Locale.ROOT))))
                    return fail("Wrong e-mail or password");
                return signIn(email, "Signed in");
            case "validate_oauth":
                if (token == null || !tokens.containsKey(token))
                    return fail("Your session has expired, please sign in again");
                return ok("Session is valid", account(tokens.get(token), token));
            case "logout":
                if (token == null || tokens.remove(token) == null)
                    return fail("Unknown session");
                return ok("Signed out", null);
            case "user/change_password":
                return changePassword(in, ex.getRequestHeaders().getFirst("Authorization"));
            case "forgot_password":
                if (email == null)
                    return fail("E-mail is required");
                if (!passwords.containsKey(email.toLowerCase(Locale.ROOT)))
                    return fail("No account uses this e-mail");
                // No message is sent anywhere, whatever the answer says. This case only checks
                // that an account uses the e-mail.
                return ok("Instructions to reset your password were sent to " + email, null);
            case "user/get_application_data":
                if (deviceId == null)
                    return fail("device_id is required");
                return ok("Application data", appData(device));
            case "user/device_register":
                if (deviceId == null)
                    return fail("device_id is required");
                if (device == null) {
                    device = new Device(String.valueOf(devices.size() + 1), deviceId);
                    devices.put(deviceId, device);
                }
                device.update(in, ex.getRemoteAddress().getAddress().getHostAddress());
                return ok("Device registered", device.toJson());
            case "user/server_list_android":
                return ok("Server list", servers);
            case "user/device_rat":
                if (device == null)
                    return fail("Unknown device");
                device.voted = true;
                return ok("Thank you for rating the app", null);
            case "user/get_free_trail_to_user":
                if (device == null)
                    return fail("Unknown device");
                if (device.trialEnd != 0)
                    return fail("The free trial was already used on this device");
                device.trialEnd = System.currentTimeMillis() + TRIAL_MS;
                return ok("You are premium for the next 3 days", device.toJson());
            case "user/user_connect_disconnect":
            case "user/user_connection_status":
                for (String key : new String[]{"device_id", "vpn_id", "country_id", "status"})
                    if (str(in, key) == null)
                        return fail(key + " is required");
                reports.add(in);
                return ok("Report recorded", null);
            case "subscription/android":
                // This server never confirms a purchase: every call answers status false. Here a
                // device becomes premium only through the three-day free trial.
                return fail("Purchases can't be verified on this server");
            default:
                return null;
        }
    }

    private static JsonObject changePassword(JsonObject in, String authorization) {
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : "";
        String email = tokens.get(token);
        if (email == null)
            return fail("Please sign in again");
        String old = str(in, "old_password");
        String hash = str(in, "new_password");
        if (old == null || hash == null || str(in, "confirm_password") == null)
            return fail("Old, new and confirmed passwords are required");
        if (!old.equals(passwords.get(email)))
            return fail("The old password is wrong");
        if (!hash.equals(str(in, "confirm_password")))
            return fail("The new passwords do not match");
        passwords.put(email, hash);
        return ok("Your password was changed", null);
    }

    private static JsonObject signIn(String email, String message) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, email.toLowerCase(Locale.ROOT));
        return ok(message, account(email.toLowerCase(Locale.ROOT), token));
    }

    private static JsonObject account(String email, String token) {
        int live = 0;
        for (String owner : tokens.values())
            if (owner.equals(email))
                live++;
        JsonObject data = new JsonObject();
        data.addProperty("email", email);
        data.addProperty("oauth_token", token);
        data.addProperty("connected_devices", Math.max(1, live));
        return data;
    }

    private static JsonObject appData(Device device) {
        boolean trial = device != null && device.inTrial();
        JsonObject inapp = new JsonObject();
        inapp.addProperty("is_premium", trial ? 1 : 0);
        inapp.addProperty("premium_mechanism", "off");
        put(inapp, "id", "1", "inapp_type_one_btn_popup", "fastvpnskutwelvemonth",
                "inapp_type_all_btn_popup", "fastvpnskusixmonth",
                "one_btn_popup_btn_text", "Start free trial", "all_btn_popup_btn_text", "Continue",
                "premium_mechanism_one", "off", "premium_mechanism_all", "off",
                "launch_popup", "ONE", "server_click_popup", "ALL", "side_menu_popup", "ONE",
                "total_value_1week", "$4.99", "total_value_3month", "$29.99", "total_value_6month", "$49.99",
                "total_value_12month", "$79.99", "total_value_freeTrial", "$0.00",
                "btn_price_1week", "$4.99 / week", "btn_price_3month", "$9.99 / month",
                "btn_price_6month", "$8.33 / month", "btn_price_12month", "$6.67 / month",
                "premium_page_header_text", "Go Premium", "premium_page_point1_text", "Every location",
                "premium_page_point2_text", "Faster servers", "premium_page_point3_text", "No ads",
                "sku_1week", "fastvpnskuoneweek", "sku_1month", "fastvpnskuonemonth",
                "sku_3month", "fastvpnskuthreemonth", "sku_6month", "fastvpnskusixmonth",
                "sku_12month", "fastvpnskutwelvemonth");
        JsonObject data = new JsonObject();
        put(data, "mendatory", "0", "update_required", "0", "update_message", "",
                "app_url", "https://play.google.com/store/apps/details?id=com.soldemex.app",
                "is_vote", "0", "btn_txt", "Update", "btn_txt2", "Later",
                "review_done", device != null && device.trialEnd != 0 ? "1" : "0",
                "is_Show_VideoPopup", "0", "already_voted", device != null && device.voted ? "YES" : "NO",
                "file_url", HOST + "/files/client.ovpn");
        data.add("inapp_data", inapp);
        return data;
    }

    /** One device as DeviceResponseBean reads it. */
    static class Device {
        final String id;
        final String deviceId;
        final String createdAt = date(System.currentTimeMillis());
        String updatedAt;
        String deviceType;
        String deviceToken;
        String appVersion;
        String osVersion;
        String advertId;
        String ip;
        long trialEnd;
        boolean voted;

        Device(String id, String deviceId) {
            this.id = id;
            this.deviceId = deviceId;
        }

        void update(JsonObject in, String ip) {
            deviceType = str(in, "device_type");
            deviceToken = str(in, "device_token");
            appVersion = str(in, "app_version");
            osVersion = str(in, "device_version");
            advertId = str(in, "gps_adid");
            this.ip = ip;
            updatedAt = date(System.currentTimeMillis());
        }

        boolean inTrial() {
            return System.currentTimeMillis() < trialEnd;
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            put(o, "_id", id, "status", inTrial() ? "TRIAL" : "FREE", "device_type", deviceType,
                    "device_token", deviceToken, "device_id", deviceId, "app_version", appVersion,
                    "device_os_version", osVersion, "ip_address", ip, "updated_at", updatedAt,
                    "created_at", createdAt, "is_debug", "0", "advertising_identifier", advertId,
                    "free_trial_expire_date", trialEnd == 0 ? null : date(trialEnd),
                    "current_gmt_timestamp", String.valueOf(System.currentTimeMillis()));
            o.addProperty("is_premium", inTrial() ? 1 : 0);
            o.addProperty("is_super_premium", 0);
            o.addProperty("is_active", 1);
            o.addProperty("login_status", 0);
            for (String key : new String[]{"secret_key", "user_id", "last_login_date", "oauth_token",
                    "oauth_expiry_date", "logout_at", "expires_date_ms", "expires_date_ms_super"})
                o.add(key, JsonNull.INSTANCE);
            return o;
        }
    }

    /** In UTC, on the 24-hour clock; the app reads it back with "yyyy-MM-dd hh:mm:ss", which takes hours past 12 as they are. */
    static String date(long ms) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(ms));
    }

    static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        String s = e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
        return s.isEmpty() ? null : s;
    }

    private static void put(JsonObject o, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2)
            o.addProperty(pairs[i], pairs[i + 1]);
    }

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "true");
        o.addProperty("message", message);
        if (data != null)
            o.add("data", data);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "false");
        o.addProperty("message", message);
        return o;
    }

    private static byte[] flag(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++)
            for (int y = 0; y < 32; y++)
                image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
