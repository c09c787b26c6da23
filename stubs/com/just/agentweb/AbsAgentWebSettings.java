/* Stand-in for AgentWeb's AbsAgentWebSettings (com.just.agentweb, not served by any registry): toSetting
 * keeps the WebView's WebSettings and turns on JavaScript and DOM storage; subclasses add their own and
 * get the AgentWeb through bindAgentWebSupport. */
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings implements IAgentWebSettings {
    private WebSettings webSettings;

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return webSettings;
    }

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);
}
