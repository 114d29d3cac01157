// The app's server stand-in (not part of the app): one small HTTP server on 127.0.0.1 speaking the
// app's own protocol (bodies and answers are RC4 + base64 as Utils.encryptParams and NewRC4keyUtils do)
// and computing every answer from the request and its state: the URL config, free_login (1012), the line
// zip (1002), getuserline/unlock/signlist/signin (1114/1113/1111/1112) and the two statistics endpoints.
// The line groups of regions.json get a TCP listener each on their 127.0.0.x address that answers "ping"
// with "pong". Run from the project root: standalone through main ([port], default 8080), in tests through
// startForApp() or start().
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import free.vpn.unblock.proxy.rarevpn.util.common.RC4;
import free.vpn.unblock.proxy.rarevpn.util.common.SPUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class AppServer {
    /** The key NewRC4keyUtils and ADStatistics name; the FLHttp endpoints (/a/...) use R.string.testkey. */
    static final String STATS_KEY = "RC4_KEY_PLACEHOLDER";
    static final int SIGN_POINTS = 10, START_POINTS = 20;
    static final long UNLOCK_MILLIS = 24 * 3600 * 1000L;

    /** Every statistics report received, as "path json", oldest first. */
    public static final List<String> reports = new CopyOnWriteArrayList<>();
    private static final Map<String, User> users = new HashMap<>();
    private static HttpServer server;
    private static String testKey;
    private static JsonArray regions;
    private static boolean verbose;
    private static int lastUserId;

    static class User {
        String id, token = UUID.randomUUID().toString().replace("-", ""), uuid = UUID.randomUUID().toString(), equipment;
        int score = START_POINTS;
        Set<String> signDays = new HashSet<>();
        Map<String, Long> unlockedUntil = new HashMap<>();
    }

    public static void main(String[] args) throws IOException {
        verbose = true;
        System.out.println("AppServer at " + serve(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    /**
     * Starts the server once per JVM on a free port (later calls reuse it), clears its users and
     * reports, and returns its base URL (http://127.0.0.1:port).
     */
    public static String start() throws IOException {
        return serve(0);
    }

    /** start(), then points the running app's server setting (key.server) at this server. */
    public static String startForApp() throws IOException {
        String base = start();
        SPUtil.putString("key.server", base);
        return base;
    }

    static synchronized String serve(int port) throws IOException {
        if (server == null) {
            Matcher key = Pattern.compile("name=\"testkey\"[^>]*>([^<]*)<").matcher(read("src/main/res/values/server_key.xml"));
            testKey = key.find() ? key.group(1) : null;
            regions = JsonParser.parseString(read("stubs/server/regions.json")).getAsJsonArray();
            for (JsonElement group : groups()) listen(group.getAsJsonObject());
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", AppServer::handle);
            server.start();
        }
        synchronized (users) {
            users.clear();
            lastUserId = 10000;
        }
        reports.clear();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static String read(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    private static List<JsonElement> groups() {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement region : regions) region.getAsJsonObject().getAsJsonArray("line_group_list").forEach(list::add);
        return list;
    }

    /** A line group's latency endpoint: a line starting with "ping" is answered "pong". */
    private static void listen(JsonObject group) throws IOException {
        InetAddress ip = InetAddress.getByName(group.get("line_group_ip").getAsString());
        ServerSocket socket;
        try {
            socket = new ServerSocket(group.get("line_group_port").getAsInt(), 50, ip);
        } catch (IOException busy) {
            socket = new ServerSocket(0, 50, ip);
        }
        group.addProperty("line_group_port", String.valueOf(socket.getLocalPort()));
        ServerSocket listener = socket;
        Thread thread = new Thread(() -> {
            while (!listener.isClosed()) {
                try (Socket client = listener.accept()) {
                    client.setSoTimeout(2000);
                    String line = new BufferedReader(new InputStreamReader(client.getInputStream())).readLine();
                    if (line != null && line.startsWith("ping")) client.getOutputStream().write("pong\n".getBytes());
                } catch (Exception ignored) {
                }
            }
        }, "AppServer-line-" + ip.getHostAddress());
        thread.setDaemon(true);
        thread.start();
    }

    private static void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            byte[] out;
            int status = 200;
            if (path.equals("/line/xianlu.zip")) {
                out = zip();
            } else {
                String key = path.startsWith("/a/") ? testKey : STATS_KEY;
                JsonObject request;
                try {
                    request = JsonParser.parseString(decrypt(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), key)).getAsJsonObject();
                } catch (RuntimeException e) {
                    request = null;
                }
                JsonObject answer = request == null ? null : answer(path, request, base);
                if (verbose) System.out.println(path + " " + request + " -> " + answer);
                if (answer == null) status = request == null ? 400 : 404;
                out = answer == null ? ("bad request to " + path).getBytes() : encrypt(answer.toString(), key).getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(out);
            }
        } catch (Exception e) {
            exchange.close();
        }
    }

    static JsonObject answer(String path, JsonObject request, String base) throws IOException {
        switch (path) {
            case "/a/config/api_url_.php":
                JsonObject urls = new JsonObject();
                urls.add("free_login", url(base + "/a/user/free_login.php"));
                urls.add("line", url(base + "/a/line/line.php"));
                return result("0", "ok", urls);
            case "/a/user/free_login.php":
                return freeLogin(request);
            case "/a/line/line.php":
                JsonObject zip = new JsonObject();
                zip.addProperty("line_zip_md5", md5(zip()));
                zip.addProperty("line_zip_url", base + "/line/xianlu.zip");
                JsonObject data = new JsonObject();
                data.add("line_zip_info", zip);
                return result("0", "ok", data);
            case "/api/statistics.php":
                reports.add(path + " " + request);
                return result(200, "ok", null);
            case "/api/getAdJson.php":
                reports.add(path + " " + text(request, "jsonparam"));
                return result(200, "ok", null);
            case "/api/getuserline.php":
            case "/api/unlock.php":
            case "/api/signlist.php":
            case "/api/signin.php":
                synchronized (users) {
                    return points(path, request, user(request));
                }
        }
        return null;
    }

    private static JsonObject url(String url) {
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        o.addProperty("timeout", "10");
        return o;
    }

    private static JsonObject result(Object code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        if (code instanceof Integer) o.addProperty("code", (Integer) code);
        else o.addProperty("code", (String) code);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static JsonObject freeLogin(JsonObject request) {
        String freeId = text(request, "free_id").trim();
        if (freeId.isEmpty()) return result("1", "free_id is missing", null);
        User user;
        synchronized (users) {
            user = users.get("free:" + freeId);
            if (user == null) {
                user = new User();
                user.id = String.valueOf(++lastUserId);
                users.put("free:" + freeId, user);
                users.put("id:" + user.id, user);
            }
            user.equipment = text(request, "equipmentid");
        }
        JsonObject info = new JsonObject();
        info.addProperty("userId", user.id);
        info.addProperty("userType", "0");
        info.addProperty("userTime", "0");
        info.addProperty("userTimeStr", "");
        info.addProperty("uuid", user.uuid);
        info.addProperty("user_email", "");
        JsonObject data = new JsonObject();
        data.addProperty("token", user.token);
        data.add("user_info", info);
        return result("0", "ok", data);
    }

    /** The user named by userid, else the one last signed in from this equipmentid, else null. */
    private static User user(JsonObject request) {
        User user = users.get("id:" + text(request, "userid"));
        for (User u : users.values()) {
            if (user == null && !text(request, "equipmentid").isEmpty() && text(request, "equipmentid").equals(u.equipment)) user = u;
        }
        return user;
    }

    private static JsonObject points(String path, JsonObject request, User user) {
        long now = System.currentTimeMillis();
        String today = LocalDate.now().toString();
        if (path.equals("/api/getuserline.php")) {
            JsonArray lines = new JsonArray();
            for (JsonElement e : groups()) {
                JsonObject group = e.getAsJsonObject();
                if (!group.has("line_group_score")) continue;
                String id = group.get("line_group_id").getAsString();
                Long until = user == null ? null : user.unlockedUntil.get(id);
                JsonObject line = new JsonObject();
                line.addProperty("line_group_id", id);
                line.addProperty("line_group_type", 2);
                line.addProperty("isunlock", until != null && until > now ? 1 : 2);
                line.addProperty("unlock_time", until != null && until > now ? time(until) : "");
                line.addProperty("line_group_score", group.get("line_group_score").getAsString());
                lines.add(line);
            }
            return result(200, "ok", lines);
        }
        if (user == null) return result(401, "please sign in first", null);
        JsonObject data = new JsonObject();
        switch (path) {
            case "/api/unlock.php":
                String id = text(request, "linegroupid");
                JsonObject group = null;
                for (JsonElement e : groups()) {
                    if (e.getAsJsonObject().get("line_group_id").getAsString().equals(id)) group = e.getAsJsonObject();
                }
                if (group == null || !group.has("line_group_score")) return result(400, "line " + id + " needs no unlocking", null);
                Long until = user.unlockedUntil.get(id);
                if (until != null && until > now) return result(200, "already unlocked until " + time(until), null);
                int cost = group.get("line_group_score").getAsInt();
                if (user.score < cost) return result(400, "not enough points: this line needs " + cost + ", you have " + user.score, null);
                user.score -= cost;
                user.unlockedUntil.put(id, now + UNLOCK_MILLIS);
                data.addProperty("score", user.score);
                data.addProperty("unlock_time", time(now + UNLOCK_MILLIS));
                return result(200, "unlocked until " + time(now + UNLOCK_MILLIS), data);
            case "/api/signin.php":
                if (!user.signDays.add(today)) return result(400, "already checked in today", null);
                user.score += SIGN_POINTS;
                data.addProperty("score", user.score);
                data.addProperty("add", SIGN_POINTS);
                return result(200, "checked in: +" + SIGN_POINTS + " points", data);
            default:
                JsonArray week = new JsonArray();
                for (int i = 6; i >= 0; i--) {
                    String day = LocalDate.now().minusDays(i).toString();
                    JsonObject o = new JsonObject();
                    o.addProperty("date", day);
                    o.addProperty("score", SIGN_POINTS);
                    o.addProperty("is_sign", user.signDays.contains(day) ? 1 : 0);
                    week.add(o);
                }
                data.addProperty("score", user.score);
                data.addProperty("is_sign", user.signDays.contains(today) ? 1 : 0);
                data.add("list", week);
                return result(200, "ok", data);
        }
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /** The line file the app unpacks: the region list without the server's own fields, fixed entry time. */
    static byte[] zip() throws IOException {
        JsonArray list = regions.deepCopy();
        for (JsonElement region : list) {
            for (JsonElement group : region.getAsJsonObject().getAsJsonArray("line_group_list")) group.getAsJsonObject().remove("line_group_score");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry entry = new ZipEntry("xianlu.txt");
            entry.setTime(1577836800000L);
            zip.putNextEntry(entry);
            zip.write(list.toString().getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** base64(RC4(base64(text))), the app's encryptParams. */
    public static String encrypt(String text, String key) {
        Base64.Encoder b64 = Base64.getEncoder();
        return b64.encodeToString(RC4.decryptRC4(b64.encode(text.getBytes(StandardCharsets.UTF_8)), key));
    }

    /** The app's decryptParams. */
    public static String decrypt(String text, String key) {
        Base64.Decoder b64 = Base64.getMimeDecoder();
        return new String(b64.decode(RC4.decryptRC4(b64.decode(text), key)), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
