// Stand-in support for the map SDKs' location and POI search services (AMap, Baidu, Tencent), which
// need devices, keys and network that cannot be had here: loads the POI data file (classpath
// resource "poi.json") and does the filtering and paging that all three search stand-ins share.
package standin;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PoiData {

    /** The device position that the location stand-ins report. */
    public static class Device {
        public String province;
        public String city;
        public String district;
        public String adcode;
        public double latitude;
        public double longitude;
    }

    /** One business of the data file. */
    public static class Poi {
        public String name;
        public String type;
        public String address;
        public String tel;
        public String province;
        public String city;
        public String district;
        public String adcode;
        public double latitude;
        public double longitude;
    }

    private static class FileData {
        Device device;
        List<Poi> pois;
    }

    private static FileData data;

    private PoiData() {
    }

    private static synchronized FileData load() {
        if (data == null) {
            InputStream in = PoiData.class.getClassLoader().getResourceAsStream("poi.json");
            if (in == null) {
                throw new IllegalStateException("classpath resource poi.json not found");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                data = new Gson().fromJson(reader, FileData.class);
            } catch (java.io.IOException e) {
                throw new IllegalStateException("cannot read poi.json", e);
            }
            if (data.pois == null) {
                data.pois = new ArrayList<>();
            }
        }
        return data;
    }

    public static Device device() {
        return load().device;
    }

    /**
     * Searches the data file.
     *
     * @param keyword  contained in the name or the type; null or empty matches every POI
     * @param category contained in the type; null or empty matches every type
     * @param area     null or empty: anywhere; six digits: an adcode ("xx0000" a province,
     *                 "xxxx00" a city, otherwise one district); other text: region names such as
     *                 "北京市北京市朝阳区" (see {@link #inRegion})
     * @param radius   metres around (lat, lon); 0 or less means no circle. Circle results are
     *                 sorted by distance.
     */
    public static List<Poi> search(String keyword, String category, String area,
                                   double lat, double lon, int radius) {
        List<Poi> out = new ArrayList<>();
        for (Poi p : load().pois) {
            if (!isEmpty(keyword) && !(contains(p.name, keyword) || contains(p.type, keyword))) {
                continue;
            }
            if (!isEmpty(category) && !contains(p.type, category)) {
                continue;
            }
            if (!isEmpty(area)) {
                boolean ok = area.matches("\\d{6}") ? inAdcode(p, area) : inRegion(p, area);
                if (!ok) {
                    continue;
                }
            }
            if (radius > 0 && distance(lat, lon, p.latitude, p.longitude) > radius) {
                continue;
            }
            out.add(p);
        }
        if (radius > 0) {
            final double cLat = lat;
            final double cLon = lon;
            Collections.sort(out, new Comparator<Poi>() {
                @Override
                public int compare(Poi a, Poi b) {
                    return Double.compare(distance(cLat, cLon, a.latitude, a.longitude),
                            distance(cLat, cLon, b.latitude, b.longitude));
                }
            });
        }
        return out;
    }

    /** Page {@code pageNum} (1 = first) of {@code pageSize} items; a page past the end is empty. */
    public static <T> List<T> page(List<T> list, int pageNum, int pageSize) {
        List<T> out = new ArrayList<>();
        if (pageNum < 1 || pageSize < 1) {
            return out;
        }
        long from = (long) (pageNum - 1) * pageSize;
        for (long i = from; i < list.size() && i < from + pageSize; i++) {
            out.add(list.get((int) i));
        }
        return out;
    }

    /** "110000" a whole province, "110100" a city, any other code exactly one district. */
    public static boolean inAdcode(Poi p, String code) {
        if (p.adcode == null) {
            return false;
        }
        if (code.endsWith("0000")) {
            return p.adcode.startsWith(code.substring(0, 2));
        }
        if (code.endsWith("00")) {
            return p.adcode.startsWith(code.substring(0, 4));
        }
        return p.adcode.equals(code);
    }

    /**
     * A region given as text, e.g. "北京市北京市朝阳区", "北京市", "上海市黄浦区". Each level (province,
     * city, district) that the text names narrows the match; levels it does not name are free.
     * Text that names a place the data file does not hold (e.g. "广东省广州市越秀区") matches nothing.
     */
    public static boolean inRegion(Poi p, String region) {
        List<String> provinces = new ArrayList<>();
        List<String> cities = new ArrayList<>();
        List<String> districts = new ArrayList<>();
        for (Poi q : load().pois) {
            addIfNamed(provinces, q.province, region);
            addIfNamed(cities, q.city, region);
            addIfNamed(districts, q.district, region);
        }
        if (provinces.isEmpty() && cities.isEmpty() && districts.isEmpty()) {
            return false;
        }
        // Text left after the known names names a place the data file does not have.
        String rest = region;
        List<String> known = new ArrayList<>(provinces);
        known.addAll(cities);
        known.addAll(districts);
        for (String name : known) {
            rest = rest.replace(name, "");
        }
        for (String name : known) {
            rest = rest.replace(shortName(name), "");
        }
        if (!rest.trim().isEmpty()) {
            return false;
        }
        return (provinces.isEmpty() || provinces.contains(p.province))
                && (cities.isEmpty() || cities.contains(p.city))
                && (districts.isEmpty() || districts.contains(p.district));
    }

    private static void addIfNamed(List<String> names, String name, String region) {
        if (isEmpty(name) || names.contains(name)) {
            return;
        }
        if (region.contains(name) || region.contains(shortName(name))) {
            names.add(name);
        }
    }

    /** "北京市" → "北京", "浦东新区" → "浦东新"; names of two characters stay whole. */
    private static String shortName(String name) {
        if (name.length() > 2 && "省市区县".indexOf(name.charAt(name.length() - 1)) >= 0) {
            return name.substring(0, name.length() - 1);
        }
        return name;
    }

    /** Great-circle distance in metres (haversine). */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000.0;
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    private static boolean contains(String s, String part) {
        return s != null && s.contains(part);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
