/* Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb, not served by any registry): the WebView's
 * client. Web pages load in place and go through the app's WebViewClient; a link into another app opens it
 * after the user agrees (OpenOtherPageWays.ASK), and one no app handles is dropped (interceptUnkownUrl).
 * A main-frame error shows AgentWeb's error view. */
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public class DefaultWebClient extends android.webkit.WebViewClient {

    public enum OpenOtherPageWays {
        ASK
    }

    private final Activity activity;
    private final android.webkit.WebViewClient client;
    private final OpenOtherPageWays openOtherPageWays;
    private final boolean interceptUnknownUrl;
    private final AgentWeb agentWeb;

    DefaultWebClient(Activity activity, android.webkit.WebViewClient client, OpenOtherPageWays openOtherPageWays,
                     boolean interceptUnknownUrl, AgentWeb agentWeb) {
        this.activity = activity;
        this.client = client != null ? client : new WebViewClient();
        this.openOtherPageWays = openOtherPageWays;
        this.interceptUnknownUrl = interceptUnknownUrl;
        this.agentWeb = agentWeb;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || scheme.startsWith("http") || scheme.equals("about") || scheme.equals("data")
                || scheme.equals("javascript") || scheme.equals("file")) {
            return client.shouldOverrideUrlLoading(view, url);
        }
        Intent intent;
        try {
            intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (Exception e) {
            return interceptUnknownUrl;
        }
        ResolveInfo info = activity.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            return interceptUnknownUrl;
        }
        if (openOtherPageWays == OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(activity)
                    .setTitle(info.loadLabel(activity.getPackageManager()))
                    .setPositiveButton(android.R.string.ok, (d, w) -> activity.startActivity(intent))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            activity.startActivity(intent);
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        client.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        client.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        client.onReceivedError(view, errorCode, description, failingUrl);
        agentWeb.showErrorView();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        client.onReceivedSslError(view, handler, error);
    }
}
