/* Stand-in for the app's backend, which can't be had: parking near a point, and the place search that the AMap stand-in asks for. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class MapApi extends Api {
    private static final double NEAR = 5000;

    MapApi(State st) { super(st); }

    @Override
    void routes(Map<String, Fn> m) {
        get(m, "range", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : near(r, "sections", "parklots")) {
                JsonObject o = pick(p, "code", "name", "lat", "lng");
                o.addProperty("type", st.find("sections", "code", State.s(p, "code")) != null ? "0" : "1");
                a.add(o);
            }
            return ok(a);
        });
        get(m, "range/section", r -> ok(berths(near(r, "sections"))));
        get(m, "range/parklot", r -> ok(berths(near(r, "parklots"))));
        get(m, "range/recommend", r -> {
            for (JsonObject p : near(r, "parklots")) if (Integer.parseInt(State.s(p, "berthEmptyNum")) > 0) return ok(berths(List.of(p)).get(0));
            return ok(null);
        });
        get(m, "/amap/poi", r -> {
            List<JsonObject> l = search(r);
            int size = Math.max(1, r.i("size", 20)), from = (Math.max(1, r.i("page", 1)) - 1) * size;
            JsonArray a = new JsonArray();
            for (int i = from; i < l.size() && i < from + size; i++) {
                JsonObject p = l.get(i), o = pick(p, "poiId=code", "title=name", "snippet=address", "adName");
                o.addProperty("lat", Double.parseDouble(State.s(p, "lat")));
                o.addProperty("lng", Double.parseDouble(State.s(p, "lng")));
                o.addProperty("distance", p.has("d") ? (int) Math.round(p.get("d").getAsDouble()) : -1);
                o.addProperty("cityName", p.has("city") ? State.s(p, "city") : State.s(st.root.getAsJsonObject("city"), "name"));
                a.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("pois", a);
            return out;
        });
        get(m, "/amap/tips", r -> {
            JsonArray a = new JsonArray();
            JsonObject city = st.root.getAsJsonObject("city");
            for (JsonObject p : search(r)) {
                if (a.size() >= 10) break;
                JsonObject o = pick(p, "poiId=code", "name", "address");
                o.addProperty("district", State.s(city, "province") + State.s(city, "name") + State.s(p, "adName"));
                o.addProperty("lat", Double.parseDouble(State.s(p, "lat")));
                o.addProperty("lng", Double.parseDouble(State.s(p, "lng")));
                a.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("tips", a);
            return out;
        });
    }

    /** Copies of the places of the lists within NEAR metres of lat/lng (all when no point is given), nearest first, with distance "d". */
    private List<JsonObject> near(Api.Req r, String... lists) {
        List<JsonObject> out = new ArrayList<>();
        for (String n : lists) for (JsonObject p : st.list(n, x -> true)) {
            JsonObject c = p.deepCopy();
            Double d = dist(r, c);
            if (d != null) c.addProperty("d", d);
            if (d == null || d <= NEAR) out.add(c);
        }
        out.sort(Comparator.comparingDouble(c -> c.has("d") ? c.get("d").getAsDouble() : 0));
        return out;
    }

    /** Sections, lots and points of interest in the asked city whose name or address holds the keywords. */
    private List<JsonObject> search(Api.Req r) {
        String c = r.p("city"), k = r.p("keywords").toLowerCase();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.list("pois", x -> true)) out.add(p.deepCopy());
        for (String n : new String[]{"sections", "parklots"}) for (JsonObject p : st.list(n, x -> true)) out.add(p.deepCopy());
        out.removeIf(p -> !inCity(p, c) || !(State.s(p, "name") + " " + State.s(p, "address")).toLowerCase().contains(k));
        for (JsonObject p : out) { Double d = dist(r, p); if (d != null) p.addProperty("d", d); }
        out.sort(Comparator.comparingDouble(p -> p.has("d") ? p.get("d").getAsDouble() : 0));
        return out;
    }

    /** Whether the asked city c names the place's city: its own "city", else the seed's city, which a blank c asks for. */
    private boolean inCity(JsonObject p, String c) {
        JsonObject city = st.root.getAsJsonObject("city");
        if (p.has("city")) return !c.isEmpty() && (State.s(p, "city").contains(c) || c.contains(State.s(p, "city").replace("市", "")));
        return c.isEmpty() || State.s(city, "name").contains(c) || c.contains(State.s(city, "name").replace("市", ""))
                || c.equals(State.s(city, "cityCode")) || c.equals(State.s(city, "adCode"));
    }

    private JsonArray berths(List<JsonObject> places) {
        JsonArray a = new JsonArray();
        for (JsonObject p : places) {
            JsonObject o = pick(p, "code", "name", "address", "lat", "lng", "berthEmptyNum", "berthTotalNum", "description");
            if (p.has("d")) {
                double d = p.get("d").getAsDouble();
                o.addProperty("distance", d < 1000 ? Math.round(d) + "m" : String.format(java.util.Locale.ROOT, "%.1fkm", d / 1000));
            }
            a.add(o);
        }
        return a;
    }

    /** Metres from the request's lat/lng to a place, null when the request gives no point. */
    private static Double dist(Api.Req r, JsonObject p) {
        try {
            double lat1 = Double.parseDouble(r.p("lat")), lng1 = Double.parseDouble(r.p("lng"));
            double lat2 = Double.parseDouble(State.s(p, "lat")), lng2 = Double.parseDouble(State.s(p, "lng"));
            double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
            double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
            return 2 * 6371000 * Math.asin(Math.sqrt(h));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
