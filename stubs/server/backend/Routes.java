package backend;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Base of the endpoint groups: access to the state and the reply helpers they share. */
abstract class Routes {
    static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final BackendServer server;

    Routes(BackendServer server) {
        this.server = server;
    }

    abstract void register(Map<String, BackendServer.Handler> routes);

    Model st() {
        return server.state;
    }

    static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 1);
        m.put("message", message);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    static Map<String, Object> ok(String message) {
        return ok(message, null);
    }

    /** code 0 without data, so that no bean's data type can clash with it. */
    static Map<String, Object> fail(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("message", message);
        return m;
    }

    /** An ordered JSON object from key, value pairs. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    /** The parameter as an int, or -1 when absent or not a number. */
    static int num(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(str(p, key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static int pageOf(Map<String, String> p) {
        int page = num(p, "page");
        return page < 1 ? 1 : page;
    }

    /** Rows of the requested page (10 a page, page 1 first); empty past the end. */
    static <T> List<T> page(List<T> all, Map<String, String> p) {
        int from = (pageOf(p) - 1) * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** The page of rows with code 1, also when it is empty (data []). */
    static Map<String, Object> pageOk(List<?> all, Map<String, String> p) {
        return ok("获取成功", page(all, p));
    }

    /** The page of rows; an empty page is code 0 "暂无数据" (page 1) or "没有更多数据了". */
    static Map<String, Object> pageOrFail(List<?> all, Map<String, String> p) {
        List<?> rows = page(all, p);
        if (rows.isEmpty()) {
            return fail(pageOf(p) == 1 ? "暂无数据" : "没有更多数据了");
        }
        return ok("获取成功", rows);
    }

    static <T> List<T> reversed(List<T> list) {
        List<T> r = new ArrayList<>(list);
        Collections.reverse(r);
        return r;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }
}
