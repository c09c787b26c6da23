/* Stand-in for AgentWeb's WebChromeClient (com.just.agentweb, not served by any registry): the app's
 * title/progress callbacks; AgentWeb passes them on after moving its progress bar. */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
