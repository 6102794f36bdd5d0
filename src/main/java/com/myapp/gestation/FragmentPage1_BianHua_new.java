/*
 * Shows a pregnancy-progress screen built from a stored due date. onCreate reads the due date,
 * parses the weekly records from the pragnant.xml asset and splits the per-week article URLs from
 * remote config. onCreateView then derives the current week, the days left and a 0–100 progress
 * value, and fills the header, the week detail, the food list and the config-driven web views. The
 * field week is the shared cursor for the selected week: the previous/next arrows, the 41-cell
 * week grid and the back-to-today button all move it and redraw through initDetail and
 * initYunQiShiPu. Decoded images are kept in bmp and recycled together in onDestroyView.
 */
package com.myapp.gestation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.myapp.db.FoodInfoOperate;
import com.myapp.model.FoodInfoModel;
import com.myapp.model.Pragnant;
import com.myapp.util.CgypQdUtil;
import com.myapp.util.CheckDateUtil;
import com.myapp.util.CommonUtil;
import com.myapp.xmlparser.IPragnantParser;
import com.myapp.xmlparser.PragnantParserImpl;
import com.umeng.analytics.MobclickAgent;
import com.umeng.comm.ui.activities.SearchActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

/**
 * This class is the click listener for the header icons and the listener for the number progress
 * bar; onCreate must run before onCreateView, since the view code reads pragnants and urlArray.
 */
@SuppressLint({ "InflateParams" })
public class FragmentPage1_BianHua_new extends Fragment implements View.OnClickListener, OnProgressBarListener{

	// Holds each decoded image so onDestroyView can recycle them together; slot 5 is overwritten
	// with the week picture on every initDetail call.
	private Bitmap[] bmp=new Bitmap[15];
	private WebView myWebView,myWebViewTop;
	private Timer timer;
	private NumberProgressBar bnp;
	private FragmentActivity mActivity=null;
	String contentUrl = ""; // 微信、朋友圈、qq好友、qq空间分享链接
	// Due date loaded by getPragnantInfo; month is 1-based here and is shifted to Calendar's
	// 0-based month when the date is built.
	private int year=0;
	private int month=0;
	private int day=0;
	// Week being displayed, kept within 0..40 by onCreateView and the arrow handlers;
	// getHyBibeiData reads this field rather than taking a parameter.
	public int week=0;
	private int dayofweek=0;
	private int restDay=0;
	private List<Pragnant> pragnants;

	// Takes week while it is still 0; the real value is assigned in onCreateView.
	private int currentWeek=week;
	private List<FoodInfoModel> listInfo=null;
	public ListView foodListView=null;
	private FoodInfoOperate dbOperate=null;
    public ListView bibeiListView=null;

    private LinearLayout btn_yzs=null;
	// Replaced by the urlArray entry for the selected week in refreshWebView.
	private String uriStr = "http://site.example/cs1z.html";
	// Read from the e_huaiyun_ShouyeTop config, and only in the "2" branch of onCreateView.
	private String uriStrTop= "";
	private String  title="";
	private int progress;

	private LinearLayout llbtn_jrbd;
	// Per-week article URLs: entry i belongs to week i, and an entry of "0" hides the article
	// block. Empty until onCreate reads the config.
	private String urlArray[] = new String[0];

	// Shows one toast per share outcome; WEIXIN_FAVORITE is a save rather than a share, so it gets
	// its own message.
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Log.d("plat","platform"+platform);

			if(platform.name().equals("WEIXIN_FAVORITE")){
				Toast.makeText(mActivity, platform + " 收藏成功啦",
						Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(mActivity,platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(mActivity,platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(mActivity,platform + " 分享取消了", Toast.LENGTH_SHORT).show();
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity=getActivity();
		getPragnantInfo();
		parsePragnant();
		// The backslash escapes the asterisk because split takes a regular expression; "a*b*0"
		// gives three entries for weeks 0 to 2, and week 2 would hide the article block.
		urlArray  = MobclickAgent.getConfigParams(mActivity, "e_huaiyun_bidu").split("\\*");
	}

	@Override
	public void onProgressChange(int current, int max) {
		if(current>max){
			Toast.makeText(mActivity, getString(R.string.finish), Toast.LENGTH_SHORT).show();
			bnp.setProgress(100);
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Reads the due date again, so a date changed since onCreate is used here.
		getPragnantInfo();
		View v=inflater.inflate(R.layout.fragment_hy_chengzhang, null);
        final LinearLayout btn_shuang11 = (LinearLayout) v.findViewById(R.id.btn_shuang11);
        myWebViewTop = (WebView) v.findViewById(R.id.webviewTop);
        // Config "1" shows the promo button and hides the top WebView; "2" hides the button and
        // shows the top WebView only when online and the URL is set and not "0"; any other value
        // leaves both as the layout declares them.
        String f_isShowBtn = MobclickAgent.getConfigParams(getActivity(), "f_isShowBtn");
        if ("1".equals(f_isShowBtn)){
            final String f_title = MobclickAgent.getConfigParams(getActivity(), "f_title");
            final String f_url = MobclickAgent.getConfigParams(getActivity(), "f_url");
            final String f_tip = MobclickAgent.getConfigParams(getActivity(), "f_tip");
            btn_shuang11.setVisibility(View.VISIBLE);
            myWebViewTop.setVisibility(View.GONE);
            btn_shuang11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.startWebViewActivityByUrl(mActivity, f_title, f_url, "present", f_tip, false, true);
                }
            });
            TextView tv_title = (TextView) v.findViewById(R.id.f_title);
            tv_title.setText(f_tip);
        }else if("2".equals(f_isShowBtn)){
            btn_shuang11.setVisibility(View.GONE);
            uriStrTop = MobclickAgent.getConfigParams(mActivity, "e_huaiyun_ShouyeTop");
            if (CommonUtil.hasNetWork(mActivity) && !"0".equals(uriStrTop) && !"".equals(uriStrTop)) {
                initWebView2("详情");
            } else {
                myWebViewTop.setVisibility(View.GONE);
            }
        }

		SharedPreferences sp = mActivity.getSharedPreferences("flag",Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();

		Calendar c = Calendar.getInstance();
		// Due date at midnight; Calendar months are 0-based, hence month-1.
		c.set(year ,month-1 , day, 0, 0, 0);
		c.set(Calendar.MILLISECOND, 0);

		Calendar today=Calendar.getInstance();
		today.setTime(new Date());

		// Days from today to the due date: positive before it, negative after it.
		restDay=daysBetween(today.getTime(), c.getTime());
		// Stepping back 280 days (40 weeks) from the due date gives the start date that the week
		// count is measured from.
		c.add(Calendar.DATE, -280);

		// Example: a due date 100 days away gives restDay 100 and lastDay 180, so week 25 and
		// dayofweek 5.
		int lastDay=daysBetween( c.getTime(),today.getTime());

		// Integer division truncates toward zero, so a start date up to six days ahead still
		// yields week 0; beyond that the clamp below keeps the week within 0..40.
		week=lastDay/7;
		dayofweek=lastDay%7;
		if(week<0){
			week=0;
		}else if(week>40){
			week=40;
		}
		// currentWeek keeps today's clamped week, and "back to today" returns to this value.
		currentWeek=week;

		SharedPreferences spWeek = mActivity.getSharedPreferences("week",Context.MODE_PRIVATE);
		SharedPreferences.Editor edWeek = spWeek.edit();
		// Stores the clamped week in the "week" preferences; commit writes synchronously.
		edWeek.putInt("week", week);
		edWeek.commit();

		TextView tvcurday=(TextView)v.findViewById(R.id.tvcurday);
		TextView tvDuedate=(TextView)v.findViewById(R.id.tvDuedate);
		TextView tvLastDay=(TextView)v.findViewById(R.id.tvLastDay);
		TextView tvRestDay=(TextView)v.findViewById(R.id.tvRestDay);

		tvcurday.setText(String.valueOf(week));
		tvDuedate.setText(year + "年" + month + "月" + day + "日");
		// After the due date restDay is negative, and the week-and-day text shows "--" instead.
		if(restDay>=0){
			tvLastDay.setText(week + "周  +" + dayofweek + "天");
		}else{
			tvLastDay.setText("--");
		}

		tvRestDay.setText(restDay + "天");

		//初始化数字进度条
		bnp=(NumberProgressBar)v.findViewById(R.id.number_progress_bar);
		bnp.setOnProgressBarListener(this);

		// Percentage of the 280 days that have passed, e.g. restDay 70 gives (210/280)*100 = 75;
		// it is clamped to 0..100 for dates before the start or after the due date.
		progress=(int)(((double)(280-restDay)/280)*100);
		if(progress>100){
			progress=100;
		}
		if(progress<0){
			progress=0;
		}

		//更新进度条
		final Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				bnp.setProgress(progress);
			}
		};
		new Thread(new Runnable() {
			@Override
			public void run() {
				handler.sendEmptyMessage(progress);
			}
		}).start();

		foodListView=(ListView)v.findViewById(R.id.foodlist);
		// foodListView must be bound before this call, because initYunQiShiPu sets its adapter.
		initYunQiShiPu(week);

		ImageView btn_rl=(ImageView)v.findViewById(R.id.btn_rl);
		btn_rl.setImageBitmap(bmp[0]=CommonUtil.readBitmap(mActivity, R.drawable.t_rl));
		btn_rl.setOnClickListener(this);

        ImageView btn_share=(ImageView)v.findViewById(R.id.btn_share);
        btn_share.setImageBitmap(bmp[1]=CommonUtil.readBitmap(mActivity, R.drawable.t_share));
        btn_share.setOnClickListener(this);

		ImageView ivLast=(ImageView)v.findViewById(R.id.ivLast);
		ivLast.setImageBitmap(bmp[2]=CommonUtil.readBitmap(mActivity, R.drawable.last));
		ivLast.setOnClickListener(this);

		ImageView ivNext=(ImageView)v.findViewById(R.id.ivNext);
		ivNext.setImageBitmap(bmp[3]=CommonUtil.readBitmap(mActivity, R.drawable.next));
		ivNext.setOnClickListener(this);

		LinearLayout btn_back_today=(LinearLayout)v.findViewById(R.id.btn_back_today);
		btn_back_today.setOnClickListener(this);

		ImageView imgqh=(ImageView)v.findViewById(R.id.imgqh);
		imgqh.setImageBitmap(bmp[4]=CommonUtil.readBitmap(mActivity, R.drawable.qh_hy));
		// From week 38 on, an icon that opens the Birthday screen is shown.
		if(week>=38){
			imgqh.setVisibility(View.VISIBLE);
			imgqh.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(mActivity, Birthday.class);
					startActivityForResult(intent, 0);
				}
			});
		}else{
			imgqh.setVisibility(View.GONE);
		}

		llbtn_jrbd=(LinearLayout)v.findViewById(R.id.llbtn_jrbd);
		// llbtn_jrbd and myWebView are bound before initDetail, because refreshWebView, which it
		// calls, toggles and loads them.
		myWebView = (WebView)v.findViewById(R.id.webview);
		initWebView("孕期资讯");
		// Passes the inflated view because the layout is not attached to the activity yet, so
		// activity lookups would not find these views.
		initDetail(v,week);

		btn_yzs=(LinearLayout)v.findViewById(R.id.btn_yzs);
		GridView gridview = (GridView) v.findViewById(R.id.gridview);
		gridview.setVerticalScrollBarEnabled(false);

		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<>();
		// 41 cells numbered 0 to 40, matching the week range; the number in each cell is the week
		// chosen when it is tapped.
		for (int i = 0; i < 41; i++) {
			HashMap<String, Object> map = new HashMap<>();
			map.put("ItemImage", R.drawable.t_yz);// 添加图像资源的ID
			map.put("ItemText", i);// 按序号做ItemText
			lstImageItem.add(map);
		}

		SimpleAdapter saImageItems = new SimpleAdapter(getActivity(),
				lstImageItem,// 数据来源
				R.layout.grid_item_btns,

				new String[] { "ItemImage", "ItemText" },

				new int[] { R.id.ItemImage, R.id.ItemText });
		gridview.setAdapter(saImageItems);
		gridview.setOnItemClickListener(new ItemClickListener());

		ImageView ivz_bb=(ImageView)v.findViewById(R.id.ivz_bb);
		ivz_bb.setImageBitmap(bmp[6]=CommonUtil.readBitmap(mActivity, R.drawable.z_bb));

		ImageView ivbj=(ImageView)v.findViewById(R.id.ivbj);
		ivbj.setImageBitmap(bmp[7]=CommonUtil.readBitmap(mActivity, R.drawable.bj));

		ImageView ivz_mm=(ImageView)v.findViewById(R.id.ivz_mm);
		ivz_mm.setImageBitmap(bmp[8]=CommonUtil.readBitmap(mActivity, R.drawable.z_mm));

		ImageView ivz_cj=(ImageView)v.findViewById(R.id.ivz_cj);
		ivz_cj.setImageBitmap(bmp[9]=CommonUtil.readBitmap(mActivity, R.drawable.z_cj));

		ImageView ivz_yy=(ImageView)v.findViewById(R.id.ivz_yy);
		ivz_yy.setImageBitmap(bmp[10]=CommonUtil.readBitmap(mActivity, R.drawable.z_yy));

		ImageView ivz_ysyy=(ImageView)v.findViewById(R.id.ivz_ysyy);
		ivz_ysyy.setImageBitmap(bmp[11]=CommonUtil.readBitmap(mActivity, R.drawable.z_ysyy));

		ImageView ivz_tx=(ImageView)v.findViewById(R.id.ivz_tx);
		ivz_tx.setImageBitmap(bmp[12]=CommonUtil.readBitmap(mActivity, R.drawable.z_tx));
        ImageView btn_search=(ImageView)v.findViewById(R.id.imgSearch);
        btn_search.setImageBitmap(bmp[13]=CommonUtil.readBitmap(mActivity, R.drawable.search));
        btn_search.setOnClickListener(this);
		return v;
	}

	public void onDestroyView() {
		// Every bitmap decoded for this view is recycled here; the next onCreateView decodes fresh
		// ones.
		super.onDestroyView();
		CommonUtil.recycleBitmap(bmp);
	}

	// Sets up the article WebView with no cache, so each load fetches the page again; a tapped
	// link opens in a separate web view activity titled with title instead of navigating in place.
	public void initWebView(final String title) {
		myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		myWebView.getSettings().setUseWideViewPort(true);
		myWebView.getSettings().setLoadWithOverviewMode(true);
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.getSettings().setBlockNetworkImage(false);
		myWebView.getSettings().setDomStorageEnabled(true);
		myWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		myWebView.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(
					WebView view, String url) {
				CommonUtil.startWebViewActivityByUrl(mActivity,title,url,true,true);
				return true;
			}
			@Override
			public void onFormResubmission(WebView view, Message dontResend,
					Message resend) {
				// Resends the form data instead of the default, which does not resend.
				resend.sendToTarget();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Hides the article WebView on a load error; refreshWebView makes it visible again
				// on the next load.
				myWebView.setVisibility(View.GONE);
			}
		});
	}

	// The top banner becomes visible only once a page finishes loading and is hidden on an error;
	// links open in a separate web view activity instead of navigating the banner.
	private void initWebView2(final String title) {
		myWebViewTop.setFocusable(true);
		myWebViewTop.setFocusableInTouchMode(true);
		myWebViewTop.getSettings().setJavaScriptEnabled(true);
		myWebViewTop.getSettings().setBlockNetworkImage(false);
		myWebViewTop.getSettings().setDomStorageEnabled(true);
		loadUrl(uriStrTop);
		myWebViewTop.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				myWebViewTop.setVisibility(View.VISIBLE);
			}
			public boolean shouldOverrideUrlLoading(
					WebView view, String url) {
				CommonUtil.startWebViewActivityByUrl(mActivity,"详情",url,false,true);
				return true;
			}
			@Override
			public void onFormResubmission(WebView view, Message dontResend,
					Message resend) {
				resend.sendToTarget();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				myWebViewTop.setVisibility(View.GONE);
			}
		});
	}

	public void loadUrl(final String url) {
		// Does nothing until myWebViewTop has been bound in onCreateView.
		if(myWebViewTop!=null){
			myWebViewTop.loadUrl(url);
			myWebViewTop.reload();
		}
	}

	// Dispatches by view id for the views that registered this fragment as their listener.
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.ivLast:
				ivLastEvent();
				break;
			case R.id.ivNext:
				ivNextEvent();
				break;
			case R.id.btn_share:
                share();
                break;
			case R.id.btn_rl:
				// Looks the week picker up in the activity layout again; setYz hides it once a
				// week is picked.
				btn_yzs=(LinearLayout)mActivity.findViewById(R.id.btn_yzs);
				btn_yzs.setVisibility(View.VISIBLE);				
				break;
			case R.id.btn_back_today:
				// currentWeek is today's week, as computed in onCreateView.
				setYz(currentWeek);
				break;
			case R.id.imgSearch:
				Intent intent = new Intent(getActivity(), SearchActivity.class);
				// Started from the activity, so the result is delivered to the activity's
				// onActivityResult and not this fragment's.
				getActivity().startActivityForResult(intent,0);
				break;
		}
	}

    // Reads the share link from the Apk_url config on each call and offers text, title, link and
    // image on the four listed platforms; umShareListener reports the outcome.
    private void share() {
        UMImage image = new UMImage(mActivity, R.drawable.t_url2);
        SHARE_MEDIA[] displaylist = new SHARE_MEDIA[] { SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE };
        contentUrl = MobclickAgent.getConfigParams(mActivity, "Apk_url");
        String shareContent = "《孕妇伴侣》是专为妈咪们提供怀孕育儿全程指导的一款智能应用，" + contentUrl;
        new ShareAction(mActivity).setDisplayList(displaylist)
                .withText(shareContent).withTitle("孕妇伴侣——怀孕育儿必备")
                .withTargetUrl(contentUrl).withMedia(image)
                .setListenerList(umShareListener).open();
    }

	// At week 0 the week stays where it is, but the detail and food list are still redrawn; views
	// are found through the activity because the layout is attached by now.
	public void ivLastEvent() {
		if (week > 0) {
			week--;
			TextView tvcurday = (TextView) getActivity().findViewById(R.id.tvcurday);
			tvcurday.setText(String.valueOf(week));
		}
		initDetail(null,week);
		initYunQiShiPu(week);
	}

	// Mirrors ivLastEvent, with 40 as the upper stop.
	public void ivNextEvent() {
		if (week < 40) {
			week++;
			TextView tvcurday = (TextView) getActivity().findViewById(R.id.tvcurday);
			tvcurday.setText(String.valueOf(week));
		}
		initDetail(null,week);
		initYunQiShiPu(week);
	}

	// The parameter shadows the field, so the field week is left unchanged. A new listInfo is
	// handed to FoodInfoOperate before queryAll, and getData reads it afterwards to build the
	// rows.
	public void initYunQiShiPu(int week){
		listInfo=new ArrayList<FoodInfoModel>();
		dbOperate=new FoodInfoOperate(mActivity,listInfo);
		dbOperate.queryAll("Food_info", week);

		SimpleAdapter adapter = new SimpleAdapter(mActivity, getData(),R.layout.list_item_food,
				new String[]{"foodid","picUrl", "foodName", "gongxiao","imgright"},
				new int[]{R.id.foodid,R.id.imgfood, R.id.foodName, R.id.gongxiao,R.id.imgright});

		foodListView.setAdapter(adapter);
		foodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The food id is read back from the row's foodid text view, not from the adapter
				// data.
				TextView tv = (TextView) arg1.findViewById(R.id.foodid);
				String foodid = tv.getText().toString();
				createDetailView(foodid);
			}
		});
	}

	private void createDetailView(String foodid) {
		Intent intent = new Intent(mActivity,FoodDetail.class);
		intent.putExtra("foodid", foodid);
		startActivityForResult(intent, 0);
	}

	// Builds one map per FoodInfoModel, with keys matching the from array in initYunQiShiPu; the
	// picture name is turned into a drawable id.
	private ArrayList<HashMap<String, Object>> getData() {
		ArrayList<HashMap<String, Object>> dlist = new ArrayList<HashMap<String, Object>>();

		for (int i = 0; i < listInfo.size(); i++) {
			FoodInfoModel foodInfo = listInfo.get(i);
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("foodid", foodInfo.getFoodid());
			map.put("picUrl",	CommonUtil.getDrawableIdByPicName(foodInfo.getPicUrl(), mActivity));
			map.put("foodName", foodInfo.getTitle());
			map.put("gongxiao", foodInfo.getGongxiao());
			map.put("imgright", R.drawable.item_right);
			dlist.add(map);
		}
		return dlist;
	}

	// Reads a flat array for the field week: index 0 is the week id, and indexes 1–3 and 4–6 fill
	// shpimg, shpms and shpurl of the two rows, so the list always has exactly two entries.
	private ArrayList<HashMap<String, Object>> getHyBibeiData() {
		ArrayList<HashMap<String, Object>> dlist = new ArrayList<HashMap<String, Object>>();
        String hybb[] = CgypQdUtil.getHyBbById(week);

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("weekid",hybb[0]);
        map.put("shpimg",CommonUtil.getDrawableIdByPicName(hybb[1],mActivity));
        map.put("shpms",hybb[2]);
        map.put("shpurl",hybb[3]);
        dlist.add(map);

        HashMap<String, Object> map2 = new HashMap<String, Object>();
        map2.put("weekid",hybb[0]);
        map2.put("shpimg",CommonUtil.getDrawableIdByPicName(hybb[4],mActivity));
        map2.put("shpms",hybb[5]);
        map2.put("shpurl",hybb[6]);
        dlist.add(map2);
		return dlist;
	}

	// Each part defaults to 1 when nothing is stored, which gives 1 January of year 1.
	public void getPragnantInfo(){
		SharedPreferences sharedPreferences =getActivity().getSharedPreferences("DueDate",Context.MODE_PRIVATE);
		year = sharedPreferences.getInt("year",1);
		month = sharedPreferences.getInt("month",1);
		day = sharedPreferences.getInt("day",1);
	}

	// Redraws for tempweek before assigning it to the field week, so the arrows continue from the
	// chosen week; btn_yzs must already be bound, which onCreateView does.
	public void setYz(int tempweek) {
		TextView tvcurday = (TextView)mActivity.findViewById(R.id.tvcurday);
		tvcurday.setText(String.valueOf(tempweek));
		initDetail(null,tempweek);
		initYunQiShiPu(tempweek);
		week = tempweek;	
		btn_yzs.setVisibility(View.GONE);
	}

	// With v null the views are found through the activity, for calls made after the layout is
	// attached; with v set, through the inflated layout. The parameter week shadows the field.
	public void initDetail(View v, int week) {
		TextView tvbaby;
		TextView tvmother;
		TextView tvfood;
		TextView tvprompt;
		TextView tvsc;
		TextView tvtz;
		TextView tvcheck22;
		ImageView ivWeek;
		if (v != null) {
			ivWeek = (ImageView) v.findViewById(R.id.ivWeek);
			tvbaby = (TextView) v.findViewById(R.id.tvbaby);
			tvmother = (TextView) v.findViewById(R.id.tvmother);
			tvfood = (TextView) v.findViewById(R.id.tvfood);
			tvprompt = (TextView) v.findViewById(R.id.tvprompt);
			tvsc = (TextView) v.findViewById(R.id.tvsc);
			tvtz = (TextView) v.findViewById(R.id.tvtz);
			tvcheck22 = (TextView) v.findViewById(R.id.tvcheck22);
		}else {
			ivWeek = (ImageView) getActivity().findViewById(R.id.ivWeek);
			tvbaby = (TextView) getActivity().findViewById(R.id.tvbaby);
			tvmother = (TextView) getActivity().findViewById(R.id.tvmother);
			tvfood = (TextView) getActivity().findViewById(R.id.tvfood);
			tvprompt = (TextView) getActivity().findViewById(R.id.tvprompt);
			tvsc = (TextView) getActivity().findViewById(R.id.tvsc);
			tvtz = (TextView) getActivity().findViewById(R.id.tvtz);
			tvcheck22 = (TextView) getActivity().findViewById(R.id.tvcheck22);
		}
		Pragnant p = this.findPragnantById(week);
		// A null picture name looks up no_picture, and a name with no drawable falls back to
		// xianjian01, so an empty Pragnant still gets an image.
		int resid = getDrawableIdByPicName(p.getPic(),getActivity());
		ivWeek.setImageBitmap(bmp[5]=CommonUtil.readBitmap(mActivity, resid));
		tvbaby.setText(p.getBaby());
		tvmother.setText(p.getMother());
		tvfood.setText(p.getFood());
		tvprompt.setText(p.getPrompt());
		tvsc.setText(p.getHeight());
		tvtz.setText(p.getWeight());
		tvcheck22.setText(CheckDateUtil.getCheckItem(week));

		refreshWebView(week);
	}
	
	// The article block shows only when online, when urlArray has an entry for tempweek and that
	// entry is not "0"; otherwise llbtn_jrbd is hidden. With three entries, week 3 has none and
	// hides it.
	public void refreshWebView(int tempweek){
		if(CommonUtil.hasNetWork(mActivity)){
			if(urlArray.length>tempweek){
				uriStr = urlArray[tempweek];
				if(!"0".equals(uriStr)){
					llbtn_jrbd.setVisibility(View.VISIBLE);
					if(myWebView!= null){
						// A load error hid the WebView; each new load shows it again.
						myWebView.setVisibility(View.VISIBLE);
						// Applies the settings and client again before each load.
						initWebView("孕期资讯");
						myWebView.loadUrl(uriStr);
					}
				}else{
					llbtn_jrbd.setVisibility(View.GONE);
				}
			}else{
				llbtn_jrbd.setVisibility(View.GONE);
			}
		}else{
			llbtn_jrbd.setVisibility(View.GONE);
		}
	}
	

	// Resolves a drawable by resource name: a null name looks up no_picture, and a name with no
	// match (id 0) falls back to xianjian01.
	public static Drawable getDrawableByPicName(String picName, Context context) {
		int id = context
				.getResources()
				.getIdentifier(
						picName == null ? "no_picture" : picName,
						"drawable",
						context.getPackageName());
		Drawable image;
		if (id <= 0) {
			image = context.getResources().getDrawable(R.drawable.xianjian01);
		} else {
			image = context.getResources().getDrawable(id);
		}
		return image;
	}

	// Same lookup as getDrawableByPicName, returning the resource id instead of the drawable.
	public int getDrawableIdByPicName(String picName,Context context) {
		int id = context.getResources().getIdentifier(
				picName == null ? "no_picture" : picName, 
				"drawable",
				context.getPackageName());
		if (id <= 0) {
			id = R.drawable.xianjian01;
		}
		return id;
	}


	// Linear search by id. It returns a new empty Pragnant when nothing matches, and also when
	// pragnants is null after a failed parse, because the resulting exception is caught.
	public  Pragnant findPragnantById(int week) {
		Pragnant pragnant = new Pragnant();
		try {
			for (Iterator<Pragnant> iterator = pragnants.iterator(); iterator.hasNext();) {
				Pragnant p = iterator.next();
				int id = p.getId();
				if (id == week) {
					pragnant = p;
					break;
				}
			}
		} catch (Exception e) {
		}
		return pragnant;
	}

	public void parsePragnant() {
		// try-with-resources closes the asset stream; on any failure pragnants stays null, which
		// findPragnantById copes with.
		try (InputStream is = getActivity().getAssets().open("pragnant.xml")) {
			IPragnantParser parser = new PragnantParserImpl();
			pragnants = parser.parse(is);
		} catch (Exception e) {
		}
	}

	@SuppressLint("SimpleDateFormat")
	private int daysBetween(Date smdate, Date bdate) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			smdate = sdf.parse(sdf.format(smdate));
			bdate = sdf.parse(sdf.format(bdate));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Calendar cal = Calendar.getInstance();
		cal.setTime(smdate);
		long time1 = cal.getTimeInMillis();
		cal.setTime(bdate);
		long time2 = cal.getTimeInMillis();
		// Rounded, so a 23- or 25-hour day across a daylight saving change still counts as one.
		long between_days = Math.round((time2 - time1) / (1000.0 * 3600 * 24));

		// Goes through a string conversion; a count outside the int range would throw
		// NumberFormatException.
		return Integer.parseInt(String.valueOf(between_days));
	}

	// Each grid cell's ItemText is its week number, 0 to 40, which is parsed back from the item
	// map and passed to setYz.
	class ItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> arg0,
				View arg1, int arg2, long arg3) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> item = (HashMap<String, Object>) arg0
					.getItemAtPosition(arg2);
			int tempWeek =Integer.parseInt(item.get("ItemText").toString());
			setYz(tempWeek);
		}
	}
	
	// Adds nothing beyond the superclass, so results from Birthday and FoodDetail get no handling
	// here.
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
