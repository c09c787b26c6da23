/*
 * Shows one news item. The code from the starting intent goes to the presenter, and its reply
 * fills the title and date views and loads the item's HTML body into an embedded AgentWeb view.
 * While a page loads, the web client shows the shared loading dialog and closes it when the page
 * finishes or fails. The activity's pause, resume and destroy events are passed on to AgentWeb's
 * lifecycle.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.NewsDetailDto;
import com.welrania.qt.mvp.presenter.HomeFragmentPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.CustomSettings;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * 单条快讯
 */
public class NewsDetailActivity extends BaseActivity<HomeFragmentPresenter> implements IView, CommonTitleBar.OnTitleBarListener {

	@BindView(R.id.titleBar)
	CommonTitleBar titleBar;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.tvTime)
	TextView tvTime;
	@BindView(R.id.tvContent)
	TextView tvContent;

	/**
	 * The item code from the intent extra "code". It stays null when the activity has no intent.
	 */
	private String code;
	protected AgentWeb agentWeb;

	{
		new WebChromeClient(){
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}
		};
	}
	/**
	 * Each loading dialog call is wrapped, so an exception from the dialog is only printed and
	 * does not stop the page from loading.
	 */
	private WebViewClient webViewClient = new WebViewClient(){
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			try {
				ResponseDialog.closeLoading();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			try {
				ResponseDialog.showLoading(NewsDetailActivity.this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			try {
				ResponseDialog.closeLoading();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// 证书校验失败时不继续加载
			handler.cancel();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}
	};

	/**
	 * Parses the HTML with Jsoup and sets width="100%" and height="auto" on each img element, so
	 * pictures scale to the view width. For example, <img src="a.png" width="800"> becomes <img
	 * src="a.png" width="100%" height="auto">. doc.toString() prints the whole document, so a body
	 * fragment comes back wrapped in html, head and body tags.
	 */
	public static String adaptImages(String html){
		Element doc = Jsoup.parse(html);

		for(Element item: doc.select("img")){
			item.attr("width", "100%");
			item.attr("height", "auto");
		}
		return doc.toString();
	}


	@Override
	public HomeFragmentPresenter obtainPresenter() {
		return new HomeFragmentPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_news_detai;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		titleBar.setListener(this);
		if (getIntent() != null) {
			code = getIntent().getStringExtra("code");
		}

		LinearLayout layout = findViewById(R.id.container);
		// The request goes out before agentWeb is assigned. handleMessage uses agentWeb, so the
		// reply must arrive after this method returns.
		presenter.loadNewsDetail(Message.obtain(this), code);
		// The web view fills the container layout. The article body is supplied later through
		// loadData in handleMessage, not by a URL.
		agentWeb = AgentWeb.with(this)//传入Activity
				.setAgentWebParent(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件。
				.useDefaultIndicator(-1, 3)//设置进度条颜色与高度，-1为默认颜色，3为进度条高度 单位为dp。
				.setWebViewClient(webViewClient)
				.setAgentWebWebSettings(new CustomSettings())//设置 IAgentWebSettings
				.setMainFrameErrorView(R.layout.agentweb_error_page, -1)//参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新。
				.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
				.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
				.interceptUnkownUrl() //拦截找不到相关页面的Scheme
				.createAgentWeb()
				.ready()
				.go("");
	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void showMessage(String message) {

	}

	@Override
	public void handleMessage(Message msg) {
		// Only what 0 is handled, and its obj must be a NewsDetailDto. An empty title or date
		// leaves that view's text as the layout set it. The body goes through adaptImages and is
		// loaded as UTF-8 HTML with no base URL.
		if (msg.what == 0) {
			NewsDetailDto newsDetailDto = (NewsDetailDto) msg.obj;
			if (CheckUtils.isNotEmpty(newsDetailDto.getTitle())) {
				tvTitle.setText(newsDetailDto.getTitle());
			}
			if (CheckUtils.isNotEmpty(newsDetailDto.getPubDate())) {
				tvTime.setText(newsDetailDto.getPubDate());
			}
			agentWeb.getUrlLoader().loadData(adaptImages(newsDetailDto.getContent()), "text/html; charset=UTF-8", null);

		}
	}



	@Override
	public void onClicked(View v, int action, String extra) {
		// Only title bar action 2 is handled, and it closes the page.
		switch (action) {
			case 2:
				finish();
				break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String result = "onResult:" + requestCode + " onResult:" + resultCode;
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	protected void onPause() {
		// AgentWeb is paused and resumed before the activity's own calls. On destroy it is told
		// after super.onDestroy.
		agentWeb.getWebLifeCycle().onPause();
		super.onPause();

	}

	@Override
	protected void onResume() {
		agentWeb.getWebLifeCycle().onResume();
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		agentWeb.getWebLifeCycle().onDestroy();
	}


}
