package backend;

import backend.Model.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * users/* (sign-in, picture and SMS codes, password, profile, dynamics, user search) and
 * visitorrecord/add. The SMS service is part of this stand-in: what it "sends" is printed to
 * System.out as "SMS to <phone>: ...".
 */
class UserRoutes extends Routes {
    private final Random random = new Random();
    /** Picture codes served by captcha and not used yet. */
    final Set<String> captchas = new LinkedHashSet<>();
    String lastCaptcha;
    /** Last SMS code sent to each phone. */
    final Map<String, String> smsCodes = new HashMap<>();

    UserRoutes(BackendServer server) {
        super(server);
    }

    void forgetCodes() {
        captchas.clear();
        smsCodes.clear();
        lastCaptcha = null;
    }

    @Override
    void register(Map<String, BackendServer.Handler> r) {
        r.put("/appapi/users/login", this::login);
        r.put("/appapi/users/captcha", this::captcha);
        r.put("/appapi/users/send_code", this::sendCode);
        r.put("/appapi/users/forget_pass", this::forgetPass);
        r.put("/appapi/users/modify_pass", this::modifyPass);
        r.put("/appapi/users/modify_userinfo", this::modifyUserinfo);
        r.put("/appapi/users/get_userinfo", this::getUserinfo);
        r.put("/appapi/users/dynamic_list", this::dynamicList);
        r.put("/appapi/users/dynamic_add", this::dynamicAdd);
        r.put("/appapi/users/dynamic_del", this::dynamicDel);
        r.put("/appapi/users/my_user_list", this::myUserList);
        r.put("/appapi/visitorrecord/add", this::visitorAdd);
    }

    /** phone, password -> LoginBean {uid, userType (string), mobile, user_nickname}. */
    private Object login(Map<String, String> p) {
        User u = st().userByMobile(str(p, "phone"));
        if (u == null || !u.password.equals(str(p, "password"))) {
            return fail("账号或密码错误");
        }
        return ok("登录成功", obj("uid", u.uid, "userType", String.valueOf(u.userType),
                "mobile", u.mobile, "user_nickname", u.user_nickname));
    }

    /** An HTML page showing a fresh 4-digit picture code (in the element with id "code"). */
    private Object captcha(Map<String, String> p) {
        String code = String.format("%04d", random.nextInt(10000));
        captchas.add(code);
        lastCaptcha = code;
        return new BackendServer.Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head>"
                + "<body style=\"margin:0;background:#eef3ff;text-align:center\">"
                + "<div id=\"code\" style=\"font-size:48px;font-weight:bold;letter-spacing:8px;color:#3355cc\">"
                + code + "</div></body></html>");
    }

    /** phone -> sends a 6-digit code (logged). */
    private Object sendCode(Map<String, String> p) {
        String phone = str(p, "phone");
        if (phone.isEmpty()) {
            return fail("请输入手机号");
        }
        if (st().userByMobile(phone) == null) {
            return fail("手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": code " + code);
        return ok("验证码已发送");
    }

    /** phone, img_code, code -> checks both codes, then "sends" a new 6-digit password. */
    private Object forgetPass(Map<String, String> p) {
        String phone = str(p, "phone");
        if (phone.isEmpty()) {
            return fail("请输入手机号");
        }
        User u = st().userByMobile(phone);
        if (u == null) {
            return fail("手机号未注册");
        }
        String img = str(p, "img_code");
        if (!captchas.contains(img)) {
            return fail("图形验证码错误");
        }
        String sms = smsCodes.get(phone);
        if (sms == null || !sms.equals(str(p, "code"))) {
            return fail("短信验证码错误");
        }
        captchas.remove(img);
        smsCodes.remove(phone);
        u.password = String.format("%06d", random.nextInt(1000000));
        System.out.println("SMS to " + phone + ": new password " + u.password);
        return ok("新密码已发送到您的手机");
    }

    /** uid, old_pass, new_pass. */
    private Object modifyPass(Map<String, String> p) {
        User u = st().user(num(p, "uid"));
        if (u == null) {
            return fail("用户不存在");
        }
        if (!u.password.equals(str(p, "old_pass"))) {
            return fail("原密码错误");
        }
        if (str(p, "new_pass").isEmpty()) {
            return fail("请输入新密码");
        }
        u.password = str(p, "new_pass");
        return ok("修改成功");
    }

    /** uid and any of user_nickname, occupation, province, city, area, intro (absent ones stay). */
    private Object modifyUserinfo(Map<String, String> p) {
        User u = st().user(num(p, "uid"));
        if (u == null) {
            return fail("用户不存在");
        }
        if (p.containsKey("user_nickname")) {
            if (str(p, "user_nickname").isEmpty()) {
                return fail("请输入昵称");
            }
            u.user_nickname = str(p, "user_nickname");
        }
        if (p.containsKey("occupation")) {
            u.occupation = str(p, "occupation");
        }
        if (p.containsKey("province")) {
            u.province = str(p, "province");
        }
        if (p.containsKey("city")) {
            u.city = str(p, "city");
        }
        if (p.containsKey("area")) {
            u.area = str(p, "area");
        }
        if (p.containsKey("intro")) {
            u.intro = str(p, "intro");
        }
        return ok("修改成功");
    }

    /**
     * uid -> GetUserInfoBean: followCount = users this user follows, favoritesCount = this user's
     * favourites of content (types 1, 2, 4, 5), fansnum = users following this user.
     */
    private Object getUserinfo(Map<String, String> p) {
        User u = st().user(num(p, "uid"));
        if (u == null) {
            return fail("用户不存在");
        }
        int favs = 0;
        for (Mark m : st().favorites) {
            if (m.uid == u.uid && m.type != 3) {
                favs++;
            }
        }
        return ok("获取成功", obj("uid", u.uid, "headsmall", u.headsmall, "user_nickname", u.user_nickname,
                "mobile", u.mobile, "occupation", u.occupation, "province", u.province, "city", u.city,
                "area", u.area, "intro", u.intro, "followCount", followCount(u.uid), "favoritesCount", favs,
                "fansnum", fans(u.uid), "userType", u.userType));
    }

    /** uid -> all dynamics of that user, newest first; code 1 with [] when none. */
    private Object dynamicList(Map<String, String> p) {
        int uid = num(p, "uid");
        User u = st().user(uid);
        List<Object> rows = new ArrayList<>();
        for (Dynamic d : reversed(st().dynamics)) {
            if (d.uid == uid) {
                rows.add(obj("dynamic_id", d.dynamic_id, "content", d.content, "create_time", d.create_time,
                        "image", u == null ? "" : u.headsmall, "nick", u == null ? "" : u.user_nickname));
            }
        }
        return ok("获取成功", rows);
    }

    /** uid, content -> "发布成功". */
    private Object dynamicAdd(Map<String, String> p) {
        int uid = num(p, "uid");
        if (st().user(uid) == null) {
            return fail("用户不存在");
        }
        if (str(p, "content").isEmpty()) {
            return fail("请输入内容");
        }
        Dynamic d = new Dynamic();
        d.dynamic_id = st().nextId();
        d.uid = uid;
        d.content = str(p, "content");
        d.create_time = now();
        st().dynamics.add(d);
        return ok("发布成功");
    }

    /** uid, dynamic_id -> "删除成功" (only the owner's). */
    private Object dynamicDel(Map<String, String> p) {
        int uid = num(p, "uid");
        int id = num(p, "dynamic_id");
        boolean removed = st().dynamics.removeIf(d -> d.uid == uid && d.dynamic_id == id);
        return removed ? ok("删除成功") : fail("动态不存在");
    }

    /**
     * uid, page, [keyword on nickname or phone] -> the other users with is_follow (the requester
     * follows them), followCount (users they follow), fansnum and give (likes on their
     * promotions). An empty page is code 0 "暂无数据" / "没有更多数据了": SearchActivity hides the
     * list and shows the message.
     */
    private Object myUserList(Map<String, String> p) {
        int uid = num(p, "uid");
        String keyword = str(p, "keyword");
        List<Object> rows = new ArrayList<>();
        for (User u : st().users) {
            if (u.uid == uid) {
                continue;
            }
            if (!keyword.isEmpty() && !contains(u.user_nickname, keyword) && !contains(u.mobile, keyword)) {
                continue;
            }
            rows.add(obj("userId", u.uid, "userName", u.user_nickname, "userPhoto", u.headsmall,
                    "is_follow", follows(uid, u.uid) ? 1 : 0, "followCount", followCount(u.uid), "fansnum", fans(u.uid),
                    "give", likesReceived(u.uid)));
        }
        return pageOrFail(rows, p);
    }

    /** user_id (visited card), cover_user_id (visitor), browse_type -> "访客记录添加成功". */
    private Object visitorAdd(Map<String, String> p) {
        Visit v = new Visit();
        v.user_id = num(p, "user_id");
        v.cover_user_id = num(p, "cover_user_id");
        v.browse_type = num(p, "browse_type");
        v.create_time = now();
        st().visits.add(v);
        return ok("访客记录添加成功");
    }

    private boolean follows(int uid, int target) {
        for (Mark m : st().favorites) {
            if (m.type == 3 && m.uid == uid && m.target == target) {
                return true;
            }
        }
        return false;
    }

    private int followCount(int uid) {
        int n = 0;
        for (Mark m : st().favorites) {
            if (m.type == 3 && m.uid == uid) {
                n++;
            }
        }
        return n;
    }

    private int fans(int uid) {
        int n = 0;
        for (Mark m : st().favorites) {
            if (m.type == 3 && m.target == uid) {
                n++;
            }
        }
        return n;
    }

    private int likesReceived(int uid) {
        int n = 0;
        for (Mark m : st().fabulous) {
            Extension e = (m.type == 4 || m.type == 5) ? st().extension(m.target) : null;
            if (e != null && e.uid == uid) {
                n++;
            }
        }
        return n;
    }
}
