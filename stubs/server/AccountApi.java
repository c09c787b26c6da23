/* Stand-in for the app's backend, which can't be had: account endpoints (SMS and image codes, register, login, passwords, profile, wallet balance). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

final class AccountApi extends Api {
    private static final SecureRandom RND = new SecureRandom();

    AccountApi(State st) { super(st); }

    @Override
    void routes(Map<String, Fn> m) {
        post(m, "member/register_verification_code", r -> smsRequest(r, false));
        post(m, "member/login_verification_code", r -> smsRequest(r, true));
        post(m, "member/reset_verification_code", r -> smsRequest(r, true));
        post(m, "member/verify_code", this::captchaImage);
        get(m, "user/send/register_identifying_code", r -> { send(r.p("phoneNum")); return ok(""); });
        get(m, "user/check_register_code", r -> { checkSms(r.p("phoneNum"), r.p("msgpwd")); return ok(""); });
        post(m, "member/register", this::register);
        post(m, "member/login", this::login);
        post(m, "member/reset_login_pwd", r -> {
            JsonObject u = st.member(r.p("userCode"));
            need(u != null, "该手机号未注册");
            need(!r.p("pwd").isEmpty(), "密码不能为空");
            checkSms(r.p("userCode"), r.p("msgPwd"));
            u.addProperty("pwd", r.p("pwd"));
            return ok("");
        });
        post(m, "member/change_login_pwd", r -> {
            JsonObject u = user(r);
            need(State.s(u, "pwd").equals(r.p("oldPwd")), "原密码错误");
            need(!r.p("newPwd").isEmpty(), "新密码不能为空");
            u.addProperty("pwd", r.p("newPwd"));
            return ok("");
        });
        post(m, "member/set_pay_pwd", r -> {
            JsonObject u = user(r);
            need(r.p("payPwd").matches("\\d{6}"), "支付密码须为6位数字");
            u.addProperty("payPwd", r.p("payPwd"));
            return ok("");
        });
        post(m, "member/reset_pay_pwd", r -> {
            JsonObject u = user(r);
            need(r.p("newPayPwd").matches("\\d{6}"), "支付密码须为6位数字");
            checkSms(State.s(u, "userCode"), r.p("msgPwd"));
            u.addProperty("payPwd", r.p("newPayPwd"));
            return ok("");
        });
        get(m, "member/detail", r -> ok(pick(user(r), "id", "userCode", "userName", "nickName", "sex", "userPic")));
        post(m, "member/change", r -> {
            JsonObject u = user(r);
            for (String k : new String[]{"nickName", "sex", "userPic"}) if (r.body.has(k)) u.addProperty(k, r.p(k));
            return ok("");
        });
        get(m, "mine", r -> {
            JsonObject u = user(r), o = pick(u, "nickName", "overagePrice", "payPwd", "sex", "userCode", "userPic");
            o.addProperty("authenticationStatus", State.s(u.getAsJsonObject("authentication"), "authenticationStatus"));
            o.addProperty("customerPhone", State.s(st.root, "customerPhone"));
            return ok(o);
        });
        get(m, "customer/phone", r -> ok(State.s(st.root, "customerPhone")));
        get(m, "overage/detail", r -> ok(pick(user(r), "overagePrice")));
        post(m, "overage/is_auto", r -> {
            need(r.p("isAuto").matches("[01]"), "参数错误");
            user(r).addProperty("isAuto", r.p("isAuto"));
            return ok("");
        });
        get(m, "/users", r -> {
            JsonArray a = new JsonArray();
            int since = r.i("since", 0), per = r.i("per_page", 10);
            for (JsonObject u : st.list("members", u -> Integer.parseInt(State.s(u, "id")) > since)) {
                if (a.size() >= per) break;
                JsonObject o = new JsonObject();
                o.addProperty("id", Integer.parseInt(State.s(u, "id")));
                o.addProperty("login", State.s(u, "userCode"));
                o.addProperty("avatar_url", st.url + "/yancheng_file-srv/download.do?file=" + State.s(u, "userPic"));
                a.add(o);
            }
            return a;
        });
    }

    /** data=false: SMS sent; data=true: an image code is needed (after 3 SMS for the phone) or the one given was wrong. */
    private Object smsRequest(Api.Req r, boolean mustExist) {
        String phone = r.p("userCode");
        need(phone.matches("1\\d{10}"), "手机号格式不正确");
        need(mustExist == (st.member(phone) != null), mustExist ? "该手机号未注册" : "该手机号已注册");
        if (!r.p("sessionId").isEmpty() || !r.p("verifyCode").isEmpty()) {
            String want = st.captcha.remove(r.p("sessionId"));
            if (want == null || !want.equalsIgnoreCase(r.p("verifyCode"))) return ok(true);
        } else if (st.smsCount.getOrDefault(phone, 0) >= 3) return ok(true);
        send(phone);
        return ok(false);
    }

    private void send(String phone) {
        need(!phone.isEmpty(), "手机号不能为空");
        String code = String.format(java.util.Locale.ROOT, "%06d", RND.nextInt(1000000));
        st.sms.put(phone, code);
        st.smsCount.merge(phone, 1, Integer::sum);
        // No text message goes out in this stub: the code is only printed to standard output,
        // while a real SMS verification endpoint delivers it to the phone.
        System.out.println("[server] SMS code for " + phone + ": " + code);
    }

    private void checkSms(String phone, String code) {
        need(!code.isEmpty() && code.equals(st.sms.get(phone)), "短信验证码错误");
        st.sms.remove(phone);
    }

    private Object captchaImage(Api.Req r) {
        String sid = r.p("sessionId").isEmpty() ? UUID.randomUUID().toString() : r.p("sessionId");
        String text = String.format(java.util.Locale.ROOT, "%04d", RND.nextInt(10000));
        st.captcha.put(sid, text);
        // The captcha answer is printed to standard output here, and this stub keeps the answer
        // keyed by session. A real captcha endpoint shows the answer only inside the picture.
        System.out.println("[server] captcha for session " + sid + ": " + text);
        return new Reply(200, "image/png", FileApi.captchaPng(text));
    }

    private Object register(Api.Req r) {
        String phone = r.p("userCode");
        need(phone.matches("1\\d{10}"), "手机号格式不正确");
        need(st.member(phone) == null, "该手机号已注册");
        need(!r.p("pwd").isEmpty(), "密码不能为空");
        checkSms(phone, r.p("msgPwd"));
        int id = 10000;
        for (JsonObject u : st.list("members", u -> true)) id = Math.max(id, Integer.parseInt(State.s(u, "id")));
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(id + 1));
        u.addProperty("userCode", phone);
        u.addProperty("pwd", r.p("pwd"));
        u.addProperty("payPwd", "");
        u.addProperty("userName", phone);
        for (String k : new String[]{"nickName", "sex", "userPic"}) u.addProperty(k, "");
        u.addProperty("overagePrice", "0.00");
        u.addProperty("isAuto", "1");
        st.arr("members").add(u);
        return ok("");
    }

    private Object login(Api.Req r) {
        JsonObject u = st.member(r.p("userCode"));
        need(u != null, "该手机号未注册");
        if ("0".equals(r.p("type"))) checkSms(r.p("userCode"), r.p("pwd"));
        else need(State.s(u, "pwd").equals(r.p("pwd")), "密码错误");
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        return ok(pick(u, "id", "userCode", "userName", "nickName", "sex", "userPic", "payPwd", "token"));
    }
}
