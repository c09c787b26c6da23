/*
 * Shows one web page in an AgentWeb-managed WebView placed inside the layout's container, taking
 * the address and an optional title from the launching Intent. initViews binds the title bar and
 * container and then calls initWeb, which builds AgentWeb with this activity's chrome and view
 * clients, starts loading the URL and exposes a WebJsBridge to page scripts. The chrome client
 * copies page titles into the title bar, while the view client opens a loading dialog when a page
 * starts and closes it when the page finishes or fails. Pause, resume, destroy and key events are
 * forwarded to AgentWeb, so those callbacks rely on initViews having created agentWeb first.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.CustomSettings;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import me.jessyan.art.mvp.IPresenter;

public class AgentWebActivity extends BaseActivity implements CommonTitleBar.OnTitleBarListener {

    /**
     * Created once in initWeb; the lifecycle and key callbacks below dereference it without a null
     * check.
     */
    protected AgentWeb agentWeb;

    /**
     * Replaced in initWeb by the Intent's "url" extra, which is null when that extra is absent.
     */
    private String url = "";

    private CommonTitleBar titleBar;

    private LinearLayout container;

    private void initWeb() {
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");

            // With no title supplied the whole bar is hidden, although onReceivedTitle still
            // writes page titles into it.
            if (CheckUtils.isNotEmpty(title)) {
                titleBar.getCenterTextView().setText(getIntent().getStringExtra("title"));
            } else {
                titleBar.setVisibility(View.GONE);
            }
        }

        // chromeClient and webViewClient are field initializers, so they already exist when this
        // builder runs from initViews.
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(container, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件
                .useDefaultIndicator(-1, 3)//设置进度条颜色与高度，-1为默认颜色，高度单位为dp。
                .setWebChromeClient(chromeClient)
                .setWebViewClient(webViewClient)
                .setAgentWebWebSettings(new CustomSettings())//设置 IAgentWebSettings。
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)//参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //设置安全类型为严格检查
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()//创建AgentWeb。
                .ready()//设置 WebSettings。
                .go(url);//WebView载入该url地址的页面并显示。


        // The bridge gets both the AgentWeb instance and this activity, and page JavaScript
        // reaches it as the object "android".
        agentWeb.getJsInterfaceHolder().addJavaObject("android", new WebJsBridge(agentWeb, this));
    }

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Runs for each page loaded, so the bar ends up showing the current page's title in
            // place of the Intent title.
            titleBar.getCenterTextView().setText(title);

        }
    };


    private WebViewClient webViewClient = new WebViewClient() {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            ResponseDialog.closeLoading();
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            // Each page start opens the dialog, and either onPageFinished or onReceivedError
            // closes it again.
            ResponseDialog.showLoading(AgentWebActivity.this);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            ResponseDialog.closeLoading();
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // 证书校验失败时不继续加载
            sslErrorHandler.cancel();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String result = "onResult:" + requestCode + " onResult:" + resultCode;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only title-bar action code 2 is handled; it closes the activity, and any other action is
        // ignored.
        if (action == 2) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the web layer after the activity's own destroy work has run.
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb consumes the key the event stops here; otherwise normal activity handling
        // runs.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the superclass call, and onResume resumes it before the
        // superclass call.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        // Views must be bound before initWeb, which writes to titleBar and uses container as
        // AgentWeb's parent.
        titleBar = findViewById(R.id.titleBar);
        container = findViewById(R.id.container);
        titleBar.setListener(this);

        initWeb();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_agent_web;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
