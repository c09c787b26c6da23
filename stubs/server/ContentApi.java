/* Stand-in for the app's backend, which can't be had: news and notices, weather, complaints, member messages, service outlets and the app version. */
package server;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ContentApi extends Api {
    ContentApi(State st) { super(st); }

    @Override
    void routes(Map<String, Fn> m) {
        get(m, "news/list", r -> ok(all(news(n -> "1".equals(State.s(n, "banner")), "code", "title", "pic", "pubDate"))));
        get(m, "news/consult/list", r -> ok(all(news(n -> true, "code", "title", "pubDate"))));
        get(m, "news/detail", r -> {
            JsonObject n = st.find("news", "code", r.p("code"));
            need(n != null, "资讯不存在");
            return ok(pick(n, "code", "title", "pubDate", "content", "pic"));
        });
        get(m, "news/weather", r -> {
            String city = r.p("city").isEmpty() ? "盐城市" : r.p("city");
            List<JsonObject> l = st.list("weather", w -> city.startsWith(State.s(w, "city").replace("市", "")));
            l.replaceAll(w -> pick(w, "weather", "temperature"));
            return ok(all(l));
        });
        post(m, "complain", r -> {
            JsonObject u = user(r);
            need(!r.p("problemContent").isEmpty(), "请填写投诉内容");
            need(r.p("problemType").matches("[1-5]"), "请选择投诉类型");
            JsonObject c = pick(r.body, "contact", "pic", "problemContent", "problemTitle", "problemType");
            c.addProperty("userId", State.s(u, "id"));
            c.addProperty("createTime", State.time(State.now()));
            c.addProperty("problemReplyText", "");
            c.addProperty("replyTime", "");
            st.arr("complaints").add(c);
            return ok("");
        });
        get(m, "complain/list", r -> {
            JsonObject u = user(r);
            List<JsonObject> l = st.list("complaints", c -> State.s(c, "userId").equals(State.s(u, "id")));
            l.sort(Comparator.comparing((JsonObject c) -> State.s(c, "createTime")).reversed());
            l.replaceAll(c -> pick(c, "createTime", "problemContent", "problemReplyText", "replyTime", "problemType", "contact", "pic"));
            return ok(page(l, r));
        });
        get(m, "app/message/detail", r -> {
            JsonObject u = user(r);
            List<JsonObject> l = st.list("messages", x -> State.s(x, "userCode").equals(State.s(u, "userCode")));
            l.sort(Comparator.comparing((JsonObject c) -> State.s(c, "opTime")).reversed());
            l.replaceAll(x -> pick(x, "title", "content", "opTime"));
            return ok(page(l, r));
        });
        get(m, "app/network/page", r -> ok(page(st.list("networks", x -> true), r).deepCopy()));
        get(m, "/yancheng_app-inf/sys/android/version", this::version);
        get(m, "/city_app-inf/sys/android/version", this::version);
    }

    private List<JsonObject> news(java.util.function.Predicate<JsonObject> p, String... keys) {
        List<JsonObject> l = st.list("news", p);
        l.sort(Comparator.comparing((JsonObject n) -> State.s(n, "pubDate")).reversed());
        l.replaceAll(n -> pick(n, keys));
        return l;
    }

    private Object version(Api.Req r) {
        JsonObject v = st.root.getAsJsonObject("version"), o = pick(v, "force", "versionName", "versionCode", "versionMsg");
        o.addProperty("downloadUrl", st.url + "/yancheng_file-srv/download.do?file=" + State.s(v, "file"));
        return ok(o);
    }
}
