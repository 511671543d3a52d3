/*
 * Holds the backend's whole state in memory, read from the classpath resource seed.json by Gson in
 * load(), which throws IllegalStateException when the resource is missing or cannot be read. The
 * lookup helpers scan their lists in order and return the first match. When nothing matches, user,
 * userByMobile, item and extension return null, and industryName returns an empty string. nextId()
 * hands out ids to records made at run time by pre-incrementing seq, so the first id it returns is
 * 1001 unless the seed sets seq.
 */
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's whole state, mapped by Gson from the classpath resource "seed.json"
 * (stubs/data/seed.json). Field names are the seed's keys. Seed ids stay below 1000; records made
 * at run time take ids from {@link #nextId()}.
 */
class Model {
    List<User> users = new ArrayList<>();
    List<Industry> industries = new ArrayList<>();
    List<IndustryFollow> industryFollows = new ArrayList<>();
    List<Trade> trades = new ArrayList<>();
    List<Item> articles = new ArrayList<>();
    List<Item> videos = new ArrayList<>();
    List<Item> posters = new ArrayList<>();
    List<Extension> extensions = new ArrayList<>();
    List<Cat> speechcraftCats = new ArrayList<>();
    List<Script> scripts = new ArrayList<>();
    List<Dynamic> dynamics = new ArrayList<>();
    /** type: 1 article, 2 video, 3 user (a follow), 4 promotion article, 5 promotion video. */
    List<Mark> favorites = new ArrayList<>();
    /** type: 1 article, 2 video, 4 promotion article, 5 promotion video. */
    List<Mark> fabulous = new ArrayList<>();
    List<Customer> customers = new ArrayList<>();
    List<SearchKey> searchKeys = new ArrayList<>();
    List<ExportLog> exports = new ArrayList<>();
    List<Visit> visits = new ArrayList<>();
    int seq = 1000;

    int nextId() {
        return ++seq;
    }

    User user(int uid) {
        for (User u : users) {
            if (u.uid == uid) {
                return u;
            }
        }
        return null;
    }

    User userByMobile(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    static Item item(List<Item> list, int id) {
        for (Item i : list) {
            if (i.id == id) {
                return i;
            }
        }
        return null;
    }

    Extension extension(int id) {
        for (Extension e : extensions) {
            if (e.extension_id == id) {
                return e;
            }
        }
        return null;
    }

    String industryName(int id) {
        for (Industry i : industries) {
            if (i.catId == id) {
                return i.catName;
            }
        }
        return "";
    }

    static Model load() {
        InputStream in = Model.class.getClassLoader().getResourceAsStream("seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is not on the class path (stubs/data)");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, Model.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    static class User {
        int uid;
        String mobile;
        String password;
        String user_nickname = "";
        String headsmall = "";
        String occupation = "";
        String province = "";
        String city = "";
        String area = "";
        String intro = "";
        int userType;
    }

    static class Industry {
        int catId;
        String catName;
    }

    /** One followed industry of a user for a content type (1 article, 2 video, 3 poster). */
    static class IndustryFollow {
        int uid;
        int type;
        int industry_id;
        int sort;
    }

    static class Trade {
        int id;
        String tradeName;
    }

    /** An article, a video or a poster. */
    static class Item {
        int id;
        String title;
        String content = "";
        String coverImg = "";
        int industry_id;
        String create_time = "";
    }

    /** A promotion of a user; type 1 article, 2 video. */
    static class Extension {
        int extension_id;
        int uid;
        int type;
        String title;
        String content = "";
        String coverImg = "";
        String create_time = "";
    }

    static class Cat {
        int cat_id;
        int uid;
        String cat_name;
    }

    static class Script {
        int speechcraft_id;
        int uid;
        int cat_id;
        String content;
    }

    static class Dynamic {
        int dynamic_id;
        int uid;
        String content;
        String create_time = "";
    }

    /** A favourite or a like: user uid marked target of the given type. */
    static class Mark {
        int id;
        int uid;
        int type;
        int target;
        String create_time = "";
    }

    static class Customer {
        int customer_id;
        int uid;
        int customer_type;
        String company_name = "";
        String tel = "";
        String province = "";
        String city = "";
        String area = "";
        String address = "";
        String search_key = "";
        String create_time = "";
        /** Flags set by modify_status: 1 Excel export, 2 contacts import, 3 call, 4 SMS. */
        boolean exported;
        boolean imported;
        boolean called;
        boolean sms;
    }

    static class SearchKey {
        int uid;
        int customer_type;
        String search_key;
    }

    static class ExportLog {
        int export_id;
        int uid;
        int count;
        String create_time = "";
        List<Integer> customer_ids = new ArrayList<>();
    }

    static class Visit {
        int user_id;
        int cover_user_id;
        int browse_type;
        String create_time = "";
    }
}
