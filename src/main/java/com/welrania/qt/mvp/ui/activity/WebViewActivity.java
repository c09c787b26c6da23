/*
 * Displays a web page in a WebView, with the title bar text taken from the intent and then
 * replaced by each page's own title. The url extra is loaded if it is not empty; otherwise a
 * bundled agreement page from assets is shown. A loading dialog opens when a page starts and
 * closes when it finishes or fails, and each finished URL is appended to history. The back key
 * walks history itself, reloading the previous URL instead of using the WebView's back stack.
 */
package com.welrania.qt.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;

public class WebViewActivity extends BaseActivity implements CommonTitleBar.OnTitleBarListener {
    private WebView webView;
    private CommonTitleBar titleBar;
    /**
     * Finished URLs in load order; reloads and back navigation add entries again, so a URL can
     * appear more than once.
     */
    private List<String> history = new ArrayList<>();
    /**
     * Stays empty when there is no intent, which selects the asset page below.
     */
    private String url = "";

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        webView = findViewById(R.id.webView);
        titleBar.setListener(this);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        if (getIntent() != null){
            titleBar.getCenterTextView().setText(getIntent().getStringExtra("title"));
            url = getIntent().getStringExtra("url");
        }
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Replaces the whole user agent string, so pages see only this fixed value.
        webView.getSettings().setUserAgentString("YanChengZhiTing");
        webView.getSettings().setSupportZoom(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleBar.getCenterTextView().setText(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ResponseDialog.closeLoading();
                // Recorded only on finish, so a page still loading when back is pressed is not yet
                // in history.
                history.add(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ResponseDialog.showLoading(WebViewActivity.this);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                ResponseDialog.closeLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning the default result lets the WebView load the link itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Refuse pages whose certificate does not validate
                handler.cancel();
            }
        });
        if (StringUtils.isNotEmpty(url)) {
            webView.loadUrl(url);
        }else {
            webView.loadUrl("file:///android_asset/agreement.html");
        }
    }

    @Override
    public IPresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        switch (action) {
            case 2:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: with history A, B, C, back takes B, trims history to A and loads B; B's
        // onPageFinished then makes it A, B. With one entry the key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack() && history.size() > 1) {
            String reloadUrl = history.get(history.size() - 2);
            history.remove(history.size() - 1);
            if (history.size() > 0) {
                history.remove(history.size() - 1);
            }
            webView.loadUrl(reloadUrl);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
