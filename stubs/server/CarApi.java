/* Stand-in for the app's backend, which can't be had: vehicles, their ownership proof, the member's ID verification and member settings. */
package server;

import com.google.gson.JsonObject;

import java.util.Map;

final class CarApi extends Api {
    CarApi(State st) { super(st); }

    @Override
    void routes(Map<String, Fn> m) {
        get(m, "vehicle/list", r -> ok(all(vehicles(user(r)))));
        get(m, "plate/list", r -> ok(all(vehicles(user(r)))));
        post(m, "vehicle/bind", r -> {
            JsonObject u = user(r);
            String plate = r.p("plate").toUpperCase();
            need(plate.length() >= 7, "车牌号格式不正确");
            need(!r.p("plateColor").isEmpty(), "请选择车牌颜色");
            JsonObject other = st.find("vehicles", "plate", plate);
            need(other == null || !State.s(other, "userId").equals(State.s(u, "id")), "该车辆已绑定");
            if (other != null) {
                JsonObject taken = fail("该车辆已被其他用户绑定");
                taken.addProperty("code", "100206");
                return taken;
            }
            need(vehicles(u).size() < 5, "最多绑定5辆车");
            JsonObject v = new JsonObject();
            v.addProperty("userId", State.s(u, "id"));
            v.addProperty("plate", plate);
            v.addProperty("plateColor", r.p("plateColor"));
            v.addProperty("approvalStatus", "0");
            for (String k : new String[]{"owenerName", "vehNo", "drivingLic", "panorama", "reason"}) v.addProperty(k, "");
            v.addProperty("sysTime", String.valueOf(State.now()));
            st.arr("vehicles").add(v);
            return ok("");
        });
        post(m, "vehicle/unbind", r -> { st.arr("vehicles").remove(own(r)); return ok(""); });
        post(m, "vehicle/approval", r -> {
            String[] keys = {"owenerName", "vehNo", "drivingLic", "panorama"};
            for (String k : keys) need(!r.p(k).isEmpty(), "请完善车辆认证信息");
            need(st.files.containsKey(r.p("drivingLic")) && st.files.containsKey(r.p("panorama")), "请上传车辆照片");
            JsonObject v = mine(r);
            if (v == null) { // an appeal for a plate another member has bound, kept for review
                need(st.find("vehicles", "plate", r.p("plate").toUpperCase()) != null, "未找到该车辆");
                v = pick(r.body, "plate", "plateColor");
                v.addProperty("userId", State.s(user(r), "id"));
                st.arr("appeals").add(v);
            }
            for (String k : keys) v.addProperty(k, r.p(k));
            v.addProperty("approvalStatus", "1");
            v.addProperty("reason", "");
            return ok("");
        });
        get(m, "config/member", r -> {
            JsonObject c = st.root.getAsJsonObject("config"), o = new JsonObject();
            need(c.has(r.p("ctrlKey")), "配置不存在");
            o.addProperty("ctrlKey", r.p("ctrlKey"));
            o.addProperty("ctrlValue", State.s(c, r.p("ctrlKey")));
            return ok(o);
        });
        get(m, "authentication", r -> {
            JsonObject a = user(r).getAsJsonObject("authentication");
            return ok(a == null ? null : a.deepCopy());
        });
        post(m, "authentication/approval", r -> {
            JsonObject u = user(r), a = pick(r.body, "realName", "sex", "tel", "idNum", "frontPic", "sidePic");
            need(!r.p("realName").isEmpty() && r.p("idNum").length() == 18, "请填写正确的姓名和身份证号");
            need(st.files.containsKey(r.p("frontPic")) && st.files.containsKey(r.p("sidePic")), "请上传身份证照片");
            JsonObject old = u.getAsJsonObject("authentication");
            need(old == null || !"0".equals(State.s(old, "authenticationStatus")), "认证审核中");
            a.addProperty("approvalOpinions", "");
            a.addProperty("authenticationStatus", "0");
            u.add("authentication", a);
            return ok("");
        });
    }

    private java.util.List<JsonObject> vehicles(JsonObject u) {
        return st.list("vehicles", v -> State.s(v, "userId").equals(State.s(u, "id")));
    }

    private JsonObject own(Api.Req r) {
        JsonObject v = mine(r);
        need(v != null, "未找到该车辆");
        return v;
    }

    /** The member's vehicle named by plate and plateColor, or null. */
    private JsonObject mine(Api.Req r) {
        for (JsonObject v : vehicles(user(r)))
            if (State.s(v, "plate").equalsIgnoreCase(r.p("plate")) && State.s(v, "plateColor").equals(r.p("plateColor"))) return v;
        return null;
    }
}
