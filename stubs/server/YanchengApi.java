/* Stand-in for the app's backend, which can't be had: the older version's (com.welrania.yancheng) UserService under
 * /yancheng_app-inf/, its pay hosts (/alipay-srv/, /wx-srv/, /wallet-srv/) and its file server upload, on the same state. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class YanchengApi extends Api {
    private static final String D = "/yancheng_app-inf/";
    /** Vehicle approval (current version) to review status (older version): 1 in review, 0 passed, 2 rejected. */
    private static final Map<String, String> CAR_STATUS = Map.of("1", "1", "2", "0", "3", "2", "0", "2");
    /** Real-name status (current version) to the older one: 1 in review, 2 passed, 3 rejected. */
    private static final Map<String, String> AUTH_STATUS = Map.of("0", "1", "1", "2", "2", "3");

    YanchengApi(State st) { super(st); }

    @Override
    void routes(Map<String, Fn> m) {
        Map<String, Fn> other = new HashMap<>();
        new AccountApi(st).routes(other);
        new ContentApi(st).routes(other);
        new FileApi(st).routes(other);
        Fn send = other.get("GET " + A + "user/send/register_identifying_code");
        get(m, D + "user/send/register_identifying_code", send);
        get(m, D + "user/send/login_identifying_code", r -> { need(st.member(r.p("phoneNum")) != null, "该手机号未注册"); return send.call(r); });
        get(m, D + "user/check_register_code", r -> { sms(r.p("phoneNum"), r.p("msgpwd"), false); return ok(""); });
        post(m, D + "complain", other.get("POST " + A + "complain"));
        post(m, D + "overage/is_auto", other.get("POST " + A + "overage/is_auto"));
        get(m, D + "customer/phone", other.get("GET " + A + "customer/phone"));
        post(m, "/file-srv/upload.do", other.get("POST /yancheng_file-srv/upload.do"));
        account(m);
        cars(m);
        parking(m);
        pay(m);
    }

    private void account(Map<String, Fn> m) {
        post(m, D + "user/register", r -> {
            String phone = r.p("usercode");
            need(phone.matches("1\\d{10}"), "手机号格式不正确");
            need(st.member(phone) == null, "该手机号已注册");
            need(!r.p("pwd").isEmpty(), "密码不能为空");
            sms(phone, r.p("msgpwd"), true);
            int id = 10000;
            for (JsonObject u : st.list("members", u -> true)) id = Math.max(id, Integer.parseInt(State.s(u, "id")));
            JsonObject u = new JsonObject();
            u.addProperty("id", String.valueOf(id + 1));
            u.addProperty("userCode", phone);
            u.addProperty("pwd", r.p("pwd"));
            u.addProperty("payPwd", "");
            u.addProperty("userName", phone);
            u.addProperty("nickName", r.p("nickname"));
            u.addProperty("sex", "");
            u.addProperty("userPic", "");
            u.addProperty("overagePrice", "0.00");
            u.addProperty("isAuto", "1");
            st.arr("members").add(u);
            return ok("");
        });
        post(m, D + "user/login", r -> {
            JsonObject u = st.member(r.p("usercode"));
            need(u != null, "该手机号未注册");
            if ("0".equals(r.p("type"))) sms(r.p("usercode"), r.p("password"), true);
            else need(State.s(u, "pwd").equals(r.p("password")), "密码错误");
            u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            u.addProperty("clientid", r.p("clientid"));
            return ok(pick(u, "id", "userCode", "userName", "nickName", "sex", "userPic", "payPwd", "token"));
        });
        get(m, D + "user/change_pay_psw", r -> {
            JsonObject u = phone(r);
            need(r.p("newPayPsw").matches("\\d{6}"), "支付密码须为6位数字");
            sms(r.p("phoneNum"), r.p("randomCode"), true);
            u.addProperty("payPwd", r.p("newPayPsw"));
            return ok("");
        });
        get(m, D + "user/set_pay_psw", r -> {
            JsonObject u = phone(r);
            need(r.p("payPsw").matches("\\d{6}"), "支付密码须为6位数字");
            u.addProperty("payPwd", r.p("payPsw"));
            return ok("");
        });
        get(m, D + "user/reset_login_psw", r -> {
            JsonObject u = phone(r);
            need(!r.p("newLoginPsw").isEmpty(), "密码不能为空");
            sms(r.p("phoneNum"), r.p("randomCode"), true);
            u.addProperty("pwd", r.p("newLoginPsw"));
            return ok("");
        });
        get(m, D + "user/change_login_psw", r -> {
            JsonObject u = phone(r);
            need(State.s(u, "pwd").equals(r.p("olderPsw")), "原密码错误");
            need(!r.p("newPsw").isEmpty(), "新密码不能为空");
            u.addProperty("pwd", r.p("newPsw"));
            return ok("");
        });
        post(m, D + "user/change", r -> {
            JsonObject u = st.member(r.p("usercode"));
            need(u != null, "用户不存在");
            u.addProperty("sex", r.p("sex"));
            u.addProperty("nickName", r.p("nickname"));
            u.addProperty("userPic", r.p("userpic"));
            return ok("");
        });
        get(m, D + "authentication/detail", r -> {
            JsonObject a = member(r).getAsJsonObject("authentication");
            if (a == null) return ok(null);
            JsonObject o = pick(a, "realName", "sex", "tel", "idNum", "frontPic", "sidePic");
            o.addProperty("authenticationStatus", AUTH_STATUS.get(State.s(a, "authenticationStatus")));
            return ok(o);
        });
        for (String p : new String[]{"insert", "update"}) post(m, D + "authentication/" + p, r -> {
            JsonObject u = member(r), a = pick(r.body, "realName", "sex", "tel", "idNum", "frontPic", "sidePic");
            need(!r.p("realName").isEmpty() && !r.p("idNum").isEmpty(), "请填写姓名和身份证号");
            need(!r.p("frontPic").isEmpty() && !r.p("sidePic").isEmpty(), "请上传身份证照片");
            JsonObject old = u.getAsJsonObject("authentication");
            need(old == null || "2".equals(State.s(old, "authenticationStatus")), "认证审核中");
            a.addProperty("approvalOpinions", "");
            a.addProperty("authenticationStatus", "0");
            u.add("authentication", a);
            return ok("");
        });
        get(m, D + "overage/detail_money", r -> {
            JsonObject u = member(r), o = pick(u, "overagePrice", "isAuto");
            o.addProperty("usercouponscount", String.valueOf(st.list("coupons", c -> State.s(c, "userId").equals(State.s(u, "id"))).size()));
            return ok(o);
        });
        get(m, D + "wallet_payment/record", r -> {
            JsonObject u = member(r);
            List<JsonObject> l = st.list("walletRecords", w -> State.s(w, "userId").equals(State.s(u, "id")));
            l.sort(Comparator.comparing((JsonObject w) -> Long.parseLong(State.s(w, "opTime"))).reversed());
            l.replaceAll(w -> {
                JsonObject o = pick(w, "changeMoney", "sysTime=opTime");
                o.addProperty("opType", "0".equals(State.s(w, "orderType")) ? "0" : "1");
                return o;
            });
            return ok(ok(page(l, r)));
        });
        get(m, D + "app/version", r -> ok(pick(st.root.getAsJsonObject("version"), "versionName", "versionCode", "versionMsg")));
    }

    private void cars(Map<String, Fn> m) {
        get(m, D + "plate/list", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject v : vehicles(member(r))) a.add(car(v));
            return ok(a);
        });
        get(m, D + "plate/detail", r -> {
            JsonObject v = st.list("vehicles", x -> State.s(x, "plate").equals(r.p("plate")) && State.s(x, "plateColor").equals(r.p("platecolor")))
                    .stream().findFirst().orElse(null);
            need(v != null, "未找到该车辆");
            return ok(car(v));
        });
        post(m, D + "plate/insert", r -> {
            JsonObject u = member(r);
            String plate = r.p("plate").toUpperCase();
            need(plate.length() >= 7 && !r.p("plateColor").isEmpty(), "车牌号格式不正确");
            for (String k : new String[]{"userName", "vehNo", "drivingLic", "panorama"}) need(!r.p(k).isEmpty(), "请完善车辆信息");
            JsonObject v = st.find("vehicles", "plate", plate);
            need(v == null || State.s(v, "userId").equals(State.s(u, "id")), "该车辆已被其他用户绑定");
            need(v != null || vehicles(u).size() < 5, "最多绑定5辆车");
            need(v == null || !"1".equals(State.s(v, "approvalStatus")), "该车辆正在审核中");
            if (v == null) {
                v = new JsonObject();
                v.addProperty("userId", State.s(u, "id"));
                v.addProperty("plate", plate);
                v.addProperty("sysTime", String.valueOf(State.now()));
                st.arr("vehicles").add(v);
            }
            v.addProperty("plateColor", r.p("plateColor"));
            v.addProperty("owenerName", r.p("userName"));
            for (String k : new String[]{"vehNo", "drivingLic", "panorama"}) v.addProperty(k, r.p(k));
            v.addProperty("approvalStatus", "1");
            v.addProperty("reason", "");
            return ok("");
        });
        post(m, D + "plate/delete", r -> {
            JsonObject u = member(r);
            JsonObject v = vehicles(u).stream().filter(x -> State.s(x, "plate").equals(r.p("plate"))
                    && State.s(x, "plateColor").equals(r.p("platecolor"))).findFirst().orElse(null);
            need(v != null, "未找到该车辆");
            st.arr("vehicles").remove(v);
            return ok("");
        });
    }

    private void parking(Map<String, Fn> m) {
        get(m, D + "parkingUserCache", r -> ok(all(beans(records(plates(r.p("plates"), r.p("plateColors")), "0", false)))));
        get(m, D + "parklot/list", r -> ok(all(beans(records(plates(r.p("plate"), r.p("plateColor")), "1", false)))));
        get(m, D + "parkingUserHis", r -> ok(ok(page(beans(records(plates(r.p("plates"), r.p("plateColors")), "0", true)), r))));
        get(m, D + "parklot/pagination", r -> ok(ok(page(beans(records(plates(r.p("plate"), r.p("plateColor")), "1", true)), r))));
        get(m, D + "parklot/already_pay_pagination", r -> {
            List<JsonObject> l = records(plates(r.p("plate"), r.p("plateColor")), "1", true);
            l.removeIf(x -> !"10".equals(State.s(x, "recordStatus")));
            return ok(ok(page(beans(l), r)));
        });
        get(m, D + "hisDetail", r -> ok(payments(r, "payType", "actualMoney", "receivableMoney", "opTime")));
        get(m, D + "parklot/his_detail", r -> ok(payments(r, "terminalSrc", "actualMoney", "receivableMoney", "sysTime")));
        get(m, D + "chargingrules/berth", r -> {
            JsonObject rec = berth(r.p("berthCode"), false), o = new JsonObject();
            need(rec != null, "无效泊位号");
            o.addProperty("rules", State.s(st.range(rec), "description"));
            return ok(o);
        });
        get(m, D + "parkRecordList", r -> {
            JsonObject rec = berth(r.p("berthCode"), true);
            if (rec == null) return ok(null);
            JsonObject range = st.range(rec), o = pick(rec, "plate", "plateColor", "recordId=recordCode", "chargeStart=startTime");
            o.addProperty("nowPrice", State.money(st.due(rec)));
            o.addProperty("hourFee", State.s(range, "hourPrice"));
            o.addProperty("maxFee", State.s(range, "capPrice"));
            return ok(o);
        });
        get(m, D + "pay/prepay_money", r -> {
            JsonObject rec = berth(r.p("berthCode"), true);
            need(rec != null, "无效泊位号");
            need(State.ms(r.p("endTime")) > State.now(), "离开时间须晚于当前时间");
            JsonObject until = rec.deepCopy();
            until.addProperty("endTime", r.p("endTime"));
            return ok(State.money(st.due(until)));
        });
        get(m, D + "arrearsRecordList", r -> {
            JsonObject u = st.member(r.p("usercode"));
            Set<String> own = u == null ? Set.of() : st.plates(u);
            List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject a : st.list("arrears", x -> "0".equals(State.s(x, "paid")))) {
                JsonObject rec = st.find("records", "recordCode", State.s(a, "recordCode"));
                boolean match = r.p("plate").isEmpty() ? own.contains(State.plateKey(rec)) : State.s(rec, "plate").equalsIgnoreCase(r.p("plate"))
                        && (r.p("plateColor").isEmpty() || State.s(rec, "plateColor").equals(r.p("plateColor")));
                if (!match) continue;
                JsonObject o = pick(rec, "plate", "startTime", "endTime");
                o.addProperty("sectionname", State.s(st.range(rec), "name"));
                o.add("arrearMoney", a.get("arrearMoney"));
                o.add("arrearCode", a.get("arrearCode"));
                out.add(o);
            }
            out.sort(Comparator.comparing((JsonObject x) -> State.s(x, "startTime")).reversed());
            return ok(ok(page(out, r)));
        });
        get(m, D + "parklot/select", r -> {
            double lat = Double.parseDouble(r.p("latitude")), lng = Double.parseDouble(r.p("longitude"));
            JsonArray a = new JsonArray();
            for (String list : new String[]{"parklots", "sections"}) for (JsonObject p : st.list(list, x -> true)) {
                JsonObject o = pick(p, "name", "address", "lat", "lng", "berthNum=berthTotalNum", "emptyNum=berthEmptyNum", "rules=description");
                double dy = (Double.parseDouble(State.s(p, "lat")) - lat) * 111.32, dx = (Double.parseDouble(State.s(p, "lng")) - lng) * 111.32 * Math.cos(Math.toRadians(lat));
                o.addProperty("distance", String.format(java.util.Locale.ROOT, "%.2f", Math.sqrt(dx * dx + dy * dy)));
                a.add(o);
            }
            return ok(a);
        });
    }

    private void pay(Map<String, Fn> m) {
        // wallet: open an order, pay it with the 6-digit password, or drop it
        post(m, "/wallet-srv/arrears/order", r -> ok(wallet(trade(r, arrears(r)))));
        post(m, "/wallet-srv/prepay/order", r -> ok(wallet(trade(r, prepay(r)))));
        post(m, D + "pay/arrears", r -> ok(wallet(trade(r, arrears(r)))));
        post(m, D + "pay/prebuy", r -> ok(wallet(trade(r, prepay(r)))));
        for (String p : new String[]{"arrears/pay", "prepay/pay"}) post(m, "/wallet-srv/" + p, r -> {
            JsonObject u = member(r), t = open(r.p("traOrderCode"));
            need(State.s(t, "userId").equals(State.s(u, "id")) && sign(t).equals(r.p("signature")), "订单不存在");
            if (!State.s(u, "payPwd").equals(r.p("password"))) {
                JsonObject o = fail("支付密码错误");
                o.addProperty("code", "100007");
                return o;
            }
            BigDecimal amount = State.m(t, "amount");
            PayApi.amount(st, State.s(t, "kind"), u, t.getAsJsonObject("req"));
            st.debit(u, amount, State.s(t, "walletType"));
            PayApi.apply(st, State.s(t, "kind"), u, t.getAsJsonObject("req"), amount);
            t.addProperty("status", "1");
            return ok("1");
        });
        // Alipay (alipay-srv) and WeChat Pay (wx-srv): an order for the payment platform, paid when it reports back to /pay/notify
        for (String host : new String[]{"/alipay-srv/", "/wx-srv/"}) {
            boolean ali = host.startsWith("/alipay");
            post(m, host + "app_arrears/order", r -> ok(platform(trade(r, arrears(r)), ali)));
            post(m, host + "app_prepay/order", r -> ok(platform(trade(r, prepay(r)), ali)));
            post(m, host + "app_recharge/order", r -> {
                JsonObject req = new JsonObject();
                req.addProperty("rechargeMoney", r.p("totalFee"));
                return ok(platform(trade(r, new Object[]{"recharge", req, "0"}), ali));
            });
            for (String p : new String[]{"app_arrears/reset_arrears", "app_prepay/reset_prepay"}) post(m, host + p, r -> cancel(r.p("traOrderCode")));
            post(m, host + "app_recharge/order_reset", r -> cancel(r.p("rechargeCode")));
        }
        for (String p : new String[]{"arrears/reset_arrears", "prepay/reset_prepay"}) {
            post(m, "/wallet-srv/" + p, r -> cancel(r.p("traOrderCode")));
            post(m, D + p, r -> cancel(r.p("traOrderCode")));
        }
    }

    /** The member named by userId, id, usercode or userCode. */
    private JsonObject member(Api.Req r) {
        for (String k : new String[]{"userId", "id", "usercode", "userCode"}) if (!r.p(k).isEmpty()) {
            JsonObject u = st.member(r.p(k));
            need(u != null, "用户不存在");
            return u;
        }
        throw new Fail("用户不存在");
    }

    private JsonObject phone(Api.Req r) {
        JsonObject u = st.member(r.p("phoneNum"));
        need(u != null, "该手机号未注册");
        return u;
    }

    /** Checks an SMS code; use=true spends it. */
    private void sms(String phone, String code, boolean use) {
        need(!code.isEmpty() && code.equals(st.sms.get(phone)), "短信验证码错误");
        if (use) st.sms.remove(phone);
    }

    private List<JsonObject> vehicles(JsonObject u) { return st.list("vehicles", v -> State.s(v, "userId").equals(State.s(u, "id"))); }

    private static JsonObject car(JsonObject v) {
        JsonObject o = pick(v, "plate", "plateColor", "panorama", "userName=owenerName", "sysTime", "vehNo", "drivingLic", "reason");
        o.addProperty("status", CAR_STATUS.get(State.s(v, "approvalStatus")));
        return o;
    }

    /** "plate|colour" keys of two comma lists given side by side. */
    private static Set<String> plates(String plates, String colors) {
        String[] p = plates.split(","), c = colors.split(",");
        Set<String> out = new HashSet<>();
        for (int i = 0; i < p.length; i++) out.add(p[i] + "|" + (i < c.length ? c[i] : ""));
        return out;
    }

    /** Stays of one type ("0" road, "1" car park) of the plates, finished or still going, newest first. */
    private List<JsonObject> records(Set<String> plates, String type, boolean ended) {
        List<JsonObject> l = st.list("records", x -> type.equals(State.s(x, "type")) && plates.contains(State.plateKey(x))
                && State.s(x, "endTime").isEmpty() != ended);
        l.sort(Comparator.comparing((JsonObject x) -> State.s(x, "startTime")).reversed());
        return l;
    }

    /** A stay as the older version's ParkBean. */
    private List<JsonObject> beans(List<JsonObject> recs) {
        List<JsonObject> a = new java.util.ArrayList<>();
        for (JsonObject rec : recs) {
            boolean road = "0".equals(State.s(rec, "type"));
            JsonObject o = pick(rec, "plate", "plateColor", "pic", "recordStatus", "recordId=recordCode", "prepayMoney=alreadPayMoney", "prepayTime=alreadPayMoneyTime",
                    road ? "chargeStart=startTime" : "startTime", road ? "chargeEnd=endTime" : "endTime");
            o.addProperty(road ? "sectionName" : "parkingName", State.s(st.range(rec), "name"));
            o.addProperty("berthCode", berthCode(rec));
            o.addProperty("payMoney", State.money(st.due(rec)));
            if (State.s(rec, "endTime").isEmpty()) o.addProperty("time", String.valueOf(Math.max(0, State.now() - State.ms(State.s(rec, "startTime")))));
            a.add(o);
        }
        return a;
    }

    /** A berth's number: the digits of its road or car park code, then the last three of the stay's code. */
    private static String berthCode(JsonObject rec) {
        String code = State.s(rec, "recordCode").replaceAll("\\D", "");
        return State.s(rec, "range").replaceAll("\\D", "") + code.substring(Math.max(0, code.length() - 3));
    }

    /** The stay at a berth: the one going on, else (unless current) the latest. */
    private JsonObject berth(String code, boolean current) {
        List<JsonObject> l = st.list("records", x -> berthCode(x).equals(code));
        l.sort(Comparator.comparing((JsonObject x) -> State.s(x, "endTime").isEmpty()).thenComparing(x -> State.s(x, "startTime")).reversed());
        return l.isEmpty() || current && !State.s(l.get(0), "endTime").isEmpty() ? null : l.get(0);
    }

    /** The payments booked on a stay; app payments while parked ("11") show as type 6 / terminal 0, the rest as 7 / 1. */
    private JsonArray payments(Api.Req r, String typeKey, String money1, String money2, String timeKey) {
        JsonObject rec = st.find("records", "recordCode", r.p("recordId"));
        need(rec != null, "停车记录不存在");
        JsonArray a = new JsonArray();
        for (JsonElement e : rec.getAsJsonArray("payments")) {
            JsonObject p = e.getAsJsonObject(), o = new JsonObject();
            boolean pre = "11".equals(State.s(p, "orderType"));
            o.addProperty(typeKey, "payType".equals(typeKey) ? (pre ? "6" : "7") : (pre ? "0" : "1"));
            o.addProperty(money1, State.s(p, "payMoney"));
            o.addProperty(money2, State.s(p, "payMoney"));
            o.addProperty(timeKey, State.s(p, "opTime"));
            a.add(o);
        }
        return a;
    }

    /** {kind, request as PayApi reads it, wallet record type} for arrears named by comma-separated codes. */
    private Object[] arrears(Api.Req r) {
        JsonObject req = new JsonObject();
        JsonArray codes = new JsonArray();
        for (String c : r.p("arrearsCodes").split(",")) if (!c.isEmpty()) codes.add(c);
        req.add("arrearCode", codes);
        return new Object[]{"arrear", req, "4"};
    }

    /** The prepay of a stay until applyActualDuration minutes after its start, booked as a payment to settle. */
    private Object[] prepay(Api.Req r) {
        JsonObject u = member(r), rec = st.find("records", "recordCode", r.p("recordId"));
        need(rec != null && State.s(rec, "plate").equals(r.p("plate")) && State.s(rec, "endTime").isEmpty(), "停车记录不存在");
        JsonObject until = rec.deepCopy();
        if (!r.p("applyActualDuration").isEmpty())
            until.addProperty("endTime", State.time(State.ms(State.s(rec, "startTime")) + Long.parseLong(r.p("applyActualDuration")) * 60000L));
        JsonObject p = new JsonObject(), req = new JsonObject();
        p.addProperty("boPostpaidCode", st.next("H"));
        p.addProperty("recordCode", State.s(rec, "recordCode"));
        p.addProperty("userId", State.s(u, "id"));
        p.addProperty("payMoney", State.money(st.due(until)));
        p.addProperty("paid", "0");
        st.arr("postpaids").add(p);
        req.addProperty("boPostpaidCode", State.s(p, "boPostpaidCode"));
        req.addProperty("recordCode", State.s(rec, "recordCode"));
        return new Object[]{"section", req, "0".equals(State.s(rec, "type")) ? "1" : "2"};
    }

    /** A payment order, remembered until paid, cancelled, or reported paid by the platform (PayApi.complete). */
    private JsonObject trade(Api.Req r, Object[] what) {
        JsonObject u = member(r), t = new JsonObject(), req = (JsonObject) what[1];
        BigDecimal amount = PayApi.amount(st, (String) what[0], u, req);
        need(amount.signum() > 0, "无需支付");
        t.addProperty("tradeNo", st.next("T"));
        t.addProperty("kind", (String) what[0]);
        t.addProperty("userId", State.s(u, "id"));
        t.addProperty("amount", State.money(amount));
        t.addProperty("status", "0");
        t.addProperty("walletType", (String) what[2]);
        t.add("req", req);
        st.arr("trades").add(t);
        st.lastTrade = State.s(t, "tradeNo");
        return t;
    }

    private JsonObject open(String tradeNo) {
        JsonObject t = st.find("trades", "tradeNo", tradeNo);
        need(t != null && "0".equals(State.s(t, "status")), "订单不存在");
        return t;
    }

    private Object cancel(String tradeNo) {
        open(tradeNo).addProperty("status", "2");
        return ok("");
    }

    private String sign(JsonObject t) { return PayApi.md5(State.s(t, "tradeNo") + State.s(t, "amount") + State.s(st.root.getAsJsonObject("pay"), "key")); }

    private JsonObject wallet(JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("tradeOrderCode", State.s(t, "tradeNo"));
        o.addProperty("signature", sign(t));
        return o;
    }

    /** The order as Alipay's order fields (ali) or WeChat Pay's request fields. */
    private JsonObject platform(JsonObject t, boolean ali) {
        JsonObject pay = st.root.getAsJsonObject("pay"), o = new JsonObject();
        String subject = "recharge".equals(State.s(t, "kind")) ? "钱包充值" : "arrear".equals(State.s(t, "kind")) ? "欠费补缴" : "停车费";
        if (ali) {
            String[][] kv = {{"partner", State.s(pay, "alipayPartner")}, {"seller_id", State.s(pay, "alipaySeller")}, {"out_trade_no", State.s(t, "tradeNo")},
                    {"subject", subject}, {"body", subject + State.s(t, "amount") + "元"}, {"total_fee", State.s(t, "amount")},
                    {"notify_url", st.url + "/pay/notify"}, {"service", "mobile.securitypay.pay"}, {"payment_type", "1"},
                    {"_input_charset", "utf-8"}, {"it_b_pay", "30m"}, {"show_url", "m.alipay.com"}};
            StringBuilder signed = new StringBuilder();
            for (String[] p : kv) {
                o.addProperty(p[0], p[1]);
                signed.append(signed.length() == 0 ? "" : "&").append(p[0]).append("=\"").append(p[1]).append('"');
            }
            o.addProperty("sign", PayApi.md5(signed + State.s(pay, "key")));
            o.addProperty("sign_type", "MD5");
        } else {
            o = PayApi.wechat(st, t);
            o.addProperty("outTradeNo", State.s(t, "tradeNo"));
        }
        return o;
    }
}
