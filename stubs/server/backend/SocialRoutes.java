package backend;

import backend.Model.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * favorites/* and fabulous/*. Mark types: 1 article, 2 video, 3 user (favourites only: a follow),
 * 4 promotion article, 5 promotion video. The article lists hold types 1 and 4, the video lists
 * 2 and 5; the app opens a promotion screen for the types other than 1 / 2, with the promotion id
 * in articleId / videoId.
 */
class SocialRoutes extends Routes {

    SocialRoutes(BackendServer server) {
        super(server);
    }

    @Override
    void register(Map<String, BackendServer.Handler> r) {
        r.put("/appapi/favorites/add", this::favoriteAdd);
        r.put("/appapi/favorites/cancel", p -> cancel(st().favorites, p));
        r.put("/appapi/favorites/clear_del", p -> clear(st().favorites, p));
        r.put("/appapi/favorites/listArticlesQuery", p -> markList(st().favorites, p, false, "favorite"));
        r.put("/appapi/favorites/listVideoQuery", p -> markList(st().favorites, p, true, "favorite"));
        r.put("/appapi/favorites/listUserQuery", this::listUsers);
        r.put("/appapi/favorites/my_be_collect_article", p -> received(st().favorites, p));
        r.put("/appapi/fabulous/cancel", p -> cancel(st().fabulous, p));
        r.put("/appapi/fabulous/clear_del", p -> clear(st().fabulous, p));
        r.put("/appapi/fabulous/listArticlesQuery", p -> markList(st().fabulous, p, false, "fabulous"));
        r.put("/appapi/fabulous/listVideoQuery", p -> markList(st().fabulous, p, true, "fabulous"));
        r.put("/appapi/fabulous/my_be_praised_article", p -> received(st().fabulous, p));
    }

    /**
     * type, uid = self, id = target -> "收藏成功", or code 1 "已经收藏" when that favourite exists.
     * Type 3 follows user id.
     */
    private Object favoriteAdd(Map<String, String> p) {
        int uid = num(p, "uid");
        int type = num(p, "type");
        int target = num(p, "id");
        if (st().user(uid) == null) {
            return fail("用户不存在");
        }
        boolean exists;
        switch (type) {
            case 1: exists = Model.item(st().articles, target) != null; break;
            case 2: exists = Model.item(st().videos, target) != null; break;
            case 3: exists = st().user(target) != null; break;
            case 4: case 5: exists = st().extension(target) != null; break;
            default: return fail("参数错误");
        }
        if (!exists) {
            return fail("收藏对象不存在");
        }
        if (type == 3 && target == uid) {
            return fail("不能关注自己");
        }
        for (Mark m : st().favorites) {
            if (m.uid == uid && m.type == type && m.target == target) {
                return ok("已经收藏");
            }
        }
        Mark m = new Mark();
        m.id = st().nextId();
        m.uid = uid;
        m.type = type;
        m.target = target;
        m.create_time = now();
        st().favorites.add(m);
        return ok("收藏成功");
    }

    /** uid, type, cid = favoriteId / fabulousId -> "取消成功". */
    private Object cancel(List<Mark> marks, Map<String, String> p) {
        int uid = num(p, "uid");
        int cid = num(p, "cid");
        return marks.removeIf(m -> m.uid == uid && m.id == cid) ? ok("取消成功") : fail("记录不存在");
    }

    /** uid, type ("1" articles: types 1 and 4; "2" videos: 2 and 5) -> "清空成功", also when nothing was there. */
    private Object clear(List<Mark> marks, Map<String, String> p) {
        int uid = num(p, "uid");
        int type = num(p, "type");
        if (type != 1 && type != 2) {
            return fail("参数错误");
        }
        marks.removeIf(m -> m.uid == uid && (m.type == type || m.type == type + 3));
        return ok("清空成功");
    }

    /**
     * uid, page -> that user's article (types 1, 4) or video (2, 5) favourites / likes, newest
     * first: {favoriteId|fabulousId, favoriteType|fabulousType, articleId, articleTitle | videoId,
     * videoTitle, coverImg, create_time}. Code 1, also for an empty page (data []), so that
     * MinecardActivity's tabs show an empty list.
     */
    private Object markList(List<Mark> marks, Map<String, String> p, boolean video, String prefix) {
        int uid = num(p, "uid");
        String kind = video ? "video" : "article";
        List<Object> rows = new ArrayList<>();
        for (Mark m : reversed(marks)) {
            if (m.uid != uid || (m.type != (video ? 2 : 1) && m.type != (video ? 5 : 4))) {
                continue;
            }
            String title;
            String cover;
            if (m.type <= 2) {
                Item i = Model.item(m.type == 1 ? st().articles : st().videos, m.target);
                if (i == null) {
                    continue;
                }
                title = i.title;
                cover = i.coverImg;
            } else {
                Extension e = st().extension(m.target);
                if (e == null) {
                    continue;
                }
                title = e.title;
                cover = e.coverImg;
            }
            rows.add(obj(prefix + "Id", m.id, prefix + "Type", m.type, kind + "Id", m.target,
                    kind + "Title", title, "coverImg", cover, "create_time", m.create_time));
        }
        return pageOk(rows, p);
    }

    /**
     * uid, page -> the users uid follows: {favoriteId, userId, userName}. An empty page is code 0
     * "暂无数据" / "没有更多数据了": MinecardActivity pages through this list until it finds the
     * followed user and stops only on a code other than 1.
     */
    private Object listUsers(Map<String, String> p) {
        int uid = num(p, "uid");
        List<Object> rows = new ArrayList<>();
        for (Mark m : st().favorites) {
            User u = m.type == 3 && m.uid == uid ? st().user(m.target) : null;
            if (u != null) {
                rows.add(obj("favoriteId", m.id, "userId", u.uid, "userName", u.user_nickname,
                        "create_time", m.create_time));
            }
        }
        return pageOrFail(rows, p);
    }

    /**
     * uid, type (1 article, 2 video), page -> one row per favourite / like that another user gave
     * to one of uid's promotions of that type, newest first (GetExtensionListBean rows;
     * nickname = who collected / liked, create_time = when). Code 1, also when [].
     */
    private Object received(List<Mark> marks, Map<String, String> p) {
        int uid = num(p, "uid");
        int type = num(p, "type");
        List<Object> rows = new ArrayList<>();
        for (Mark m : reversed(marks)) {
            Extension e = m.type == type + 3 ? st().extension(m.target) : null;
            if (e != null && e.uid == uid && m.uid != uid) {
                User who = st().user(m.uid);
                rows.add(ContentRoutes.extensionRow(e, who == null ? "" : who.user_nickname, m.create_time));
            }
        }
        return pageOk(rows, p);
    }
}
