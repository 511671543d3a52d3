package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend server (the "/appapi/..." endpoints). A plain JDK HttpServer on
 * 127.0.0.1 that takes form-encoded POSTs (and query strings on GET) and answers JSON
 * {"code":1|0,"message":...,"data":...} computed from an in-memory state seeded from
 * "seed.json". Unknown paths answer 404.
 *
 * Empty pages (10 rows a page, page 1 first): see the comment of each endpoint. In short, lists
 * answer code 1 with data [] except article_list, video_list, poster_list, users/my_user_list and
 * favorites/listUserQuery (code 0 "暂无数据" on page 1, "没有更多数据了" later), search_count (code 0
 * "暂无搜索记录") and customer_list (code 0 "没有更多数据了" only for an empty page after page 1).
 *
 * Requests are handled one at a time, in the order they come, on one worker thread; a test that
 * holds the server's lock holds every reply back until it lets go.
 */
public class BackendServer {

    /** One endpoint: request parameters in, reply object (serialised by Gson) out. */
    interface Handler {
        Object handle(Map<String, String> p);
    }

    /** A reply that is sent as an HTML page instead of JSON. */
    static class Html {
        final String body;

        Html(String body) {
            this.body = body;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    Model state;
    final UserRoutes users;
    /** While set, every request fails with HTTP 503, as a server that is down. For tests. */
    private volatile boolean down;

    private BackendServer(int port) throws IOException {
        state = Model.load();
        users = new UserRoutes(this);
        users.register(routes);
        new ContentRoutes(this).register(routes);
        new SocialRoutes(this).register(routes);
        new CustomerRoutes(this).register(routes);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend cannot listen on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Drops every change and reloads the seed (also forgets issued picture and SMS codes). */
    public synchronized void reset() {
        state = Model.load();
        users.forgetCodes();
        down = false;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The picture code of the last captcha page served, or null. For tests. */
    public synchronized String lastCaptcha() {
        return users.lastCaptcha;
    }

    /** The last SMS code "sent" to that phone, or null. For tests. */
    public synchronized String lastSmsCode(String phone) {
        return users.smsCodes.get(phone);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        start(port);
        System.out.println("backend listening on http://127.0.0.1:" + port);
        // The HttpServer's dispatcher thread keeps the JVM running until it is killed.
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
            }
            Handler h = routes.get(path);
            if (down) {
                send(ex, 503, "application/json; charset=utf-8", gson.toJson(Routes.fail("服务不可用")));
                return;
            }
            if (h == null) {
                send(ex, 404, "application/json; charset=utf-8", gson.toJson(Routes.fail("接口不存在: " + path)));
                return;
            }
            Object reply;
            synchronized (this) {
                reply = h.handle(p);
            }
            if (reply instanceof Html) {
                send(ex, 200, "text/html; charset=utf-8", ((Html) reply).body);
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(Routes.fail("服务器错误: " + e)));
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
