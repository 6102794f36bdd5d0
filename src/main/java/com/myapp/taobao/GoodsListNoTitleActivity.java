/*
 * Loads the intent's uriStr in a full-screen WebView behind a cancelable progress dialog. loadUrl
 * creates the dialog and the WebViewClient's onPageFinished dismisses it, so both share the dialog
 * field. The first URL override stays in this WebView and each later one opens a detail screen
 * through CommonUtil, while the back key walks the WebView history before leaving.
 */
package com.myapp.taobao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.myapp.gestation.R;
import com.myapp.util.CommonUtil;

/**
 * 淘宝油柑搜索结果
 */
@SuppressLint(
{ "SetJavaScriptEnabled" })
@SuppressWarnings("deprecation")
public class GoodsListNoTitleActivity extends Activity
{
	private WebView myWebView;
	private String uriStr = "";
	private String title = "淘宝天猫特价商品";
	ProgressDialog dialog = null;
	private int cishu = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodslist_notitle);
		Bundle bundle = this.getIntent().getExtras();
		uriStr = bundle.getString("uriStr");
		myWebView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = myWebView.getSettings();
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
				// Resending at once skips any confirmation, so a page reloaded after a POST
				// repeats its form submission.
				resend.sendToTarget();
			}

			public boolean shouldOverrideUrlLoading(WebView view, String uri)
			{
				boolean flag = false;
				// The first call only moves cishu from 0 to 1 and lets this WebView load the URL;
				// every later call opens a 商品详情 screen and returns true.
				if (cishu > 0)
				{
					boolean isMargin = false;
					CommonUtil.startWebViewActivityByUrl(GoodsListNoTitleActivity.this, "商品详情", uri, isMargin, false);
					flag = true;
					cishu++;
				}
				else
				{
					cishu++;
				}
				return flag;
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

	public void loadUrl(String uriStr)
	{
		if (myWebView != null)
		{
			myWebView.loadUrl(uriStr);
			dialog = ProgressDialog.show(this, null, "正在跳转到淘宝网，请稍后..");
			// Being cancelable lets the back key close the dialog if the page never finishes
			// loading.
			dialog.setCancelable(true);
			myWebView.reload();
		}
	}
}
