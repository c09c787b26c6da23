/* Stand-in for the app's backend, which can't be had: parking records, arrears, orders, reservations and car-moving requests. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ParkingApi extends Api {
    ParkingApi(State st) { super(st); }

    @Override
    void routes(Map<String, Fn> m) {
        get(m, "parking_record/cache", r -> {
            Set<String> plates = st.plates(user(r));
            JsonArray a = new JsonArray();
            for (JsonObject rec : records(x -> plates.contains(State.plateKey(x)) && State.s(x, "endTime").isEmpty())) a.add(cache(rec));
            return ok(a);
        });
        get(m, "parkingUserCache", r -> {
            String plates = "," + r.p("plates") + ",";
            JsonArray a = new JsonArray();
            for (JsonObject rec : records(x -> plates.contains("," + State.s(x, "plate") + ",") && State.s(x, "endTime").isEmpty())) a.add(cache(rec));
            return ok(a);
        });
        get(m, "parking_record/section_his/page", r -> ok(page(history(user(r), "0", "recordCode", "sectionName=name", "plate", "plateColor",
                "pic1=pic", "chargeStartTime=startTime", "chargeEndTime=endTime"), r)));
        get(m, "parking_record/parklot_his/page", r -> ok(page(history(user(r), "1", "recordCode", "parklotName=name", "plate", "plateColor",
                "inPic=pic", "inTime=startTime", "outTime=endTime"), r)));
        get(m, "parklot/list", r -> ok(all(rows(records(x -> "1".equals(State.s(x, "type")) && State.s(x, "plate").equals(r.p("plate"))
                && State.s(x, "plateColor").equals(r.p("plateColor"))), "recordId=recordCode", "parkingName=name", "plate", "plateColor",
                "pic", "startTime", "endTime", "recordStatus"))));
        get(m, "parking_record/section_his/detail", r -> {
            JsonObject rec = st.find("records", "recordCode", r.p("recordCode"));
            need(rec != null && st.plates(user(r)).contains(State.plateKey(rec)), "停车记录不存在");
            return ok(rec.getAsJsonArray("payments").deepCopy());
        });
        get(m, "parking_record/section_arrear/page", r -> {
            Set<String> plates = st.plates(user(r));
            return ok(page(arrears(a -> plates.contains(State.plateKey(a))), r));
        });
        get(m, "parking_record/section_arrear/temp_payment", r -> ok(page(arrears(a -> State.s(a, "plate").equalsIgnoreCase(r.p("plate"))
                && (r.p("plateColor").isEmpty() || State.s(a, "plateColor").equals(r.p("plateColor")))), r)));
        get(m, "arrearsRecordList", r -> {
            JsonObject u = st.member(r.p("usercode"));
            Set<String> plates = u == null ? Set.of() : st.plates(u);
            return ok(ok(page(arrears(a -> r.p("plate").isEmpty() ? plates.contains(State.plateKey(a))
                    : State.s(a, "plate").equals(r.p("plate")) && State.s(a, "plateColor").equals(r.p("plateColor"))), r)));
        });
        get(m, "app/order", r -> ok(page(orders(user(r), false), r)));
        get(m, "app/order/wait", r -> ok(page(orders(user(r), true), r)));
        post(m, "app/order/delete", r -> {
            JsonObject o = st.find("orders", "id", r.p("id"));
            need(o != null && State.s(o, "type").equals(r.p("type")), "订单不存在");
            st.arr("orders").remove(o);
            return ok("");
        });
        post(m, "parking_reserve/insert", r -> {
            JsonObject lot = plateAndLot(r);
            need(Integer.parseInt(State.s(lot, "berthEmptyNum")) > 0, "该停车场暂无空余车位");
            lot.addProperty("berthEmptyNum", String.valueOf(Integer.parseInt(State.s(lot, "berthEmptyNum")) - 1));
            return store("reservations", r, "parklotName", "plate", "plateColor", "userCode");
        });
        post(m, "parking_wrong/insert", r -> { plateAndLot(r); return store("wrongParkings", r, "parklotName", "plate", "plateColor", "userCode"); });
        post(m, "moving_record/insert", r -> {
            user(r);
            need(r.p("plate").length() >= 7, "车牌号格式不正确");
            need(!r.p("position").isEmpty(), "请填写车辆位置");
            return store("movingRecords", r, "pic1", "pic2", "pic3", "plate", "plateColor", "position", "reason", "userCode");
        });
    }

    private List<JsonObject> records(java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> l = st.list("records", p);
        l.sort(Comparator.comparing((JsonObject x) -> State.s(x, "startTime")).reversed());
        return l;
    }

    /** A record as the app's ParkingRecordCacheDto. */
    private JsonObject cache(JsonObject rec) {
        JsonObject range = st.range(rec), o = pick(rec, "recordCode", "type", "plate", "plateColor", "chargeStartTime=startTime",
                "alreadPayMoney", "alreadPayMoneyTime", "recordStatus", "vipType");
        o.addProperty("name", State.s(range, "name"));
        o.addProperty("description", State.s(range, "description"));
        o.addProperty("payMoney", State.money(st.due(rec)));
        o.addProperty("time", String.valueOf(Math.max(0, State.now() - State.ms(State.s(rec, "startTime")))));
        return o;
    }

    private List<JsonObject> rows(List<JsonObject> recs, String... keys) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject rec : recs) {
            JsonObject x = rec.deepCopy();
            x.addProperty("name", State.s(st.range(rec), "name"));
            out.add(pick(x, keys));
        }
        return out;
    }

    /** The member's finished stays of one type ("0" road, "1" lot), newest first. */
    private List<JsonObject> history(JsonObject u, String type, String... keys) {
        Set<String> plates = st.plates(u);
        return rows(records(x -> type.equals(State.s(x, "type")) && plates.contains(State.plateKey(x)) && !State.s(x, "endTime").isEmpty()), keys);
    }

    /** Unpaid arrears as SectionArrearPageDto rows. */
    private List<JsonObject> arrears(java.util.function.Predicate<JsonObject> plate) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject a : st.list("arrears", a -> "0".equals(State.s(a, "paid")))) {
            JsonObject rec = st.find("records", "recordCode", State.s(a, "recordCode"));
            JsonObject x = pick(rec, "plate", "plateColor", "pic1=pic", "startTime", "endTime");
            x.add("arrearCode", a.get("arrearCode"));
            x.add("arrearMoney", a.get("arrearMoney"));
            x.addProperty("sectionName", State.s(st.range(rec), "name"));
            if (plate.test(x)) out.add(x);
        }
        out.sort(Comparator.comparing((JsonObject x) -> State.s(x, "startTime")).reversed());
        return out;
    }

    private List<JsonObject> orders(JsonObject u, boolean waiting) {
        List<JsonObject> l = st.list("orders", o -> State.s(o, "userId").equals(State.s(u, "id")) && (!waiting || "0".equals(State.s(o, "orderStatus"))));
        l.sort(Comparator.comparing((JsonObject x) -> State.s(x, "createTime")).reversed());
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject o : l) out.add(pick(o, "id", "type", "plate", "plateColor", "name", "timeOrCode", "createTime", "payableMoney",
                "actualMoney", "chargeDeductionMoney", "couponDeductionMoney", "orderStatus"));
        return out;
    }

    /** Checks the member, plate and parking lot of a reservation-like request; returns the lot. */
    private JsonObject plateAndLot(Api.Req r) {
        need(st.plates(user(r)).contains(r.p("plate") + "|" + r.p("plateColor")), "请选择已绑定的车辆");
        JsonObject lot = st.find("parklots", "name", r.p("parklotName"));
        need(lot != null, "停车场不存在");
        return lot;
    }

    private Object store(String list, Api.Req r, String... keys) {
        JsonObject o = pick(r.body, keys);
        o.addProperty("id", st.next("M"));
        o.addProperty("createTime", State.time(State.now()));
        st.arr(list).add(o);
        return ok("");
    }
}
