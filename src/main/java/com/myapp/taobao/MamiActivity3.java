/*
 * Shows the intent's uriStr under a fixed title in a WebView that prefers cached content. onCreate
 * wires the back arrow, configures settings and the WebViewClient, then calls loadUrl, which shows
 * a cancelable progress dialog that onPageFinished dismisses. Links stay in this WebView and the
 * back key walks its history before the activity closes.
 */
package com.myapp.taobao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.myapp.gestation.R;

/**
 * 孕期知识
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class MamiActivity3 extends Activity
{
	private WebView myWebView;
	private String uriStr = "";
	ProgressDialog dialog = null;

	/**
	 * Reads "uriStr" and loads it once the WebView and its client are set up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodslist);
		// 标题
		TextView tv = (TextView) super.findViewById(R.id.tvTitle);
		tv.setText("孕期资讯");
		ImageView iv = (ImageView) super.findViewById(R.id.ivBack);
		iv.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				MamiActivity3.this.finish();
			}
		});
		Bundle bundle = this.getIntent().getExtras();
		uriStr = bundle.getString("uriStr");
		myWebView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = myWebView.getSettings();
		// LOAD_CACHE_ELSE_NETWORK serves any cached copy, even an expired one, and goes to the
		// network only when nothing is cached, so a revisited article may show stale content.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBlockNetworkImage(false);
		// 设置是否支持文档存储
		webSettings.setDomStorageEnabled(true);
		myWebView.setWebViewClient(new WebViewClient()
		{
			/**
			 * 页面完成
			 */
			public void onPageFinished(WebView view, String url)
			{
				dialog.dismiss();
			}

			/**
			 * 表单需要重新提交时直接重发
			 */
			public void onFormResubmission(WebView view, Message dontResend, Message resend)
			{
				resend.sendToTarget();
			}

			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Returning false keeps every link inside this WebView.
				return false;
			};
		});
		loadUrl(uriStr);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK && myWebView.canGoBack())
		{
			myWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Does nothing while myWebView is unset, so it has to run after findViewById in onCreate.
	 */
	public void loadUrl(String uriStr)
	{
		if (myWebView != null)
		{
			myWebView.loadUrl(uriStr);
			dialog = ProgressDialog.show(this, null, "页面加载中，请稍后..");
			dialog.setCancelable(true);
			myWebView.reload();
		}
	}
}
