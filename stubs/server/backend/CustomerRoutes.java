package backend;

import backend.Model.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * customercollect/*: trades, uploaded customers (customer_type 1 whole-map keyword, 2 industry,
 * 3 range), their search keys, status flags and Excel export logs.
 */
class CustomerRoutes extends Routes {

    CustomerRoutes(BackendServer server) {
        super(server);
    }

    @Override
    void register(Map<String, BackendServer.Handler> r) {
        r.put("/appapi/customercollect/trades_list", this::trades);
        r.put("/appapi/customercollect/add", this::add);
        r.put("/appapi/customercollect/search_count", this::searchCount);
        r.put("/appapi/customercollect/customer_list", this::customerList);
        r.put("/appapi/customercollect/del", this::del);
        r.put("/appapi/customercollect/clear_all", this::clearAll);
        r.put("/appapi/customercollect/modify_status", this::modifyStatus);
        r.put("/appapi/customercollect/export_log", this::exportLog);
        r.put("/appapi/customercollect/export_log_customer", this::exportLogCustomer);
    }

    /** -> [{id, tradeName, param_check "0"}] in seed order (the map screen takes the first three as hot). */
    private Object trades(Map<String, String> p) {
        List<Object> rows = new ArrayList<>();
        for (Trade t : st().trades) {
            rows.add(obj("id", t.id, "tradeName", t.tradeName, "param_check", "0"));
        }
        return ok("获取成功", rows);
    }

    /**
     * customer_type, uid, province, city, area, collect_data (JSON array of {snippet, tel, title,
     * source}), and search_key (keyword and range searches; distance too) or industry -> one
     * customer per row (no de-duplication); the key is remembered for search_count.
     */
    private Object add(Map<String, String> p) {
        int uid = num(p, "uid");
        int type = num(p, "customer_type");
        if (st().user(uid) == null || type < 1 || type > 3) {
            return fail("参数错误");
        }
        JsonArray rows;
        try {
            JsonElement parsed = JsonParser.parseString(str(p, "collect_data"));
            rows = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        } catch (JsonParseException e) {
            return fail("数据格式错误");
        }
        if (rows.size() == 0) {
            return fail("没有可上传的客户");
        }
        String key = str(p, "search_key").isEmpty() ? str(p, "industry") : str(p, "search_key");
        String time = now();
        for (JsonElement el : rows) {
            JsonObject o = el.isJsonObject() ? el.getAsJsonObject() : new JsonObject();
            Customer c = new Customer();
            c.customer_id = st().nextId();
            c.uid = uid;
            c.customer_type = type;
            c.company_name = text(o, "title");
            c.tel = text(o, "tel");
            c.address = text(o, "snippet");
            c.province = str(p, "province");
            c.city = str(p, "city");
            c.area = str(p, "area");
            c.search_key = key;
            c.create_time = time;
            st().customers.add(c);
        }
        if (!key.isEmpty() && !hasKey(uid, type, key)) {
            SearchKey k = new SearchKey();
            k.uid = uid;
            k.customer_type = type;
            k.search_key = key;
            st().searchKeys.add(k);
        }
        return ok("上传成功，共" + rows.size() + "条");
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private boolean hasKey(int uid, int type, String key) {
        for (SearchKey k : st().searchKeys) {
            if (k.uid == uid && k.customer_type == type && k.search_key.equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * customer_type, uid -> [{search_key, param_check "0"}] (distinct, first use first). None is
     * code 0 "暂无搜索记录": ManagerActivity then builds no keyword popup and says it has no records.
     */
    private Object searchCount(Map<String, String> p) {
        int uid = num(p, "uid");
        int type = num(p, "customer_type");
        List<Object> rows = new ArrayList<>();
        for (SearchKey k : st().searchKeys) {
            if (k.uid == uid && k.customer_type == type) {
                rows.add(obj("search_key", k.search_key, "param_check", "0"));
            }
        }
        return rows.isEmpty() ? fail("暂无搜索记录") : ok("获取成功", rows);
    }

    /**
     * page, type (customer_type), user_id, checkKay (a search key; filters when non-empty) and the
     * flags no_export_mail / no_sms / no_export_table / no_phone = "1" (leave out customers imported
     * into contacts / messaged / exported to Excel / called) -> {count (after the filters),
     * list_data [{customer_id, company_name, tel, province, city, area, address, ischeck "0"}]}
     * in upload order. Page 1 is always code 1 (count 0 and [] when none); a later page past the
     * end is code 0 "没有更多数据了".
     */
    private Object customerList(Map<String, String> p) {
        int uid = num(p, "user_id");
        int type = num(p, "type");
        String key = str(p, "checkKay");
        List<Object> rows = new ArrayList<>();
        for (Customer c : st().customers) {
            if (c.uid != uid || (type > 0 && c.customer_type != type)
                    || (!key.isEmpty() && !key.equals(c.search_key))
                    || (flag(p, "no_export_mail") && c.imported) || (flag(p, "no_sms") && c.sms)
                    || (flag(p, "no_export_table") && c.exported) || (flag(p, "no_phone") && c.called)) {
                continue;
            }
            rows.add(obj("customer_id", c.customer_id, "company_name", c.company_name, "tel", c.tel,
                    "province", c.province, "city", c.city, "area", c.area, "address", c.address, "ischeck", "0"));
        }
        List<Object> shown = page(rows, p);
        if (shown.isEmpty() && pageOf(p) > 1) {
            return fail("没有更多数据了");
        }
        return ok("获取成功", obj("count", rows.size(), "list_data", shown));
    }

    private static boolean flag(Map<String, String> p, String key) {
        return "1".equals(str(p, key));
    }

    /** uid, customer_id -> "删除成功". */
    private Object del(Map<String, String> p) {
        int uid = num(p, "uid");
        int id = num(p, "customer_id");
        return st().customers.removeIf(c -> c.uid == uid && c.customer_id == id) ? ok("删除成功") : fail("客户不存在");
    }

    /** uid -> removes all that user's customers and search keys, "清空成功". */
    private Object clearAll(Map<String, String> p) {
        int uid = num(p, "uid");
        st().customers.removeIf(c -> c.uid == uid);
        st().searchKeys.removeIf(k -> k.uid == uid);
        return ok("清空成功");
    }

    /**
     * uid, type (1 Excel export, 2 contacts import, 3 call, 4 SMS), customer_id (comma-joined),
     * status ("1" sets the flag, anything else clears it) -> "操作成功". Type 1 with status "1" also
     * records an export (export_log) of those customers.
     */
    private Object modifyStatus(Map<String, String> p) {
        int uid = num(p, "uid");
        int type = num(p, "type");
        boolean on = "1".equals(str(p, "status"));
        if (type < 1 || type > 4) {
            return fail("参数错误");
        }
        List<Integer> done = new ArrayList<>();
        for (String s : str(p, "customer_id").split(",")) {
            for (Customer c : st().customers) {
                if (c.uid == uid && String.valueOf(c.customer_id).equals(s.trim())) {
                    switch (type) {
                        case 1: c.exported = on; break;
                        case 2: c.imported = on; break;
                        case 3: c.called = on; break;
                        default: c.sms = on; break;
                    }
                    done.add(c.customer_id);
                }
            }
        }
        if (done.isEmpty()) {
            return fail("客户不存在");
        }
        if (type == 1 && on) {
            ExportLog log = new ExportLog();
            log.export_id = st().nextId();
            log.uid = uid;
            log.count = done.size();
            log.create_time = now();
            log.customer_ids = done;
            st().exports.add(log);
        }
        return ok("操作成功");
    }

    /** uid, page -> [{export_id, create_time, count}] newest first; code 1, also when []. */
    private Object exportLog(Map<String, String> p) {
        int uid = num(p, "uid");
        List<Object> rows = new ArrayList<>();
        for (ExportLog e : reversed(st().exports)) {
            if (e.uid == uid) {
                rows.add(obj("export_id", e.export_id, "create_time", e.create_time, "count", e.count));
            }
        }
        return pageOk(rows, p);
    }

    /**
     * uid, export_id -> [{company_name, tel, address (province+city+area+address)}] of the exported
     * customers that still exist; code 1 with [] when all were deleted since.
     */
    private Object exportLogCustomer(Map<String, String> p) {
        int uid = num(p, "uid");
        int id = num(p, "export_id");
        for (ExportLog e : st().exports) {
            if (e.uid == uid && e.export_id == id) {
                List<Object> rows = new ArrayList<>();
                for (Integer cid : e.customer_ids) {
                    for (Customer c : st().customers) {
                        if (c.customer_id == cid) {
                            rows.add(obj("company_name", c.company_name, "tel", c.tel,
                                    "address", c.province + c.city + c.area + c.address));
                        }
                    }
                }
                return ok("获取成功", rows);
            }
        }
        return fail("导出记录不存在");
    }
}
