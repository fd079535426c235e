package backend;

import com.briterel.heshanghui.constant.LiuliangkaConstant;
import com.briterel.heshanghui.util.DesUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backends: an in-memory HTTP server on 127.0.0.1 serving each host under
 * its own path prefix (main/, card/, appapi/ ...), uploaded and placeholder images under img/,
 * HTML pages of the web hosts (the seed's pages, product descriptions) under web/ and webapp/.
 * Every backend/*Api class with a static register(Backend) adds its endpoints.
 */
public class Backend {
    static final Gson GSON = new Gson();
    private static final String[] HOSTS = {"main", "card", "appapi", "service", "web", "webapp"};
    private static Backend running;

    public interface Handler {
        Object handle(Req q) throws Exception;
    }

    /** Thrown by a handler to answer with the given envelope. */
    public static class Fail extends RuntimeException {
        final JsonObject body;

        public Fail(JsonObject body) {
            super(body.toString(), null, false, false);
            this.body = body;
        }
    }

    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    public State state;

    private Backend() throws Exception {
        // The server binds plain HTTP to a loopback port picked by the system, not the app's fixed
        // remote hosts, so the app finds it only through the backend.* properties that start()
        // sets.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        reset();
        for (String f : new File(Backend.class.getResource("Backend.class").toURI()).getParentFile().list()) {
            if (f.endsWith("Api.class")) {
                Class.forName("backend." + f.substring(0, f.length() - 6)).getDeclaredMethod("register", Backend.class).invoke(null, this);
            }
        }
        server.start();
    }

    /** Starts the server once per JVM and points the app's hosts (system properties backend.*) at it. */
    public static synchronized Backend start() {
        if (running == null) {
            try {
                running = new Backend();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            for (String h : HOSTS) {
                System.setProperty("backend." + h, running.url() + h + "/");
            }
        }
        return running;
    }

    /** A placeholder picture: one opaque colour whose hue comes from the name, so pictures can be told apart. */
    static byte[] placeholder(String name) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() * 0x9E3779B9 >>> 16) / 65536f, 0.6f, 0.8f);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Reloads the seed data. */
    public synchronized void reset() {
        state = State.load();
        state.base = url();
    }

    public void on(String host, String path, Handler h) {
        routes.put(host + "/" + path.toLowerCase(), h);
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        Object out;
        String type = "application/json; charset=utf-8";
        int code = 200;
        Req q = null;
        try {
            q = new Req(this, ex);
            Handler h = routes.get(q.host + "/" + q.path.toLowerCase());
            if (q.host.equals("img")) {
                out = state.files.containsKey(q.path) ? state.files.get(q.path) : placeholder(q.path);
                type = "image/png";
            } else if (h == null && q.host.startsWith("web")) {
                List<String> page = state.pages.get(q.host + "/" + q.path.toLowerCase());
                State.Product p = q.path.startsWith("product/") ? state.product(q.path.substring(8)) : null;
                if (p != null) {
                    page = Arrays.asList(p.name, p.viceName);
                }
                type = "text/html; charset=utf-8";
                code = page == null ? 404 : 200;
                out = page == null ? "<html><head><title>404</title></head><body>no such page: " + q.path + "</body></html>"
                        : "<html><head><meta charset=\"utf-8\"><title>" + page.get(0) + "</title></head><body><h1>" + page.get(0)
                        + "</h1><p>" + page.get(1) + "</p></body></html>";
            } else if (h == null) {
                throw q.error("no such endpoint: " + q.path);
            } else {
                out = h.handle(q);
            }
        } catch (Fail f) {
            out = f.body;
        } catch (Exception e) {
            e.printStackTrace();
            out = q != null && q.host.equals("card") ? cardFail(e.toString()) : fail(e.toString());
        }
        byte[] bytes = out instanceof byte[] ? (byte[]) out : out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** Main host / old host envelope: status 0. */
    public static JsonObject ok(Object data, String err) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("err", err);
        if (data != null) {
            o.add("data", GSON.toJsonTree(data));
        }
        return o;
    }

    /** Status 1: a failure the screen shows. */
    public static JsonObject fail(String err) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("err", err);
        return o;
    }

    /** Status 2: the app logs the user out. */
    public static JsonObject loggedOut(String err) {
        JsonObject o = fail(err);
        o.addProperty("status", 2);
        return o;
    }

    /** Card host envelope: code 0, msg and data are all required by the app. */
    public static JsonObject cardOk(Object data, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data == null ? "" : data));
        return o;
    }

    public static JsonObject cardFail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        return o;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One request: host, path, form fields, uploaded files and the decoded parameters. */
    public static class Req {
        public final String host, path;
        public final Map<String, String> form = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public JsonObject p = new JsonObject();
        private final Backend b;
        private final HttpExchange ex;

        Req(Backend b, HttpExchange ex) throws IOException {
            this.b = b;
            this.ex = ex;
            String[] hp = (URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").substring(1) + "/").split("/", 2);
            host = hp[0];
            path = hp[1].replaceAll("/$", "").trim();
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            String type = h("Content-Type");
            if (type.startsWith("multipart/")) {
                String body = new String(buf.toByteArray(), StandardCharsets.ISO_8859_1);
                for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
                    int sep = part.indexOf("\r\n\r\n");
                    Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                    if (sep < 0 || !m.find()) {
                        continue;
                    }
                    byte[] value = part.substring(sep + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                    if (part.substring(0, sep).contains("filename=")) {
                        files.put(m.group(1), value);
                    } else {
                        form.put(m.group(1), new String(value, StandardCharsets.UTF_8));
                    }
                }
            } else {
                for (String kv : new String(buf.toByteArray(), StandardCharsets.UTF_8).split("&")) {
                    int eq = kv.indexOf('=');
                    if (eq > 0) {
                        form.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            String enc = form.remove(host.equals("card") ? "data" : "ParmGet");
            if (enc != null) {
                p = decode(enc);
            }
            for (Map.Entry<String, String> e : form.entrySet()) {
                if (!p.has(e.getKey())) {
                    p.addProperty(e.getKey(), e.getValue());
                }
            }
        }

        /** ParmGet is encrypted with the main keys, or with the card keys (card host, Transfer/* calls). */
        private JsonObject decode(String s) {
            String[][] keys = {{LiuliangkaConstant.firstKey, LiuliangkaConstant.secondKey, LiuliangkaConstant.thirdkey},
                    {LiuliangkaConstant.firstKeyLiuliangka, LiuliangkaConstant.secondKeyLiuliangka, LiuliangkaConstant.thirdkeyLiuliangka}};
            for (String[] k : keys) {
                try {
                    JsonElement e = JsonParser.parseString(DesUtils.strDec(s, k[0], k[1], k[2]).replace("\0", ""));
                    if (e.isJsonObject()) {
                        return e.getAsJsonObject();
                    }
                } catch (RuntimeException ignored) {
                }
            }
            throw error("参数解析失败");
        }

        public String h(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        public String s(String key) {
            JsonElement e = p.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        public int i(String key) {
            String v = s(key);
            return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        }

        public float f(String key) {
            String v = s(key);
            return v.isEmpty() ? 0 : Float.parseFloat(v);
        }

        /** The page named by pagenum (from 1) and pagesize (10 if absent). */
        public <T> List<T> page(List<T> all) {
            int size = i("pagesize") > 0 ? i("pagesize") : 10;
            int from = Math.max(i("pagenum") - 1, 0) * size;
            return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
        }

        /** The user of the token header, if the token is known and the sign matches; else null. */
        public State.User userOrNull() {
            String token = h("token");
            if (token.isEmpty() || !md5("token=" + token + "&ts=" + LiuliangkaConstant.secret + h("ts")).equalsIgnoreCase(h("sign"))) {
                return null;
            }
            return b.state.byToken(token);
        }

        /** The logged-in user; otherwise the request ends with the logged-out answer. */
        public State.User user() {
            State.User u = userOrNull();
            if (u == null) {
                throw new Fail(host.equals("card") ? cardFail("请先登录") : loggedOut("请先登录"));
            }
            return u;
        }

        /** A failure in this host's envelope, to throw. */
        public Fail error(String msg) {
            return new Fail(host.equals("card") ? cardFail(msg) : fail(msg));
        }
    }
}
