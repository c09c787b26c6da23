/*
 * Covers the two web screens. The agent-based screen loads the given page, cancels on certificate
 * errors and exposes a JavaScript bridge that returns request params and can close the screen. The
 * plain screen steps back through its history by reloading the previous page, and loads a bundled
 * agreement when no URL is given. Page events are fired by hand through the WebView's shadow.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSslErrorHandler;

@RunWith(AppTestRunner.class)
public class WebPageActivityTest extends AppTest {
    private static final String URL = "http://www.city-parking.example/privacy_policy.html";

    /**
     * Depth-first search that returns the first WebView at or under the given view, or null. It is
     * needed because the agent screen's WebView is reached only through its container.
     */
    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void showsThePageRefusesBadCertificatesAndLetsThePageReadTheTokenAndClose() throws Exception {
        signIn();
        AgentWebActivity a = Robolectric.buildActivity(AgentWebActivity.class,
                new Intent().putExtra("title", "盐城停车服务协议").putExtra("url", URL)).setup().get();
        assertTrue(texts(a).contains("盐城停车服务协议"));
        WebView web = findWebView(a.findViewById(R.id.container));
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        SslErrorHandler ssl = Shadow.newInstanceOf(SslErrorHandler.class);
        // Passing no error details must still end in a cancel rather than a proceed.
        shadowOf(web).getWebViewClient().onReceivedSslError(web, ssl, null); // a certificate that does not validate
        assertTrue(((ShadowSslErrorHandler) Shadow.extract(ssl)).wasCancelCalled());

        WebJsBridge bridge = (WebJsBridge) shadowOf(web).getJavascriptInterface("android");
        // The page receives the params as a JSON string with keys a and b.
        assertEquals("{\"a\":\"t\",\"b\":\"1\"}", bridge.getParams());
        Thread script = new Thread(bridge::finishPage); // page scripts call in on the WebView's own thread
        script.start();
        script.join();
        waitFor(a::isFinishing);
    }

    @Test
    public void thePlainWebViewGoesBackByReloadingThePreviousPage() throws Exception {
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("title", "服务协议").putExtra("url", URL)).setup().get();
        assertTrue(texts(a).contains("服务协议"));
        WebView web = a.findViewById(R.id.webView);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        String second = "http://www.city-parking.example/second.html";
        for (String page : new String[]{URL, second}) { // the web engine's part: each page loads and finishes
            // The second array element is the same String object as second, so only that page is
            // loaded here. The first page was already loaded by the screen.
            if (page == second) web.loadUrl(second);
            shadowOf(web).pushEntryToHistory(page);
            shadowOf(web).getWebViewClient().onPageFinished(web, page);
        }
        // Back is consumed while history remains: the screen reloads the previous URL instead of
        // finishing.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertFalse(a.isFinishing());

        WebViewActivity terms = Robolectric.buildActivity(WebViewActivity.class).setup().get(); // no URL: the bundled terms
        // Without a url extra, the screen loads agreement.html from the app's assets, whose title
        // is checked as well.
        assertEquals("file:///android_asset/agreement.html", shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());
        try (java.io.InputStream page = terms.getAssets().open("agreement.html")) {
            assertTrue(new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<title>盐城停车服务协议</title>"));
        }
    }
}
