/* Stand-in for AgentWeb's IAgentWebSettings (com.just.agentweb, not served by any registry): applies
 * settings to a WebView and hands out its WebSettings. */
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings {
    IAgentWebSettings toSetting(WebView webView);

    WebSettings getWebSettings();
}
