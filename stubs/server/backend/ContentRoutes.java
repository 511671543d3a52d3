package backend;

import backend.Model.*;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * information/* (industries, followed industries, articles), video/*, poster/*, extension/*
 * (promotions) and speechcraft/* (script categories and scripts).
 */
class ContentRoutes extends Routes {

    ContentRoutes(BackendServer server) {
        super(server);
    }

    @Override
    void register(Map<String, BackendServer.Handler> r) {
        r.put("/appapi/information/list_industry_follow", this::listFollow);
        r.put("/appapi/information/industry_list", this::industryList);
        r.put("/appapi/information/add_industry_follow", this::addFollow);
        r.put("/appapi/information/del_industry_follow", this::delFollow);
        r.put("/appapi/information/modify_industry_follow", this::modifyFollow);
        r.put("/appapi/information/article_list", p -> itemList(st().articles, p, false));
        r.put("/appapi/video/video_list", p -> itemList(st().videos, p, false));
        r.put("/appapi/poster/poster_list", p -> itemList(st().posters, p, true));
        r.put("/appapi/information/article_detail", p -> itemDetail(st().articles, num(p, "article_id")));
        r.put("/appapi/video/video_detail", p -> itemDetail(st().videos, num(p, "video_id")));
        r.put("/appapi/poster/poster_detail", p -> itemDetail(st().posters, num(p, "poster_id")));
        r.put("/appapi/extension/extensionlist", this::extensionList);
        r.put("/appapi/extension/add_extension", this::addExtension);
        r.put("/appapi/extension/del_extension", this::delExtension);
        r.put("/appapi/extension/extension_detail", this::extensionDetail);
        r.put("/appapi/speechcraft/cat_list", this::catList);
        r.put("/appapi/speechcraft/cat_add", this::catAdd);
        r.put("/appapi/speechcraft/cat_edit", this::catEdit);
        r.put("/appapi/speechcraft/cat_del", this::catDel);
        r.put("/appapi/speechcraft/speechcraft_list", this::scriptList);
        r.put("/appapi/speechcraft/add", this::scriptAdd);
        r.put("/appapi/speechcraft/edit", this::scriptEdit);
        r.put("/appapi/speechcraft/del", this::scriptDel);
    }

    // ---- followed industries (type 1 article, 2 video, 3 poster; user_id) ----

    private List<IndustryFollow> follows(int uid, int type) {
        List<IndustryFollow> list = new ArrayList<>();
        for (IndustryFollow f : st().industryFollows) {
            if (f.uid == uid && f.type == type) {
                list.add(f);
            }
        }
        list.sort(Comparator.comparingInt(f -> f.sort));
        return list;
    }

    private static void renumber(List<IndustryFollow> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).sort = i;
        }
    }

    /** type, user_id -> [{industry_id, industry_name}] in the user's order; code 1, also when []. */
    private Object listFollow(Map<String, String> p) {
        List<Object> rows = new ArrayList<>();
        for (IndustryFollow f : follows(num(p, "user_id"), num(p, "type"))) {
            rows.add(obj("industry_id", f.industry_id, "industry_name", st().industryName(f.industry_id)));
        }
        return ok("获取成功", rows);
    }

    /** type, user_id -> [{catId, catName}]: the industries this user does not follow yet for that type. */
    private Object industryList(Map<String, String> p) {
        List<IndustryFollow> followed = follows(num(p, "user_id"), num(p, "type"));
        List<Object> rows = new ArrayList<>();
        for (Industry i : st().industries) {
            boolean isFollowed = false;
            for (IndustryFollow f : followed) {
                isFollowed |= f.industry_id == i.catId;
            }
            if (!isFollowed) {
                rows.add(obj("catId", i.catId, "catName", i.catName));
            }
        }
        return ok("获取成功", rows);
    }

    /** type, user_id, industry_id[, industry_name] -> appended at the end, "添加成功". */
    private Object addFollow(Map<String, String> p) {
        int uid = num(p, "user_id");
        int type = num(p, "type");
        int id = num(p, "industry_id");
        if (st().user(uid) == null || type < 1 || type > 3 || st().industryName(id).isEmpty()) {
            return fail("参数错误");
        }
        List<IndustryFollow> list = follows(uid, type);
        for (IndustryFollow f : list) {
            if (f.industry_id == id) {
                return fail("已关注该行业");
            }
        }
        IndustryFollow f = new IndustryFollow();
        f.uid = uid;
        f.type = type;
        f.industry_id = id;
        f.sort = list.size();
        st().industryFollows.add(f);
        return ok("添加成功");
    }

    /** type, user_id, industry_id -> "删除成功". */
    private Object delFollow(Map<String, String> p) {
        int uid = num(p, "user_id");
        int type = num(p, "type");
        int id = num(p, "industry_id");
        boolean removed = st().industryFollows.removeIf(f -> f.uid == uid && f.type == type && f.industry_id == id);
        if (!removed) {
            return fail("未关注该行业");
        }
        renumber(follows(uid, type));
        return ok("删除成功");
    }

    /**
     * type, user_id, industry_id, sort (target index), sort_type ("1" moved down, "0" up; only
     * informative) -> moves that industry to index sort of the user's list, "修改成功".
     */
    private Object modifyFollow(Map<String, String> p) {
        List<IndustryFollow> list = follows(num(p, "user_id"), num(p, "type"));
        int id = num(p, "industry_id");
        IndustryFollow moved = null;
        for (IndustryFollow f : list) {
            if (f.industry_id == id) {
                moved = f;
            }
        }
        if (moved == null) {
            return fail("未关注该行业");
        }
        list.remove(moved);
        int to = Math.max(0, Math.min(list.size(), num(p, "sort")));
        list.add(to, moved);
        renumber(list);
        return ok("修改成功");
    }

    // ---- articles, videos, posters ----

    /**
     * uid, page, [keyword: title contains], [industry_id] -> newest first. An empty page is code 0
     * "暂无数据" / "没有更多数据了": SearchActivity and ShopHomeFragment then hide an empty first
     * page and show the message, and stop a load-more past the end with it.
     */
    private Object itemList(List<Item> items, Map<String, String> p, boolean poster) {
        String keyword = str(p, "keyword");
        int industry = num(p, "industry_id");
        List<Item> sorted = new ArrayList<>(items);
        sorted.sort(Comparator.comparing((Item i) -> i.create_time).thenComparingInt(i -> i.id).reversed());
        List<Object> rows = new ArrayList<>();
        for (Item i : sorted) {
            if ((!keyword.isEmpty() && !contains(i.title, keyword)) || (industry > 0 && i.industry_id != industry)) {
                continue;
            }
            String name = st().industryName(i.industry_id);
            rows.add(poster
                    ? obj("id", i.id, "title", i.title, "coverImg", i.coverImg, "industry_id", i.industry_id,
                    "industry_name", name)
                    : obj("id", i.id, "title", i.title, "coverImg", i.coverImg, "content", i.content,
                    "industry_id", i.industry_id, "industry_name", name, "create_time", i.create_time));
        }
        return pageOrFail(rows, p);
    }

    /** DetailBean {id, title, content, coverImg, create_time}. */
    private Object itemDetail(List<Item> items, int id) {
        Item i = Model.item(items, id);
        if (i == null) {
            return fail("内容不存在");
        }
        return ok("获取成功", obj("id", i.id, "title", i.title, "content", i.content, "coverImg", i.coverImg,
                "create_time", i.create_time));
    }

    // ---- promotions (type 1 article, 2 video) ----

    static Map<String, Object> extensionRow(Extension e, String nickname, String time) {
        return obj("extension_id", e.extension_id, "title", e.title, "content", e.content, "coverImg", e.coverImg,
                "type", e.type, "create_time", time, "nickname", nickname);
    }

    /** uid, page, type -> this user's promotions of that type, newest first; code 1, also when []. */
    private Object extensionList(Map<String, String> p) {
        int uid = num(p, "uid");
        int type = num(p, "type");
        User u = st().user(uid);
        List<Object> rows = new ArrayList<>();
        for (Extension e : reversed(st().extensions)) {
            if (e.uid == uid && e.type == type) {
                rows.add(extensionRow(e, u == null ? "" : u.user_nickname, e.create_time));
            }
        }
        return pageOk(rows, p);
    }

    /** uid, type, title, content -> "发布成功". */
    private Object addExtension(Map<String, String> p) {
        int uid = num(p, "uid");
        int type = num(p, "type");
        if (st().user(uid) == null || (type != 1 && type != 2)) {
            return fail("参数错误");
        }
        if (str(p, "title").isEmpty()) {
            return fail("请输入标题");
        }
        Extension e = new Extension();
        e.extension_id = st().nextId();
        e.uid = uid;
        e.type = type;
        e.title = str(p, "title");
        e.content = str(p, "content");
        e.create_time = now();
        st().extensions.add(e);
        return ok("发布成功");
    }

    /** uid, extension_id -> "删除成功" (the owner's only; its favourites and likes go too). */
    private Object delExtension(Map<String, String> p) {
        int uid = num(p, "uid");
        int id = num(p, "extension_id");
        if (!st().extensions.removeIf(e -> e.uid == uid && e.extension_id == id)) {
            return fail("推广不存在");
        }
        st().favorites.removeIf(m -> (m.type == 4 || m.type == 5) && m.target == id);
        st().fabulous.removeIf(m -> (m.type == 4 || m.type == 5) && m.target == id);
        return ok("删除成功");
    }

    /** extension_id -> DetailBean. */
    private Object extensionDetail(Map<String, String> p) {
        Extension e = st().extension(num(p, "extension_id"));
        if (e == null) {
            return fail("内容不存在");
        }
        return ok("获取成功", obj("id", e.extension_id, "title", e.title, "content", e.content,
                "coverImg", e.coverImg, "create_time", e.create_time));
    }

    // ---- speechcraft ----

    private Cat cat(int uid, int catId) {
        for (Cat c : st().speechcraftCats) {
            if (c.uid == uid && c.cat_id == catId) {
                return c;
            }
        }
        return null;
    }

    /** uid -> CatLListBean [{cat_id, cat_name}]; code 1, also when []. */
    private Object catList(Map<String, String> p) {
        int uid = num(p, "uid");
        List<Object> rows = new ArrayList<>();
        for (Cat c : st().speechcraftCats) {
            if (c.uid == uid) {
                rows.add(obj("cat_id", c.cat_id, "cat_name", c.cat_name));
            }
        }
        return ok("获取成功", rows);
    }

    private Object catAdd(Map<String, String> p) {
        int uid = num(p, "uid");
        if (st().user(uid) == null) {
            return fail("用户不存在");
        }
        if (str(p, "cat_name").isEmpty()) {
            return fail("请输入分类名称");
        }
        Cat c = new Cat();
        c.cat_id = st().nextId();
        c.uid = uid;
        c.cat_name = str(p, "cat_name");
        st().speechcraftCats.add(c);
        return ok("添加成功");
    }

    private Object catEdit(Map<String, String> p) {
        Cat c = cat(num(p, "uid"), num(p, "cat_id"));
        if (c == null) {
            return fail("分类不存在");
        }
        if (str(p, "cat_name").isEmpty()) {
            return fail("请输入分类名称");
        }
        c.cat_name = str(p, "cat_name");
        return ok("修改成功");
    }

    /** uid, cat_id -> "删除成功"; the category's scripts go too. */
    private Object catDel(Map<String, String> p) {
        Cat c = cat(num(p, "uid"), num(p, "cat_id"));
        if (c == null) {
            return fail("分类不存在");
        }
        st().speechcraftCats.remove(c);
        st().scripts.removeIf(s -> s.cat_id == c.cat_id);
        return ok("删除成功");
    }

    /** uid, cat_id, page -> [{speechcraft_id, content, cat_id}] oldest first; code 1, also when []. */
    private Object scriptList(Map<String, String> p) {
        int uid = num(p, "uid");
        int catId = num(p, "cat_id");
        List<Object> rows = new ArrayList<>();
        for (Script s : st().scripts) {
            if (s.uid == uid && s.cat_id == catId) {
                rows.add(obj("speechcraft_id", s.speechcraft_id, "content", s.content, "cat_id", s.cat_id));
            }
        }
        return pageOk(rows, p);
    }

    private Object scriptAdd(Map<String, String> p) {
        int uid = num(p, "uid");
        Cat c = cat(uid, num(p, "cat_id"));
        if (c == null) {
            return fail("分类不存在");
        }
        if (str(p, "content").isEmpty()) {
            return fail("请输入话术内容");
        }
        Script s = new Script();
        s.speechcraft_id = st().nextId();
        s.uid = uid;
        s.cat_id = c.cat_id;
        s.content = str(p, "content");
        st().scripts.add(s);
        return ok("添加成功");
    }

    private Script script(Map<String, String> p) {
        int uid = num(p, "uid");
        int id = num(p, "speechcraft_id");
        for (Script s : st().scripts) {
            if (s.uid == uid && s.speechcraft_id == id) {
                return s;
            }
        }
        return null;
    }

    private Object scriptEdit(Map<String, String> p) {
        Script s = script(p);
        if (s == null) {
            return fail("话术不存在");
        }
        if (str(p, "content").isEmpty()) {
            return fail("请输入话术内容");
        }
        s.content = str(p, "content");
        return ok("修改成功");
    }

    private Object scriptDel(Map<String, String> p) {
        Script s = script(p);
        if (s == null) {
            return fail("话术不存在");
        }
        st().scripts.remove(s);
        return ok("删除成功");
    }
}
