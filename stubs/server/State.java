/* Stand-in for the app's backend, which can't be had: its in-memory state, loaded from seed.json. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class State {
    JsonObject root;
    final Map<String, String> sms = new HashMap<>(), captcha = new HashMap<>();
    final Map<String, Integer> smsCount = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    String lastTrade, url = "";
    private int seq;

    void load() {
        try (Reader in = new InputStreamReader(ParkingServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
        long now = State.now();
        times(root, now);
        sms.clear(); captcha.clear(); smsCount.clear(); files.clear();
        lastTrade = null;
        seq = 0;
        for (JsonElement n : arr("images")) files.put(n.getAsString(), FileApi.png(n.getAsString(), 96, 96));
        JsonObject v = root.getAsJsonObject("version");
        files.put(s(v, "file"), FileApi.zip("version.txt", s(v, "versionName")));
    }

    private static final Pattern REL = Pattern.compile("([@$#])([+-]\\d+)([mhd]?)");

    /** Turns the seed's relative times ('@-95', '$+20d', '#-3d') into times from now. */
    static void times(JsonElement e, long now) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement c = en.getValue();
                Matcher m = c.isJsonPrimitive() && c.getAsJsonPrimitive().isString() ? REL.matcher(c.getAsString()) : null;
                if (m != null && m.matches()) {
                    long unit = "d".equals(m.group(3)) ? 86400000L : "h".equals(m.group(3)) ? 3600000L : 60000L;
                    long t = now + Long.parseLong(m.group(2)) * unit;
                    en.setValue(new JsonPrimitive("#".equals(m.group(1)) ? String.valueOf(t) : "$".equals(m.group(1)) ? date(t) : time(t)));
                } else times(c, now);
            }
        } else if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) times(c, now);
    }

    JsonArray arr(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    List<JsonObject> list(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(name)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject find(String name, String k, String v) {
        List<JsonObject> l = list(name, o -> s(o, k).equals(v));
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject member(String idOrPhone) {
        if (idOrPhone == null || idOrPhone.isEmpty()) return null;
        JsonObject m = find("members", "id", idOrPhone);
        return m != null ? m : find("members", "userCode", idOrPhone);
    }

    /** The member's bound plates as "plate|colour". */
    Set<String> plates(JsonObject member) {
        Set<String> out = new TreeSet<>();
        for (JsonObject v : list("vehicles", o -> s(o, "userId").equals(s(member, "id")))) out.add(plateKey(v));
        return out;
    }

    static String plateKey(JsonObject o) { return s(o, "plate") + "|" + s(o, "plateColor"); }

    /** The road section or parking lot a record or arrear happened at. */
    JsonObject range(JsonObject rec) {
        JsonObject r = find("sections", "code", s(rec, "range"));
        return r != null ? r : find("parklots", "code", s(rec, "range"));
    }

    String next(String prefix) { return prefix + new SimpleDateFormat("yyMMddHHmmss").format(State.now()) + String.format(java.util.Locale.ROOT, "%03d", ++seq % 1000); }

    /** Wall-clock time, read past Robolectric's rewriting of System.currentTimeMillis in instrumented classes. */
    static long now() { return java.time.Instant.now().toEpochMilli(); }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static BigDecimal m(JsonObject o, String k) {
        try { return new BigDecimal(s(o, k)); } catch (NumberFormatException e) { return BigDecimal.ZERO; }
    }

    static String money(BigDecimal b) { return b.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static String time(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(t); }

    static String date(long t) { return new SimpleDateFormat("yyyy-MM-dd").format(t); }

    /** Epoch ms of "yyyy-MM-dd[ HH:mm[:ss]]" (or of a ms number); -1 when unreadable. */
    static long ms(String s) {
        if (s == null || s.isEmpty()) return -1;
        if (s.matches("\\d{10,}")) return Long.parseLong(s);
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd", "yyyy年MM月dd日", "yyyyMMdd"}) {
            try { return new SimpleDateFormat(f).parse(s).getTime(); } catch (ParseException ignored) { }
        }
        return -1;
    }

    /** The charge of a stay under the rule of its section or lot: free minutes, then a price per started hour, capped per day. */
    BigDecimal fee(JsonObject rec) {
        JsonObject r = range(rec);
        long end = s(rec, "endTime").isEmpty() ? State.now() : ms(s(rec, "endTime"));
        long min = Math.max(0, (end - ms(s(rec, "startTime"))) / 60000);
        if (r == null || min <= m(r, "freeMinutes").longValue()) return BigDecimal.ZERO.setScale(2);
        BigDecimal cap = m(r, "capPrice"), hour = m(r, "hourPrice");
        BigDecimal day = hour.multiply(BigDecimal.valueOf((min % 1440 + 59) / 60)).min(cap);
        return cap.multiply(BigDecimal.valueOf(min / 1440)).add(day).setScale(2, RoundingMode.HALF_UP);
    }

    /** What is still owed on a record. */
    BigDecimal due(JsonObject rec) { return fee(rec).subtract(m(rec, "alreadPayMoney")).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP); }

    static String duration(long ms) { long min = Math.max(0, ms / 60000); return (min / 60) + "小时" + (min % 60) + "分"; }

    void walletRecord(JsonObject member, String orderType, BigDecimal money) {
        JsonObject w = new JsonObject();
        w.addProperty("userId", s(member, "id"));
        w.addProperty("orderType", orderType);
        w.addProperty("changeMoney", money(money));
        w.addProperty("opTime", String.valueOf(State.now()));
        arr("walletRecords").add(w);
    }

    /** Takes money from the member's wallet, failing when the balance is short. */
    void debit(JsonObject member, BigDecimal money, String orderType) {
        BigDecimal bal = m(member, "overagePrice");
        Api.need(bal.compareTo(money) >= 0, "余额不足");
        member.addProperty("overagePrice", money(bal.subtract(money)));
        walletRecord(member, orderType, money);
    }
}
