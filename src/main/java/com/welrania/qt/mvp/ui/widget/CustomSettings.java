/*
 * Applies fixed WebView settings on top of AgentWeb's defaults: super.toSetting runs first, and
 * each call after it overrides a default, with the later of two calls on the same setting winning.
 */
package com.welrania.qt.mvp.ui.widget;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;

public class CustomSettings extends AbsAgentWebSettings {
    @Override
    protected void bindAgentWebSupport(AgentWeb agentWeb) {
    }

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        super.toSetting(webView);
        getWebSettings().setBlockNetworkImage(false);
        getWebSettings().setAllowFileAccess(false);
        // These two setters exist only from API 16 on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            getWebSettings().setAllowFileAccessFromFileURLs(false);
            getWebSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        getWebSettings().setDefaultFontSize(38);
        getWebSettings().setMinimumFontSize(34);
        getWebSettings().setUseWideViewPort(true);
        getWebSettings().setLoadWithOverviewMode(true);
        getWebSettings().setTextZoom(100);
        // This later call turns file access back on, so the setAllowFileAccess(false) above does
        // not hold.
        getWebSettings().setAllowFileAccess(true);
        // Pages always load from the network and never from the cache.
        getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getWebSettings().setGeolocationEnabled(true);
        // Replaces the whole user-agent string instead of adding to it.
        getWebSettings().setUserAgentString("YanChengZhiTing");//设置userAgent
        return this;
    }
}
