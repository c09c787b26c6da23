/* Stand-in for AgentWeb's WebViewClient (com.just.agentweb, not served by any registry): the app's page
 * callbacks; AgentWeb's DefaultWebClient passes them on. */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
