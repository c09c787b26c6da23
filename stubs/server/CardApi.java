/* Stand-in for the app's backend, which can't be had: parking cards on sale and bought, and monthly (night) parking applications and passes. */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class CardApi extends Api {
    CardApi(State st) { super(st); }

    @Override
    void routes(Map<String, Fn> m) {
        get(m, "card/page", r -> {
            List<JsonObject> l = st.list("cards", c -> State.s(c, "range").contains(r.p("parklotName")));
            l.replaceAll(c -> pick(c, "code", "name", "price", "range", "term", "type"));
            return ok(page(l, r));
        });
        get(m, "range/parklot/name_list", r -> {
            List<String> names = new ArrayList<>();
            for (JsonObject p : st.list("parklots", p -> State.s(p, "name").contains(r.p("parklotName")))) names.add(State.s(p, "name"));
            return ok(names);
        });
        get(m, "card/user/valid", r -> ok(page(userCards(user(r), true), r)));
        get(m, "card/user/invalid", r -> ok(page(userCards(user(r), false), r)));
        post(m, "card/business_check", r -> { check(r); return ok(""); });
        post(m, "card/business", r -> {
            JsonObject card = check(r), u = user(r), b = pick(r.body, "cardCode", "plate", "plateColor");
            long from = State.ms(r.p("validTime"));
            b.addProperty("boCardCode", st.next("K"));
            b.addProperty("userId", State.s(u, "id"));
            b.addProperty("validTime", State.date(from));
            b.addProperty("invalidTime", State.date(from + (Long.parseLong(State.s(card, "term")) - 1) * 86400000L));
            b.addProperty("payMoney", State.s(card, "price"));
            b.addProperty("paid", "0");
            JsonObject o = pick(r.body, "plate", "plateColor");
            o.addProperty("id", st.next("D"));
            o.addProperty("userId", State.s(u, "id"));
            o.addProperty("type", "2");
            o.addProperty("name", State.s(card, "name"));
            o.addProperty("timeOrCode", State.s(b, "boCardCode"));
            o.addProperty("createTime", State.time(State.now()));
            o.addProperty("payableMoney", State.s(card, "price"));
            o.addProperty("actualMoney", State.s(card, "price"));
            o.addProperty("orderStatus", "0");
            st.arr("orders").add(o);
            b.addProperty("orderId", State.s(o, "id"));
            st.arr("boCards").add(b);
            return ok(pick(b, "boCardCode", "payMoney", "invalidTime"));
        });
        get(m, "system/district", r -> { user(r); return ok(all(st.list("districts", d -> true)).deepCopy()); });
        post(m, "month_vehicle/apply", r -> {
            JsonObject u = user(r);
            need(st.find("districts", "code", r.p("districtCode")) != null, "请选择所属区域");
            need(r.p("plate").length() >= 7 && !r.p("owenerName").isEmpty() && r.p("idNum").length() == 18, "请完善申请信息");
            for (String k : new String[]{"driverPic", "drivingPic", "frontPic", "sidePic", "housePic"}) need(!r.p(k).isEmpty(), "请上传全部证件照片");
            JsonObject old = apply(u, r.p("plate"), r.p("plateColor"));
            need(old == null || "3".equals(State.s(old, "approvalStatus")), "该车辆已提交申请");
            if (old != null) st.arr("monthApplies").remove(old);
            JsonObject a = pick(r.body, "address", "districtCode", "driverPic", "drivingPic", "frontPic", "housePic", "idNum",
                    "owenerMobile", "owenerName", "plate", "plateColor", "sidePic");
            a.addProperty("userId", State.s(u, "id"));
            a.addProperty("applicationTime", State.time(State.now()));
            a.addProperty("approvalStatus", "1");
            a.addProperty("reason", "");
            st.arr("monthApplies").add(a);
            return ok("");
        });
        get(m, "month_vehicle/apply/list", r -> {
            JsonObject u = user(r);
            return ok(all(st.list("monthApplies", a -> State.s(a, "userId").equals(State.s(u, "id")))).deepCopy());
        });
        post(m, "month_vehicle/apply/delete", r -> {
            JsonObject a = apply(user(r), r.p("plate"), r.p("plateColor"));
            need(a != null, "申请不存在");
            st.arr("monthApplies").remove(a);
            return ok("");
        });
        get(m, "month_vehicle/plate/list", r -> {
            JsonObject u = user(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : st.list("monthApplies", a -> State.s(a, "userId").equals(State.s(u, "id")) && "2".equals(State.s(a, "approvalStatus")))) {
                JsonObject o = pick(a, "plate", "plateColor"), d = st.find("districts", "code", State.s(a, "districtCode"));
                o.add("money", d.get("money"));
                o.add("rangeName", d.get("rangeName"));
                out.add(o);
            }
            return ok(all(out));
        });
        get(m, "month_vehicle/valid/list", r -> ok(page(monthRecords(user(r), true), r)));
        get(m, "month_vehicle/invalid/list", r -> ok(page(monthRecords(user(r), false), r)));
    }

    /** Checks a card purchase (card, own plate, start date from today, no overlapping card of the plate); returns the card. */
    private JsonObject check(Api.Req r) {
        JsonObject u = user(r), card = st.find("cards", "code", r.p("cardCode"));
        need(card != null, "卡不存在");
        need(st.plates(u).contains(r.p("plate") + "|" + r.p("plateColor")), "请选择已绑定的车辆");
        long from = State.ms(r.p("validTime")), today = State.ms(State.date(State.now()));
        need(from >= 0, "请选择生效时间");
        need(from >= today, "生效时间不能早于今天");
        for (JsonObject c : st.list("userCards", c -> State.s(c, "plate").equals(r.p("plate")) && State.s(c, "cardCode").equals(r.p("cardCode"))))
            need(State.ms(State.s(c, "invalidTime")) < from, "该车辆在所选时间已有此卡");
        return card;
    }

    private List<JsonObject> userCards(JsonObject u, boolean valid) {
        long today = State.ms(State.date(State.now()));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.list("userCards", c -> State.s(c, "userId").equals(State.s(u, "id")) && (State.ms(State.s(c, "invalidTime")) >= today) == valid)) {
            JsonObject o = pick(c, "id", "plate", "plateColor", "validTime", "invalidTime"), card = st.find("cards", "code", State.s(c, "cardCode"));
            for (String k : new String[]{"price", "range", "term", "type", "name"}) o.add(k, card.get(k));
            out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject x) -> State.s(x, "validTime")).reversed());
        return out;
    }

    private List<JsonObject> monthRecords(JsonObject u, boolean valid) {
        long today = State.ms(State.date(State.now()));
        List<JsonObject> l = st.list("monthRecords", x -> State.s(x, "userId").equals(State.s(u, "id")) && (State.ms(State.s(x, "invalidTime")) >= today) == valid);
        l.sort(Comparator.comparing((JsonObject x) -> State.s(x, "validTime")).reversed());
        l.replaceAll(x -> pick(x, "plate", "plateColor", "money", "rangeName", "validTime", "invalidTime"));
        return l;
    }

    private JsonObject apply(JsonObject u, String plate, String color) {
        return st.list("monthApplies", a -> State.s(a, "userId").equals(State.s(u, "id")) && State.s(a, "plate").equals(plate)
                && State.s(a, "plateColor").equals(color)).stream().findFirst().orElse(null);
    }

    static JsonObject approvedMonth(State st, String userId, String plate, String color) {
        return st.list("monthApplies", a -> State.s(a, "userId").equals(userId) && State.s(a, "plate").equals(plate)
                && State.s(a, "plateColor").equals(color) && "2".equals(State.s(a, "approvalStatus"))).stream().findFirst().orElse(null);
    }
}
