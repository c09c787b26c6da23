/* Stand-in for the app's backend, which can't be had: wallet payments and the orders handed to Alipay and WeChat Pay. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class PayApi extends Api {
    private static final String[][] KINDS = {{"pay_section", "section", "1"}, {"pay_parklot", "parklot", "2"}, {"pay_arrear", "arrear", "4"},
            {"card", "card", "5"}, {"recharge", "recharge", ""}};
    private static final Map<String, String> SUBJECT = Map.of("section", "路内停车费", "parklot", "停车场停车费", "arrear", "欠费补缴",
            "card", "购卡", "recharge", "钱包充值", "month", "月租缴费");

    PayApi(State st) { super(st); }

    @Override
    void routes(Map<String, Fn> m) {
        for (String[] k : KINDS) {
            if (!k[2].isEmpty()) post(m, k[0] + "/overage", r -> {
                JsonObject u = user(r);
                BigDecimal amount = amount(st, k[1], u, r.body);
                checkPayPwd(u, r);
                need(amount.signum() > 0, "无需支付");
                st.debit(u, amount, k[2]);
                apply(st, k[1], u, r.body, amount);
                return ok("");
            });
            post(m, k[0] + "/zfb_order", r -> ok(alipay(trade(k[1], r))));
            post(m, k[0] + "/wx_order", r -> ok(wechat(st, trade(k[1], r))));
        }
        post(m, "month_vehicle/pay/alipay", r -> ok(alipay(trade("month", r))));
        post(m, "month_vehicle/pay/wx", r -> ok(wechat(st, trade("month", r))));
        post(m, "pay_section/business", r -> {
            JsonObject u = user(r), rec = record(u, r.p("recordCode"), "0");
            need(State.s(rec, "vipType").isEmpty(), "该车辆无需缴费");
            JsonObject p = new JsonObject();
            p.addProperty("boPostpaidCode", st.next("H"));
            p.addProperty("recordCode", State.s(rec, "recordCode"));
            p.addProperty("userId", State.s(u, "id"));
            p.addProperty("payMoney", State.money(st.due(rec)));
            p.addProperty("paid", "0");
            st.arr("postpaids").add(p);
            return ok(pick(p, "boPostpaidCode", "payMoney"));
        });
        post(m, "pay_parklot/business", r -> {
            JsonObject u = user(r), rec = record(u, r.p("recordCode"), "1");
            JsonObject o = st.list("orders", x -> State.s(x, "recordCode").equals(r.p("recordCode")) && "0".equals(State.s(x, "orderStatus")))
                    .stream().findFirst().orElse(null);
            if (o == null) o = order(st, u, "1", rec, st.due(rec), "0");
            o.addProperty("actualMoney", State.money(st.due(rec)));
            o.addProperty("payableMoney", State.money(st.due(rec)));
            return ok(pick(o, "boPkinCode=id", "payMoney=actualMoney"));
        });
        get(m, "overage/record", r -> {
            JsonObject u = user(r);
            List<JsonObject> l = st.list("walletRecords", w -> State.s(w, "userId").equals(State.s(u, "id")));
            l.sort(Comparator.comparing((JsonObject w) -> Long.parseLong(State.s(w, "opTime"))).reversed());
            l.replaceAll(w -> pick(w, "changeMoney", "opTime", "orderType"));
            return ok(page(l, r));
        });
        post(m, "/pay/notify", r -> new Reply(200, "text/plain", (complete(st, r.p("out_trade_no")) ? "success" : "fail").getBytes(StandardCharsets.UTF_8)));
    }

    private JsonObject record(JsonObject u, String code, String type) {
        JsonObject rec = st.find("records", "recordCode", code);
        need(rec != null && type.equals(State.s(rec, "type")) && st.plates(u).contains(State.plateKey(rec)), "停车记录不存在");
        need(!"10".equals(State.s(rec, "recordStatus")), "该停车记录已结清");
        return rec;
    }

    /** What the payment of a kind costs; fails when its target is unknown or already paid. */
    static BigDecimal amount(State st, String kind, JsonObject u, JsonObject req) {
        String id = State.s(u, "id");
        switch (kind) {
            case "section": {
                JsonObject p = st.find("postpaids", "boPostpaidCode", State.s(req, "boPostpaidCode"));
                need(p != null && State.s(p, "userId").equals(id) && State.s(p, "recordCode").equals(State.s(req, "recordCode")), "订单不存在");
                need("0".equals(State.s(p, "paid")), "订单已支付");
                return State.m(p, "payMoney");
            }
            case "parklot": {
                JsonObject o = st.find("orders", "id", State.s(req, "boPkinCode"));
                need(o != null && State.s(o, "userId").equals(id), "订单不存在");
                need("0".equals(State.s(o, "orderStatus")), "订单已支付");
                return State.m(o, "actualMoney");
            }
            case "arrear": {
                JsonElement codes = req.get("arrearCode");
                need(codes != null && codes.isJsonArray() && codes.getAsJsonArray().size() > 0, "请选择欠费记录");
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonElement c : codes.getAsJsonArray()) {
                    JsonObject a = st.find("arrears", "arrearCode", c.getAsString());
                    need(a != null, "欠费记录不存在");
                    need("0".equals(State.s(a, "paid")), "欠费已缴纳");
                    sum = sum.add(State.m(a, "arrearMoney"));
                }
                return sum;
            }
            case "card": {
                JsonObject b = st.find("boCards", "boCardCode", State.s(req, "boCardCode"));
                need(b != null && State.s(b, "userId").equals(id), "订单不存在");
                need("0".equals(State.s(b, "paid")), "订单已支付");
                return State.m(b, "payMoney");
            }
            case "recharge": {
                BigDecimal money = State.m(req, "rechargeMoney");
                need(money.signum() > 0 && money.compareTo(new BigDecimal("5000")) <= 0, "充值金额须在0.01至5000元之间");
                return money;
            }
            default: {
                JsonObject apply = CardApi.approvedMonth(st, id, State.s(req, "plate"), State.s(req, "plateColor"));
                need(apply != null, "该车辆未通过月租审核");
                return State.m(st.find("districts", "code", State.s(apply, "districtCode")), "money");
            }
        }
    }

    /** Carries out a paid payment (wallet debit or third-party money already taken). */
    static void apply(State st, String kind, JsonObject u, JsonObject req, BigDecimal amount) {
        String now = State.time(State.now());
        switch (kind) {
            case "section": {
                JsonObject p = st.find("postpaids", "boPostpaidCode", State.s(req, "boPostpaidCode"));
                p.addProperty("paid", "1");
                JsonObject rec = st.find("records", "recordCode", State.s(p, "recordCode"));
                paid(st, rec, amount, "11");
                order(st, u, "1", rec, amount, "10");
                break;
            }
            case "parklot": {
                JsonObject o = st.find("orders", "id", State.s(req, "boPkinCode"));
                o.addProperty("orderStatus", "10");
                JsonObject rec = st.find("records", "recordCode", State.s(o, "recordCode"));
                if (rec != null) paid(st, rec, amount, "12");
                break;
            }
            case "arrear":
                for (JsonElement c : req.getAsJsonArray("arrearCode")) {
                    JsonObject a = st.find("arrears", "arrearCode", c.getAsString());
                    a.addProperty("paid", "1");
                    JsonObject rec = st.find("records", "recordCode", State.s(a, "recordCode"));
                    if (rec != null) paid(st, rec, State.m(a, "arrearMoney"), "20");
                }
                break;
            case "card": {
                JsonObject b = st.find("boCards", "boCardCode", State.s(req, "boCardCode"));
                b.addProperty("paid", "1");
                JsonObject c = pick(b, "id=boCardCode", "userId", "cardCode", "plate", "plateColor", "validTime", "invalidTime");
                st.arr("userCards").add(c);
                JsonObject o = st.find("orders", "id", State.s(b, "orderId"));
                if (o != null) o.addProperty("orderStatus", "10");
                break;
            }
            case "recharge":
                u.addProperty("overagePrice", State.money(State.m(u, "overagePrice").add(amount)));
                st.walletRecord(u, "0", amount);
                break;
            default: {
                JsonObject apply = CardApi.approvedMonth(st, State.s(u, "id"), State.s(req, "plate"), State.s(req, "plateColor"));
                long from = Math.max(State.ms(State.s(req, "validTime")), 0);
                if (from == 0) from = State.now();
                JsonObject r = pick(req, "plate", "plateColor");
                r.addProperty("userId", State.s(u, "id"));
                r.addProperty("money", State.money(amount));
                r.addProperty("rangeName", State.s(st.find("districts", "code", State.s(apply, "districtCode")), "rangeName"));
                r.addProperty("validTime", State.date(from));
                r.addProperty("invalidTime", State.date(from + 30L * 86400000L));
                st.arr("monthRecords").add(r);
            }
        }
        System.out.println("[server] paid " + kind + " " + State.money(amount) + " by " + State.s(u, "userCode") + " at " + now);
    }

    /** Books a payment on a parking record; a finished record with nothing left owed is settled, a stay still going that the app prepaid ("11") is marked "8". */
    private static void paid(State st, JsonObject rec, BigDecimal amount, String orderType) {
        long now = State.now();
        rec.addProperty("alreadPayMoney", State.money(State.m(rec, "alreadPayMoney").add(amount)));
        rec.addProperty("alreadPayMoneyTime", State.time(now));
        JsonObject p = new JsonObject();
        p.addProperty("opTime", State.time(now));
        p.addProperty("orderType", orderType);
        p.addProperty("payMoney", State.money(amount));
        rec.getAsJsonArray("payments").add(p);
        if (!State.s(rec, "endTime").isEmpty() && (st.due(rec).signum() == 0 || "20".equals(orderType))) rec.addProperty("recordStatus", "10");
        else if (State.s(rec, "endTime").isEmpty() && "11".equals(orderType)) rec.addProperty("recordStatus", "8");
    }

    static JsonObject order(State st, JsonObject u, String type, JsonObject rec, BigDecimal amount, String status) {
        JsonObject o = pick(rec, "recordCode", "plate", "plateColor");
        o.addProperty("id", st.next("D"));
        o.addProperty("userId", State.s(u, "id"));
        o.addProperty("type", type);
        o.addProperty("name", State.s(st.range(rec), "name"));
        long end = State.s(rec, "endTime").isEmpty() ? State.now() : State.ms(State.s(rec, "endTime"));
        o.addProperty("timeOrCode", State.duration(end - State.ms(State.s(rec, "startTime"))));
        o.addProperty("createTime", State.time(State.now()));
        o.addProperty("payableMoney", State.money(amount));
        o.addProperty("actualMoney", State.money(amount));
        o.addProperty("chargeDeductionMoney", "");
        o.addProperty("couponDeductionMoney", "");
        o.addProperty("orderStatus", status);
        st.arr("orders").add(o);
        return o;
    }

    /** A third-party order for the request, remembered until the payment platform reports it paid. */
    private JsonObject trade(String kind, Api.Req r) {
        JsonObject u = user(r), t = new JsonObject();
        BigDecimal amount = amount(st, kind, u, r.body);
        need(amount.signum() > 0, "无需支付");
        t.addProperty("tradeNo", st.next("T"));
        t.addProperty("kind", kind);
        t.addProperty("userId", State.s(u, "id"));
        t.addProperty("amount", State.money(amount));
        t.addProperty("status", "0");
        t.add("req", r.body.deepCopy());
        st.arr("trades").add(t);
        st.lastTrade = State.s(t, "tradeNo");
        return t;
    }

    static boolean complete(State st, String tradeNo) {
        JsonObject t = st.find("trades", "tradeNo", tradeNo);
        if (t == null || !"0".equals(State.s(t, "status"))) return false;
        JsonObject u = st.member(State.s(t, "userId"));
        try {
            amount(st, State.s(t, "kind"), u, t.getAsJsonObject("req"));
        } catch (Fail f) {
            return false;
        }
        t.addProperty("status", "1");
        apply(st, State.s(t, "kind"), u, t.getAsJsonObject("req"), State.m(t, "amount"));
        return true;
    }

    private JsonObject alipay(JsonObject t) {
        JsonObject pay = st.root.getAsJsonObject("pay"), o = new JsonObject();
        String[][] kv = {{"partner", State.s(pay, "alipayPartner")}, {"seller_id", State.s(pay, "alipaySeller")}, {"out_trade_no", State.s(t, "tradeNo")},
                {"subject", SUBJECT.get(State.s(t, "kind"))}, {"body", SUBJECT.get(State.s(t, "kind")) + State.s(t, "amount") + "元"},
                {"total_fee", State.s(t, "amount")}, {"notify_url", st.url + "/pay/notify"}, {"service", "mobile.securitypay.pay"},
                {"payment_type", "1"}, {"_input_charset", "utf-8"}, {"it_b_pay", "30m"}, {"show_url", "m.alipay.com"}};
        StringBuilder signed = new StringBuilder();
        for (String[] p : kv) {
            o.addProperty(p[0], p[1]);
            signed.append(signed.length() == 0 ? "" : "&").append(p[0]).append("=\"").append(p[1]).append('"');
        }
        o.addProperty("sign", md5(signed + State.s(pay, "key")));
        o.addProperty("sign_type", "MD5");
        return o;
    }

    static JsonObject wechat(State st, JsonObject t) {
        JsonObject pay = st.root.getAsJsonObject("pay"), o = new JsonObject();
        o.addProperty("partnerid", State.s(pay, "wxPartner"));
        // The prepay id here is built locally from the trade number, while in WeChat Pay it is
        // issued by WeChat's own order service, which this stub never contacts.
        o.addProperty("prepayid", "wx" + State.s(t, "tradeNo"));
        o.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("timestamp", String.valueOf(State.now() / 1000));
        o.addProperty("packages", "Sign=WXPay");
        o.addProperty("sign", md5("noncestr=" + State.s(o, "noncestr") + "&package=Sign=WXPay&partnerid=" + State.s(o, "partnerid")
                + "&prepayid=" + State.s(o, "prepayid") + "&timestamp=" + State.s(o, "timestamp") + "&key=" + State.s(pay, "key")).toUpperCase());
        return o;
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format(java.util.Locale.ROOT, "%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
