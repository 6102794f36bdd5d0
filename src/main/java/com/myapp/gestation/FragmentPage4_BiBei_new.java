/*
 * Builds a shopping-category screen inside a support Fragment. onCreateView inflates the layout,
 * makes this fragment the click listener for every product button, and can show a WebView banner
 * whose switch, URL and heading text come from MobclickAgent online config parameters. A tap goes
 * through onClick, which maps the button id to a title and a config key. createDetailView or one
 * of its two variants then turns that key into a URL, logs an analytics event and starts a
 * goods-list activity with the URL and title as extras. SDK_Version is set in onCreate and decides
 * whether a key gets a "b_" prefix; mActivity is set in onCreateView and is read by click
 * handlers, WebView callbacks and two helpers that can place launcher shortcuts once per install.
 */
package com.myapp.gestation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.myapp.taobao.GoodsListActivity;
import com.myapp.taobao.GoodsListNoTitleActivity;
import com.myapp.taobao.GoodsListNoTitleActivityForJuHuaSuan;
import com.myapp.util.CommonUtil;
import com.myapp.view.RedTipTextView;
import com.umeng.analytics.MobclickAgent;

public class FragmentPage4_BiBei_new extends Fragment implements View.OnClickListener {
     
	/**
	 * Top banner WebView. It stays null until onCreateView runs, which is why loadUrl checks it
	 * before use.
	 */
	private WebView myWebViewTop;
	private ViewGroup vg;
	ListView list;
	/**
	 * Starts as the KITKAT constant and is overwritten with the device's real SDK level in
	 * onCreate. The prefix checks in createDetailView and createDetailViewNoTitle therefore
	 * compare against the running version.
	 */
	private int SDK_Version = Build.VERSION_CODES.KITKAT;
	private int change=0;
	/**
	 * Host activity captured in onCreateView. The WebView client, the shortcut helpers, isExist
	 * and the analytics calls all read it, so they rely on the view having been created first.
	 */
	private FragmentActivity mActivity = null;
	/**
	 * Banner URL read from config key e_huaiyun_bibei in onCreateView and loaded by initWebView2.
	 * It stays empty when the banner switch is off.
	 */
	private String uriStrTop="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs before onCreateView, so the real SDK level is already in place before any
		// button can be tapped.
		SDK_Version= Build.VERSION.SDK_INT;
	}
	@Override
	public void onStop() {
		super.onStop();		
		Log.i("OOM","释放Bitmap内存");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		// Stored first because the banner setup and every later callback go through mActivity
		// rather than calling getActivity again.
		mActivity=getActivity();
		// Inflated without a parent, so the root's layout_* attributes are not applied here; the
		// fragment framework attaches the returned view to the container itself.
		View v = inflater.inflate(R.layout.fragment_hy_bibei, null, false);
		
		TextView tv = (TextView) v.findViewById(R.id.tvTitle);
		tv.setText("孕期必备");	
		ImageView iv = (ImageView) v.findViewById(R.id.ivBack);
		// INVISIBLE rather than GONE, so the back arrow keeps its layout space and the title does
		// not shift.
		iv.setVisibility(View.INVISIBLE);
		vg = (ViewGroup) v.findViewById(R.id.vg);
		
		RedTipTextView tv_bb_title = (RedTipTextView) v.findViewById(R.id.bb_title);
		String bb_title =  MobclickAgent.getConfigParams(getActivity(), "bb_title");
		String bb_title_tip =  MobclickAgent.getConfigParams(getActivity(), "bb_title_tip");
		// Hidden by default. Only the exact config value "1" shows it, so a missing or null
		// parameter keeps it hidden.
		tv_bb_title.setVisibility(View.GONE);
		if("1".equals(bb_title_tip)){
			tv_bb_title.setVisibility(View.VISIBLE);
		}
		// The layout text is kept when the parameter is empty or null. The empty check comes
		// first, but "".equals(null) is false, so a null value then fails bb_title!=null and is
		// skipped without an exception.
		if(!"".equals(bb_title)&&bb_title!=null){
			tv_bb_title.setText(bb_title);
		}
		final ConnectivityManager connectivityManager = (ConnectivityManager)mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);

		// The five top buttons (phb1 to phb5) and all the category grids below share this fragment
		// as their listener. onClick tells them apart by view id, so each id registered here needs
		// a matching case there.
		LinearLayout rl1 = (LinearLayout) v.findViewById(R.id.btn_phb1);
		rl1.setOnClickListener(this);
		LinearLayout rl2 = (LinearLayout) v.findViewById(R.id.btn_phb2);
		rl2.setOnClickListener(this);
		LinearLayout rl3 = (LinearLayout) v.findViewById(R.id.btn_phb3);
		rl3.setOnClickListener(this);
		LinearLayout rl4 = (LinearLayout) v.findViewById(R.id.btn_phb4);
		rl4.setOnClickListener(this);
		LinearLayout rl5 = (LinearLayout) v.findViewById(R.id.btn_phb5);
		rl5.setOnClickListener(this);
	/**
	 * 化妆品
	 * */
		LinearLayout  btn_1_1 = (LinearLayout)v.findViewById(R.id.btn_1_1);
		btn_1_1.setOnClickListener(this);
	
		LinearLayout  btn_1_2 = (LinearLayout)v.findViewById(R.id.btn_1_2);
		btn_1_2.setOnClickListener(this);
		
		LinearLayout  btn_1_3= (LinearLayout)v.findViewById(R.id.btn_1_3);
		btn_1_3.setOnClickListener(this);
		
		LinearLayout  btn_1_4= (LinearLayout)v.findViewById(R.id.btn_1_4);
		btn_1_4.setOnClickListener(this);
		
		LinearLayout  btn_1_5= (LinearLayout)v.findViewById(R.id.btn_1_5);
		btn_1_5.setOnClickListener(this);
		
		LinearLayout  btn_1_6= (LinearLayout)v.findViewById(R.id.btn_1_6);
		btn_1_6.setOnClickListener(this);
		
		LinearLayout  btn_1_7= (LinearLayout)v.findViewById(R.id.btn_1_7);
		btn_1_7.setOnClickListener(this);
		/**
		 * 防辐射服
		 * */
		LinearLayout  btn_2_1 = (LinearLayout)v.findViewById(R.id.btn_2_1);
		btn_2_1.setOnClickListener(this);
		
		LinearLayout  btn_2_2 = (LinearLayout)v.findViewById(R.id.btn_2_2);
		btn_2_2.setOnClickListener(this);
		
		LinearLayout  btn_2_3= (LinearLayout)v.findViewById(R.id.btn_2_3);
		btn_2_3.setOnClickListener(this);
		
		LinearLayout  btn_2_4= (LinearLayout)v.findViewById(R.id.btn_2_4);
		btn_2_4.setOnClickListener(this);
		
		LinearLayout  btn_2_5= (LinearLayout)v.findViewById(R.id.btn_2_5);
		btn_2_5.setOnClickListener(this);
		
		LinearLayout  btn_2_6= (LinearLayout)v.findViewById(R.id.btn_2_6);
		btn_2_6.setOnClickListener(this);
		
		LinearLayout  btn_2_7= (LinearLayout)v.findViewById(R.id.btn_2_7);
		btn_2_7.setOnClickListener(this);
		/**
		 * 孕妇装
		 * */
		LinearLayout  btn_3_1 = (LinearLayout)v.findViewById(R.id.btn_3_1);
		btn_3_1.setOnClickListener(this);
		
		LinearLayout  btn_3_2 = (LinearLayout)v.findViewById(R.id.btn_3_2);
		btn_3_2.setOnClickListener(this);
		
		LinearLayout  btn_3_3= (LinearLayout)v.findViewById(R.id.btn_3_3);
		btn_3_3.setOnClickListener(this);
		
		LinearLayout  btn_3_4= (LinearLayout)v.findViewById(R.id.btn_3_4);
		btn_3_4.setOnClickListener(this);
		
		LinearLayout  btn_3_5= (LinearLayout)v.findViewById(R.id.btn_3_5);
		btn_3_5.setOnClickListener(this);
		
		LinearLayout  btn_3_6= (LinearLayout)v.findViewById(R.id.btn_3_6);
		btn_3_6.setOnClickListener(this);
	
		LinearLayout  btn_3_7= (LinearLayout)v.findViewById(R.id.btn_3_7);
		btn_3_7.setOnClickListener(this);
		
		LinearLayout  btn_3_8= (LinearLayout)v.findViewById(R.id.btn_3_8);
		btn_3_8.setOnClickListener(this);
		/**
		 * 内衣
		 * */
		LinearLayout  btn_8_1 = (LinearLayout)v.findViewById(R.id.btn_8_1);
		btn_8_1.setOnClickListener(this);
		
		LinearLayout  btn_8_2 = (LinearLayout)v.findViewById(R.id.btn_8_2);
		btn_8_2.setOnClickListener(this);
		
		LinearLayout  btn_8_3= (LinearLayout)v.findViewById(R.id.btn_8_3);
		btn_8_3.setOnClickListener(this);
		
		LinearLayout  btn_8_4= (LinearLayout)v.findViewById(R.id.btn_8_4);
		btn_8_4.setOnClickListener(this);
		
		LinearLayout  btn_8_5= (LinearLayout)v.findViewById(R.id.btn_8_5);
		btn_8_5.setOnClickListener(this);
		
		LinearLayout  btn_8_6= (LinearLayout)v.findViewById(R.id.btn_8_6);
		btn_8_6.setOnClickListener(this);
	
		LinearLayout  btn_8_7= (LinearLayout)v.findViewById(R.id.btn_8_7);
		btn_8_7.setOnClickListener(this);
		
		LinearLayout  btn_8_8= (LinearLayout)v.findViewById(R.id.btn_8_8);
		btn_8_8.setOnClickListener(this);
		/**
		 * 待产包
		 * */
		LinearLayout  btn_4_1 = (LinearLayout)v.findViewById(R.id.btn_4_1);
		btn_4_1.setOnClickListener(this);
		
		LinearLayout  btn_4_2 = (LinearLayout)v.findViewById(R.id.btn_4_2);
		btn_4_2.setOnClickListener(this);
		
		LinearLayout  btn_4_3= (LinearLayout)v.findViewById(R.id.btn_4_3);
		btn_4_3.setOnClickListener(this);
		
		LinearLayout  btn_4_4= (LinearLayout)v.findViewById(R.id.btn_4_4);
		btn_4_4.setOnClickListener(this);
		
		LinearLayout  btn_4_5= (LinearLayout)v.findViewById(R.id.btn_4_5);
		btn_4_5.setOnClickListener(this);
		
		/**
		 * 营养
		 * */
		LinearLayout  btn_6_1 = (LinearLayout)v.findViewById(R.id.btn_6_1);
		btn_6_1.setOnClickListener(this);
		
		LinearLayout  btn_6_2 = (LinearLayout)v.findViewById(R.id.btn_6_2);
		btn_6_2.setOnClickListener(this);
		
		LinearLayout  btn_6_3= (LinearLayout)v.findViewById(R.id.btn_6_3);
		btn_6_3.setOnClickListener(this);
		
		LinearLayout  btn_6_4= (LinearLayout)v.findViewById(R.id.btn_6_4);
		btn_6_4.setOnClickListener(this);
		
		LinearLayout  btn_6_5= (LinearLayout)v.findViewById(R.id.btn_6_5);
		btn_6_5.setOnClickListener(this);
		
		LinearLayout  btn_6_6= (LinearLayout)v.findViewById(R.id.btn_6_6);
		btn_6_6.setOnClickListener(this);
		
		LinearLayout  btn_6_7= (LinearLayout)v.findViewById(R.id.btn_6_7);
		btn_6_7.setOnClickListener(this);
		/**
		 * 新生儿
		 * */
		LinearLayout  btn_7_1 = (LinearLayout)v.findViewById(R.id.btn_7_1);
		btn_7_1.setOnClickListener(this);
		
		LinearLayout  btn_7_2 = (LinearLayout)v.findViewById(R.id.btn_7_2);
		btn_7_2.setOnClickListener(this);
		
		LinearLayout  btn_7_3= (LinearLayout)v.findViewById(R.id.btn_7_3);
		btn_7_3.setOnClickListener(this);
		
		LinearLayout  btn_7_4= (LinearLayout)v.findViewById(R.id.btn_7_4);
		btn_7_4.setOnClickListener(this);
		
		LinearLayout  btn_7_5= (LinearLayout)v.findViewById(R.id.btn_7_5);
		btn_7_5.setOnClickListener(this);
		
		LinearLayout  btn_7_6= (LinearLayout)v.findViewById(R.id.btn_7_6);
		btn_7_6.setOnClickListener(this);
		
		LinearLayout  btn_7_7 = (LinearLayout)v.findViewById(R.id.btn_7_7);
		btn_7_7.setOnClickListener(this);
		
		LinearLayout  btn_7_8= (LinearLayout)v.findViewById(R.id.btn_7_8);
		btn_7_8.setOnClickListener(this);
		
		/**
		 * 产后恢复
		 * */
		LinearLayout  btn_9_1 = (LinearLayout)v.findViewById(R.id.btn_9_1);
		btn_9_1.setOnClickListener(this);
		
		LinearLayout  btn_9_2 = (LinearLayout)v.findViewById(R.id.btn_9_2);
		btn_9_2.setOnClickListener(this);
		
		LinearLayout  btn_9_3= (LinearLayout)v.findViewById(R.id.btn_9_3);
		btn_9_3.setOnClickListener(this);
		
		LinearLayout  btn_9_4= (LinearLayout)v.findViewById(R.id.btn_9_4);
		btn_9_4.setOnClickListener(this);
		
		LinearLayout  btn_9_5= (LinearLayout)v.findViewById(R.id.btn_9_5);
		btn_9_5.setOnClickListener(this);
	
		LinearLayout  btn_9_6= (LinearLayout)v.findViewById(R.id.btn_9_6);
		btn_9_6.setOnClickListener(this);
		
		LinearLayout  btn_9_7= (LinearLayout)v.findViewById(R.id.btn_9_7);
		btn_9_7.setOnClickListener(this);
		
		LinearLayout  btn_9_8= (LinearLayout)v.findViewById(R.id.btn_9_8);
		btn_9_8.setOnClickListener(this);
		
		/**
		 * 胎教专区
		 * */
		LinearLayout  btn_a_1 = (LinearLayout)v.findViewById(R.id.btn_a_1);
		btn_a_1.setOnClickListener(this);
		
		LinearLayout  btn_a_2 = (LinearLayout)v.findViewById(R.id.btn_a_2);
		btn_a_2.setOnClickListener(this);
		
		LinearLayout  btn_a_3= (LinearLayout)v.findViewById(R.id.btn_a_3);
		btn_a_3.setOnClickListener(this);
		
		LinearLayout  btn_a_4= (LinearLayout)v.findViewById(R.id.btn_a_4);
		btn_a_4.setOnClickListener(this);
		
		LinearLayout  btn_a_5= (LinearLayout)v.findViewById(R.id.btn_a_5);
		btn_a_5.setOnClickListener(this);
		
		LinearLayout  btn_a_6= (LinearLayout)v.findViewById(R.id.btn_a_6);
		btn_a_6.setOnClickListener(this);
		
		LinearLayout  btn_b_2= (LinearLayout)v.findViewById(R.id.btn_b_2);
		btn_b_2.setOnClickListener(this);
	
		myWebViewTop = (WebView)v.findViewById(R.id.webviewTop);
		// The banner logic runs only when this switch is exactly "1". Any other value, including
		// null, leaves the WebView with whatever visibility the layout gives it.
		String c_isShowBibeiWebView =  MobclickAgent.getConfigParams(getActivity(), "c_isShowBibeiWebView");
		if("1".equals(c_isShowBibeiWebView)){
			uriStrTop=MobclickAgent.getConfigParams(mActivity, "e_huaiyun_bibei");
			// Example: with the switch at "1", a network present and e_huaiyun_bibei holding a
			// URL, initWebView2 loads that URL. With no network, or with the value "0", the
			// WebView is removed from the layout with GONE instead.
			if(!CommonUtil.hasNetWork(mActivity)||"0".equals(uriStrTop)){
				myWebViewTop.setVisibility(View.GONE);
			}else{
				initWebView2("详情");
			}
		}
		
		return v;
	}
	/**
	 * 连接myWebViewTop
	 * */
	private void initWebView2(String title) {
		// JavaScript and DOM storage are enabled so script-driven pages can render, and network
		// images are allowed. Focus in touch mode lets the page take keyboard input.
		myWebViewTop.setFocusable(true);
		myWebViewTop.setFocusableInTouchMode(true);	
		myWebViewTop.getSettings().setJavaScriptEnabled(true);
		myWebViewTop.getSettings().setBlockNetworkImage(false);
		myWebViewTop.getSettings().setDomStorageEnabled(true);

		// Starts loading uriStrTop through loadUrl, which issues a reload right after the load.
		loadUrl(uriStrTop);
		myWebViewTop.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Visibility is set only here, after a page finishes loading, not when the load
				// starts.
				myWebViewTop.setVisibility(View.VISIBLE);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every navigation inside the banner, such as a tapped link, is diverted. The URL
				// goes to GoodsListActivity with an empty title, and returning true stops the
				// WebView from loading it itself, so the banner keeps its current page.
				Intent intent = new Intent(mActivity,GoodsListActivity.class);
				intent.putExtra("uriStr", url);
				intent.putExtra("title", "");
				startActivityForResult(intent, 0);
				return true;
			}
			@Override
			public void onFormResubmission(WebView view, Message dontResend,
					Message resend) {
				// Re-sends the form data at once. The default WebViewClient behaviour would send
				// dontResend and cancel the resubmission.
				resend.sendToTarget();
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Any load error hides the whole banner. A later successful onPageFinished makes
				// it visible again.
				myWebViewTop.setVisibility(View.GONE);
			}
		});
	}

public void loadUrl(String url){
	if(myWebViewTop!=null){
		// Does nothing while the WebView is still null. Otherwise it issues loadUrl and then
		// reload on the same view.
		myWebViewTop.loadUrl(url);
		myWebViewTop.reload();
	}
}
@Override
public void onClick(View v) {
	// Dispatches on the tapped view's id. Most cases call createDetailView with a short id tag, a
	// display title and the config key that holds the list URL; the title becomes the list
	// screen's heading.
	switch (v.getId()) {
	case R.id.btn_phb1:
		// The ranking button opens YunQiBiBei directly, with no config lookup and no analytics
		// event.
		createPhb();
		break;
	case R.id.btn_phb2:{
		// This button's title also comes from config, so it can be null when the parameter is
		// unset; it is passed on unchanged.
		String qqhk_title =  MobclickAgent.getConfigParams(getActivity(), "qqhk_title");
		createDetailView("phb2",qqhk_title, "PromotionUrl");
		break;
		}
	case R.id.btn_phb3:
		createDetailView("phb3", "囤货推荐","a_phb_6");
		break;
	case R.id.btn_phb4:
		// These two buttons open title-less list screens. The method used for phb4 never adds the
		// "b_" key prefix.
		createDetailViewNoTitleForJuHuaSuan("phb4","聚划算", "a_phb_3");
		break;
	case R.id.btn_phb5:
		createDetailViewNoTitle("phb4","九块九", "a_phb_4");
		break;
//	化妆品
	case R.id.btn_1_1:
		// Example: with TanxOrCnzz set to "2", this opens the URL stored under a_yfhfp. With "1"
		// or no value, it reads b_a_yfhfp instead.
		createDetailView("11", "孕妇护肤品", "a_yfhfp");
		break;
	case R.id.btn_1_2:
		createDetailView("12", "去妊娠纹", "a_1_2");
		break;
	case R.id.btn_1_3:
		createDetailView("13", "美白", "a_1_3");
		break;
	case R.id.btn_1_4:
		createDetailView("14", "保湿补水", "a_1_4");
		break;
	case R.id.btn_1_5:
		createDetailView("15", "植物主义套装", "a_1_5");
		break;
	case R.id.btn_1_7:
		createDetailView("17", "亲润护肤品", "a_1_7");
		break;
	case R.id.btn_1_6:
		createDetailView("16", "袋鼠妈妈护肤品", "a_1_6");
		break;
//	防辐射服
	case R.id.btn_2_1:{
		createDetailView("21", "防辐射服", "a_ffsf");
		break;
	}
	case R.id.btn_2_2:{
		createDetailView("22", "防辐射服-销量冠军", "a_2_2");
		break;
	}
	case R.id.btn_2_3:{
		createDetailView("23", "婧麒防辐射服", "a_2_3");
		break;
	}
	case R.id.btn_2_4:{
		createDetailView("24", "添香防辐射服", "a_2_4");
		break;
	}
	case R.id.btn_2_5:{
		createDetailView("25", "十月妈咪防辐射服", "a_2_5");
		break;
	}
	case R.id.btn_2_6:{
		createDetailView("26", "优加防辐射服", "a_2_6");
		break;
	}
	case R.id.btn_2_7:{
		createDetailView("27", "韵呵防辐射服", "a_2_7");
		break;
	}
	
//	孕妇四季
	case R.id.btn_3_1:{
		createDetailView("31", "孕妇装四季", "a_yfzh");
		break;
	}
	case R.id.btn_3_2:{
		createDetailView("32", "孕妇裙", "a_3_2");
		break;
	}
	case R.id.btn_3_3:{
		createDetailView("33", "孕妇托腹裤", "a_yftfk");
		break;
	}
	case R.id.btn_3_4:{
		createDetailView("34", "孕妇连体裤", "a_yfltk");
		break;
	}
	case R.id.btn_3_5:{
		createDetailView("35", "孕妇夏装", "a_yfxz");
		break;
	}
	case R.id.btn_3_6:{
		createDetailView("36", "月子服", "a_yzf");
		break;
	}case R.id.btn_3_7:{
		createDetailView("37", "孕妇春秋装", "a_yfcqz");
		break;
	}
	case R.id.btn_3_8:{
		createDetailView("38", "产后外出哺乳衫", "a_cfwcbrs");
		break;
	}
	/**
	 * 内衣
	 * */
	// 哺乳文胸
	case R.id.btn_8_1:{
		createDetailView("81", "哺乳文胸","a_yfny");
		break;
	}
	case R.id.btn_8_2:{
		createDetailView("82", "孕妇内裤","a_yfnk");
		break;
	}
	case R.id.btn_8_3:{
		createDetailView("83", "孕妇内裤-低腰","a_8_3");
		break;
	}
	case R.id.btn_8_4:{
		createDetailView("84", "孕妇内裤-高腰","a_8_4");
		break;
	}
	case R.id.btn_8_5:{
		createDetailView("85", "哺乳文胸-无钢圈","a_8_5");
		break;
	}
	case R.id.btn_8_6:{
		createDetailView("86", "哺乳文胸-软钢圈","a_8_6");
		break;
	}
	case R.id.btn_8_7:{
		createDetailView("87", "哺乳文胸-聚拢防下垂","a_8_7");
		break;
	}
	case R.id.btn_8_8:{
		createDetailView("88", "哺乳文胸-超薄","a_8_8");
		break;
	}
	/**
	 * 待产包
	 * */
	case R.id.btn_4_1:{
		createDetailView("41", "待产包套装", "a_dcb");
		break;
	}
	case R.id.btn_4_2:{
		createDetailView("42", "宝妈推荐待产包", "a_4_2");
		break;
	}
	case R.id.btn_4_3:{
		createDetailView("43", "十月结晶待产包", "a_4_3");
		break;
	}
	case R.id.btn_4_4:{
		createDetailView("44", "开丽待产包", "a_4_4");
		break;
	}
	case R.id.btn_4_5:{
		createDetailView("45", "三洋待产包", "a_4_5");
		break;
	}
	
	/**
	 * 营养
	 * */
	case R.id.btn_6_1:{
		createDetailView("61", "孕期营养", "a_yfyy");
		break;
	}
	case R.id.btn_6_2:{
		createDetailView("62", "钙中之王-钙尔奇", "b_dp_gp");
		break;
	}
	case R.id.btn_6_3:{
		createDetailView("63", "孕妇奶粉", "a_yfnf");
		break;
	}
	case R.id.btn_6_4:{
		createDetailView("64", "钙片", "a_yfgp");
		break;
	}
	case R.id.btn_6_5:{
		createDetailView("65", "叶酸", "a_yfys");
		break;
	}
	case R.id.btn_6_6:{
		createDetailView("66", "维生素", "a_yfwss");
		break;
	}
	case R.id.btn_6_7:{
		createDetailView("67", "孕期补血", "a_yfbx");
		break;
	}
	/**
	 * 新生儿
	 * */
	case R.id.btn_7_1:{
		createDetailView("71", "新生儿服装", "a_xsefz");
		break;
	}
	case R.id.btn_7_2:{
		createDetailView("72", "新生儿洗护套装", "a_xsexhtz");
		break;
	}
	case R.id.btn_7_3:{
		createDetailView("73", "婴儿包被", "a_yebb");
		break;
	}
	case R.id.btn_7_4:{
		createDetailView("74", "婴儿奶瓶", "a_xsenp");
		break;
	}
	case R.id.btn_7_5:{
		createDetailView("75", "婴儿帽子/手套", "a_xsemz");
		break;
	}
	case R.id.btn_7_6:{
		createDetailView("76", "备用奶嘴", "a_bynz");
		break;
	}
	case R.id.btn_7_7:{
		createDetailView("77", "奶瓶洗具/暖奶器", "a_npxj");
		break;
	}
	case R.id.btn_7_8:{
		createDetailView("78", "婴儿枕", "a_yez");
		break;
	}
	/**
	 * 产后恢复
	 * */
	case R.id.btn_9_1:{
		createDetailView("91", "产后束缚带", "a_chsfd");
		break;
	}
	case R.id.btn_9_2:{
		createDetailView("92", "产后塑身衣", "a_9_2");
		break;
	}
	case R.id.btn_9_3:{
		createDetailView("93", "骨盆矫正带", "a_9_3");
		break;
	}
	case R.id.btn_9_4:{
		// This case reads key a_5_1, so its URL is configured under a 5_ name rather than a 9_
		// one.
		createDetailView("94", "吸奶器", "a_5_1");
		break;
	}
	case R.id.btn_9_5:{
		createDetailView("95", "产妇卫生巾", "a_cfwsj");
		break;
	}case R.id.btn_9_6:{
		createDetailView("96", "产妇帽", "a_cfm");
		break;
	}case R.id.btn_9_7:{
		createDetailView("97", "孕妇鞋", "a_9_7");
		break;
	}
	case R.id.btn_9_8:{
		createDetailView("98", "月子鞋", "a_9_8");
		break;
	}
	
	/**
	 * 胎教仪
	 * */
	case R.id.btn_a_1:{
		createDetailView("a1", "胎教仪", "a_a_1");
		break;
	}
	case R.id.btn_a_2:{
		createDetailView("a2", "胎心仪", "a_a_2");
		break;
	}
	case R.id.btn_a_3:{
		createDetailView("a3", "孕妇枕", "a_yfz");
		break;
	}case R.id.btn_b_2:{
		// btn_b_2 sits in the prenatal group and shows the same title as btn_a_3, but its URL
		// comes from a different key, a_b_2.
		createDetailView("b2", "孕妇枕", "a_b_2");
		break;
	}
	case R.id.btn_a_4:{
		createDetailView("a4", "枕工坊", "a_a_4");
		break;
	}
	case R.id.btn_a_5:{
		createDetailView("a5", "乐孕", "a_a_5");
		break;
	}
	case R.id.btn_a_6:{
		createDetailView("a6", "月光之恋", "a_a_6");
		break;
	}
	
		default:
		// Ids without a case are ignored, so a view registered above but missing here does nothing
		// when tapped.
		break;
	}
}
/**
 * 聚划算
 * */
private void createShortCutJhs(String param){
	// Uses the preference file isCreateCut with flag First2, which defaults to true. The request
	// is skipped when the launcher already has an entry with the same title. The flag is cleared
	// before the broadcast, so the request is made at most once per install, even if the launcher
	// ignores it.
	SharedPreferences sp = mActivity.getSharedPreferences("isCreateCut",
			Context.MODE_PRIVATE);
	if ( sp.getBoolean("First2", true)&&!isExist("聚划算")) {
		sp.edit().putBoolean("First2", false).commit();
		// The config value named by param becomes the shortcut's uriStr extra. The inner intent
		// uses the custom action com.myapp.gestation.SHORTCUT, so tapping the shortcut starts
		// whichever component handles that action.
		String uriStr = MobclickAgent.getConfigParams(getActivity(), param);
		MobclickAgent.onEvent(mActivity, "1988");
		Intent intent = new Intent("com.myapp.gestation.SHORTCUT");
		Bundle bundle = new Bundle();
		bundle.putString("uriStr", uriStr);
		intent.putExtras(bundle);
		Intent shortcutintent = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		shortcutintent.putExtra("duplicate", false); // 是否允许重复创建
		shortcutintent.putExtra(
				Intent.EXTRA_SHORTCUT_NAME, "聚划算");

		// The icon is passed as a package and resource reference, not a bitmap, so the launcher
		// loads R.drawable.desk_ju itself.
		Parcelable icon = Intent.ShortcutIconResource.fromContext(
				mActivity.getApplicationContext(),
				R.drawable.desk_ju);
		shortcutintent.putExtra(
				Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
		
		// The inner intent is the launch target. The outer intent carries it with the
		// INSTALL_SHORTCUT action that launchers receive.
		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		// 发送广播
		mActivity.sendBroadcast(shortcutintent);
	}
}
private void createShortCut99(String param){
	SharedPreferences sp = mActivity.getSharedPreferences("isCreateCut",
			Context.MODE_PRIVATE);
	
	// Same flow as createShortCutJhs, but guarded by flag First3 with its own title and icon. The
	// two flags are independent, so each shortcut is requested at most once.
	if ( sp.getBoolean("First3", true)&&!isExist("九块九包邮")) {
		sp.edit().putBoolean("First3", false).commit();
		String uriStr = MobclickAgent.getConfigParams(getActivity(), param);
		MobclickAgent.onEvent(mActivity, "1988");
		Intent intent = new Intent("com.myapp.gestation.SHORTCUT");
		Bundle bundle = new Bundle();
		bundle.putString("uriStr", uriStr);
		intent.putExtras(bundle);
		Intent shortcutintent = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		shortcutintent.putExtra("duplicate", false); // 是否允许重复创建
		shortcutintent.putExtra(
				Intent.EXTRA_SHORTCUT_NAME, "九块九包邮");

		Parcelable icon = Intent.ShortcutIconResource.fromContext(
				mActivity.getApplicationContext(),
				R.drawable.desk_99);
		shortcutintent.putExtra(
				Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
		
		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		// 发送广播
		mActivity.sendBroadcast(shortcutintent);
	}
}
//判断图标是否存在
private boolean isExist(String title) {
	// Queries a launcher favorites provider for rows whose title equals the argument. Any matching
	// row counts as present.
	boolean isExist = false;
	Uri uri;
    // Picks one of two launcher settings provider URIs according to getSdkVersion.
    if(getSdkVersion() < 2.0) {
      uri = Uri.parse("content://com.android.launcher.settings/favorites");
    } else {
       uri = Uri.parse("content://com.android.launcher2.settings/favorites");
     }
    String selection = " title = ?";
    String[] selectionArgs = { title };
	// A null cursor, as when no provider answers the URI, is treated the same as no match.
	Cursor c = mActivity.getContentResolver().query(uri, null, selection, selectionArgs, null);
	if(c != null && c.getCount() > 0) {
		  isExist = true;
		}
	// The cursor is closed on both paths, whether or not a row was found.
	if (c != null) 
		c.close();
	return isExist;
}
//判断SDK版本号
private int getSdkVersion() {
	return Build.VERSION.SDK_INT;
}
/**
 * 排行榜
 * */
private void createPhb(){
	Intent intent = new Intent(getActivity(),YunQiBiBei.class);
	startActivity(intent);
}
/**
 * 聚划算
 * */
private void createDetailViewNoTitleForJuHuaSuan(String idValue,String title, String param) {
	MobclickAgent.getConfigParams(getActivity(), "a_phb_5");
	
	// Unlike the other two list openers, this method uses param as given, so phb4 always reads
	// a_phb_3 whatever TanxOrCnzz or the SDK level is.
	String uriStr = MobclickAgent.getConfigParams(getActivity(), param);
	// Every list opener logs this same event id just before starting its activity.
	MobclickAgent.onEvent(mActivity, "1988");
	Intent intent = new Intent(getActivity(), GoodsListNoTitleActivityForJuHuaSuan.class);
	intent.putExtra("uriStr", uriStr);
	
	intent.putExtra("title",title);
	startActivityForResult(intent,0);
}
/**
 * 九块九包邮
 * */
private void createDetailViewNoTitle(String idValue,String title, String param) {
     	String TanxOrCnzz =  MobclickAgent.getConfigParams(getActivity(), "TanxOrCnzz");
	
    	// Prefix rule here: "0" adds "b_" only above JELLY_BEAN_MR2 (API 18), "1" always adds it,
    	// and any other value, or null, leaves param unchanged. Example: with "0" on API 19,
    	// a_phb_4 becomes b_a_phb_4; on API 18 it stays a_phb_4.
    	if ("0".equals(TanxOrCnzz)) {
			if (SDK_Version>Build.VERSION_CODES.JELLY_BEAN_MR2) {
				param="b_"+param;
			}
		}
	   else if("1".equals(TanxOrCnzz)){
			param="b_"+param;
	}
    	MobclickAgent.getConfigParams(getActivity(), "a_phb_5");
    	
		String uriStr = MobclickAgent.getConfigParams(getActivity(), param);
		MobclickAgent.onEvent(mActivity, "1988");
		// Opens the title-less list screen with the same uriStr and title extras that
		// createDetailView passes.
		Intent intent = new Intent(getActivity(), GoodsListNoTitleActivity.class);
		intent.putExtra("uriStr", uriStr);
		intent.putExtra("title",title);
		startActivityForResult(intent,0);
}
/**
 * 列表
 */
private void createDetailView(String idValue,String title, String param) {
  	String TanxOrCnzz =  MobclickAgent.getConfigParams(getActivity(), "TanxOrCnzz");
   	// This prefix rule differs from createDetailViewNoTitle. Only "2" keeps the plain key on every
   	// SDK level; "0" adds the prefix above API 18, and every other value, including null, adds it.
   	// Example: a_1_3 with a missing TanxOrCnzz becomes b_a_1_3.
   	if ("0".equals(TanxOrCnzz)) {
		if (SDK_Version>Build.VERSION_CODES.JELLY_BEAN_MR2) {
			param="b_"+param;
		}
	}else if(!"2".equals(TanxOrCnzz)){
			param="b_"+param;
	}
   	MobclickAgent.getConfigParams(getActivity(), "a_phb_5");
   	
		// The resolved URL may be null or empty when the key is not configured; it is passed to
		// GoodsListActivity as it is.
		String uriStr = MobclickAgent.getConfigParams(getActivity(), param);
		MobclickAgent.onEvent(mActivity, "1988");
		Intent intent = new Intent(getActivity(), GoodsListActivity.class);
		intent.putExtra("uriStr", uriStr);
		intent.putExtra("title",title);
		// Request code 0 is shared by every list opener and by the banner, so a returned result
		// cannot be told apart by its code.
		startActivityForResult(intent,0);
		
}

}
