/*
 * Shows a shopping page in a WebView and turns each link tapped inside it into a separate
 * GoodsListActivity screen. onCreate picks the page address, swapping the default for the online
 * parameter unless that is an empty string. onCreateView either loads the page at once or, when
 * offline, shows an error panel whose retry button loads it once a connection exists. initWebView
 * configures the view, loads the page and installs two clients: one drives the progress bar and
 * the other intercepts navigation. myWebView, btn_error and pb are set in onCreateView and used by
 * these later callbacks.
 */
package com.myapp.baby;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.myapp.gestation.R;
import com.myapp.taobao.GoodsListActivity;
import com.myapp.util.CommonUtil;
import com.umeng.analytics.MobclickAgent;

public class FragmentPage4_BiBei_baby extends Fragment implements View.OnClickListener {

    private WebView myWebView;
    private Button btnCal;
    private LinearLayout btn_error;
    ListView list;
    private FragmentActivity mActivity = null;
    /**
     * Default address, overwritten in onCreate by the online parameter e_yuer_bibei once it is set.
     */
    private String uriStr = "http://babycare.example/yebb.html";
    /**
     * This title is passed to every GoodsListActivity opened from the page.
     */
    private String title = "商品列表";
    ProgressDialog dialog = null;
    ProgressBar pb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this.getActivity();
    	String url = MobclickAgent.getConfigParams(mActivity, "e_yuer_bibei");
    	// Only an empty string keeps the default address; any other returned value replaces it.
    	if (!"".equals(url)) {
    		uriStr = url;
    	}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_baby_bibei, null, false);

        TextView tv = (TextView) v.findViewById(R.id.tvTitle);
        tv.setText("育儿必备");
        
        ImageView iv = (ImageView) v.findViewById(R.id.ivBack);
        iv.setVisibility(View.INVISIBLE);

        myWebView = (WebView) v.findViewById(R.id.webview);
        btn_error = (LinearLayout) v.findViewById(R.id.btn_error);
        btnCal = (Button) v.findViewById(R.id.btnCal);
        // The network is checked once, when the view is built. If the connection returns later,
        // the user must press btnCal to load the page.
        if(!CommonUtil.hasNetWork(mActivity)) {
           	btn_error.setVisibility(View.VISIBLE);
           	myWebView.setVisibility(View.GONE);
           	btnCal.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The retry listener checks the network again and does nothing while still
					// offline, leaving the error panel visible.
					if (CommonUtil.hasNetWork(mActivity)) {
						btn_error.setVisibility(View.GONE);
						myWebView.setVisibility(View.VISIBLE);
						initWebView();
					}
				}
			});
        } else {
        	btn_error.setVisibility(View.GONE);
       		myWebView.setVisibility(View.VISIBLE);
        	initWebView();
        }

        pb = (ProgressBar) v.findViewById(R.id.pb);
        pb.setMax(100);

        return v;
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        WebSettings settings = myWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBlockNetworkImage(false);
		settings.setDomStorageEnabled(true);
    
		// This goes through loadUrl, which reloads right after loading. The progress and
		// navigation clients are attached just after this call.
		loadUrl(uriStr);

        myWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb.setProgress(newProgress);
                // At 100 the bar is hidden, and nothing in this class makes it visible again for
                // later loads.
                if (newProgress == 100) {
                    pb.setVisibility(ProgressBar.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link the page tries to follow opens a new GoodsListActivity with that URL.
                // Returning true keeps the WebView on the current page.
                Intent intent = new Intent(mActivity, GoodsListActivity.class);
        		intent.putExtra("uriStr", url);
        		intent.putExtra("title", title);
        		// Calling the fragment's own startActivityForResult routes the request code 0
        		// result to this fragment's onActivityResult.
        		startActivityForResult(intent, 0);
                return true;
            }
            @Override  
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {  
                // Sending the resend message lets a reload of a posted form go ahead without
                // asking the user.
                resend.sendToTarget();  
            }
        });       
    }
    
    /**
     * 根据URL加载WebView
     * @param url
     */
    public void loadUrl(String url) {
    	// myWebView is set only in onCreateView, so calls made before the view exists do nothing.
    	if(myWebView != null) {
    		myWebView.loadUrl(url);
    		myWebView.reload();
    	}
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("OOM", "释放Bitmap内存");
    }
}
