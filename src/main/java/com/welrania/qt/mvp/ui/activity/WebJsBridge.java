/*
 * Object exposed to page script through the WebView's JavaScript interface. getParams returns a
 * JSON string with the stored token and a fixed type of "1". finishPage closes the host activity
 * and tears down the AgentWeb page. Both methods use the activity and AgentWeb captured at
 * construction.
 */
package com.welrania.qt.mvp.ui.activity;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.just.agentweb.AgentWeb;

import me.jessyan.art.utils.DataHelper;

/**
 * 定义JS需要调用的方法
 */
public class WebJsBridge {
    private Activity context;
    private AgentWeb agentWeb;

    public WebJsBridge(AgentWeb agentWeb, Activity mContext) {
        this.agentWeb = agentWeb;
        this.context = mContext;
    }

    /**
     * Called from page script, on the WebView's bridge thread; the work is passed to the UI thread.
     */
    @JavascriptInterface
    public void finishPage() {
        if (context != null && agentWeb != null) context.runOnUiThread(() -> {
            context.finish();
            // Runs on the UI thread right after finish(), so the AgentWeb lifecycle is destroyed
            // together with its activity.
            agentWeb.getWebLifeCycle().onDestroy();
        });
    }

    @JavascriptInterface
    public String getParams() {
        String token = DataHelper.getString(context, "token");
        JsParams jsParams = new JsParams();
        jsParams.token = token;
        jsParams.type = "1";
        Gson gson = new Gson();
        String json = gson.toJson(jsParams);
        return json;
    }

    /**
     * Gson writes token under key "a" and type under key "b", giving {"a":<token>,"b":"1"}. A null
     * token is left out entirely under Gson's default settings.
     */
    class JsParams {
        @SerializedName("a")
        String token;
        @SerializedName("b")
        String type;
    }
}
