/*
 * Displays a promotion web page inside the app. onCreate replaces the default uriStr with the
 * analytics SDK's "PromotionUrl" config parameter and sets up a WebView with JavaScript and DOM
 * storage enabled. loadUrl starts the load and shows a cancelable progress dialog, which the
 * WebViewClient dismisses when the page finishes. The back key steps back through the WebView's
 * history before it closes the activity.
 */
package com.myapp.gestation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class PromotionActivity extends Activity {

	private WebView myWebView;
	private String uriStr="promo.example";
	private String title="";
	ProgressDialog dialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c_promotion);
		
		//标题
		TextView tvTitle=(TextView) super.findViewById(R.id.tvTitle);
		tvTitle.setText("亲情回馈");
		
		
		//返回按钮
		ImageView iv=(ImageView) super.findViewById(R.id.ivBack);
		iv.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				finish();
			}			
		});
		
		uriStr=MobclickAgent.getConfigParams(this, "PromotionUrl");
		myWebView=(WebView)findViewById(R.id.webview);
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.getSettings().setBlockNetworkImage(false);//解决图片不显示  
		myWebView.getSettings().setDomStorageEnabled(true);
		myWebView.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				// WebViewClient callbacks run on the main thread after loadUrl has returned, and
				// loadUrl has already assigned dialog by then.
				dialog.dismiss();
			}
			public boolean shouldOverrideUrlLoading(WebView view, String url) {  
				//使用自己的WebView组件来响应Url加载事件，而不是使用默认浏览器器加载页面  
				return false;  
			} 
			public void onFormResubmission(WebView view, Message dontResend, Message resend) {  
				// Resends the POST data without asking when a page that came from a form is
				// reloaded.
				resend.sendToTarget();  
			}  		
		 	}	
		);
		
		loadUrl(uriStr);
	}
	
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    // Back is intercepted only when there is web history; otherwise the activity handles it
	    // and finishes.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && myWebView.canGoBack()) {   
	    	myWebView.goBack(); //goBack()表示返回WebView的上一页面  
	        return true;  
	    }  
	    return super.onKeyDown(keyCode, event);  
	}
	
	public void loadUrl(String url){
       	if(myWebView!=null){
       		myWebView.loadUrl(url);
       		dialog=ProgressDialog.show(this, null, 
   				 "正在跳转到活动页面，请稍后..");
         	dialog.setCancelable(true);
       		myWebView.reload();
        }
    }

}
