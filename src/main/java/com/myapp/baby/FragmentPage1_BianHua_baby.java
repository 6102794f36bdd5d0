/*
 * Shows a growth page for one baby stage index and lets the user step through nearby stages.
 * onCreate reads the birth date from the "Baby" preferences, works out the age in years, months
 * and days, and maps that age to the index xh. onCreateView builds the views and calls initDetail,
 * which fills the text fields from DBCommonOperate and loads that stage's article URL into the
 * embedded WebView. The URLs come from a '*'-separated Umeng config value. The avatar goes through
 * an album or camera pick, then a crop that writes to newUri, and is then reloaded from that file.
 */
package com.myapp.baby;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.myapp.db.DBCommonOperate;
import com.myapp.gestation.DueDate;
import com.myapp.gestation.MyDialog;
import com.myapp.gestation.R;
import com.myapp.model.BabyInfoModel;
import com.myapp.util.CircleImageView;
import com.myapp.util.CommonUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

/**
 * The arrows, the share button and the two photo-dialog buttons all reach the one onClick below,
 * which tells them apart by view id.
 */
@SuppressLint("InflateParams")
public class FragmentPage1_BianHua_baby extends Fragment implements
		OnClickListener {
	/**
	 * Set in onCreate and used as the context by every later method, so nothing here may run
	 * before onCreate.
	 */
	private FragmentActivity mActivity = null;
	String contentUrl = "";

	private DBCommonOperate dbOper;
	private Calendar cdCsrq;
	/**
	 * xh is the stage index for today's age and does not change after onCreate; tempXh is the
	 * stage on screen, which the arrows move within 1 to 46 and imgjin resets to xh.
	 */
	private int xh = 1, tempXh = 1;
	/**
	 * Age parts after borrowing, so d counts days within the month and m counts months within the
	 * year.
	 */
	private int y = 0, m = 0, d = 0;
	private String xb;
	/**
	 * Birth date from preferences, with a 1-based month; each part defaults to 0 when unset.
	 */
	private int year, month, day;

	private TextView tvsgnan, tvsgnv, tvtznan, tvtznv, tvxts, tvgatx,
			tvfyqk, tvyyys, tvbbhl, tvzjkt, tvcurday;
	private ImageView imgjin;
	/**
	 * Every bitmap this fragment decodes goes in here so onDestroyView can recycle them all
	 * together: slots 0 to 11 hold icons, 12 holds a loaded avatar, and 13 and 14 hold the default
	 * avatars.
	 */
	private Bitmap[] bmp = new Bitmap[17];
	private Dialog dialog;
	private CircleImageView imgphoto;
	private Uri newUri;
	private static final int PHOTO_RESOULT = 4;
	private static final String IMAGE_UNSPECIFIED = "image/*";
	private final static String TAG = "MyActivity";
	private final static int ALBUM_REQUEST_CODE = 1;
	private final static int CAMERA_REQUEST_CODE = 2;
	private final static int CROP_REQUEST_CODE = 4;
	/**
	 * The camera writes yfbl_head.jpg in external storage, and the crop writes to this same path
	 * through newUri; onCreateView and the crop result both read the avatar back from here.
	 */
	private final static String IMAGE_FILE_LOCATION = "file:///sdcard/yfbl_head.jpg";

	private LinearLayout llbtn_jrbd;
	private WebView myWebView;
	private String uriStr = "http://portal.example";
	private int cishu = 0;
	/**
	 * Holds one article URL per stage index, with entry i-1 for index i.
	 */
	private String[] urlArray = {};

    /**
     * Reports each share outcome with a toast that names the platform; WEIXIN_FAVORITE is the one
     * result worded as a bookmark rather than a share.
     */
    private UMShareListener umShareListener = new UMShareListener() {

     /**
     * 分享成功
     * @param platform 平台类型
     */
        @Override
           public void onResult(SHARE_MEDIA platform) {
               Log.d("plat","platform"+platform);
            if(platform.name().equals("WEIXIN_FAVORITE")){
                   Toast.makeText(mActivity,platform + " 收藏成功啦",Toast.LENGTH_SHORT).show();
               }else{
                   Toast.makeText(mActivity,platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
               }
           }

     /**
     * 分享失败
     * @param platform 平台类型
     * @param t 错误原因
     */
        @Override
           public void onError(SHARE_MEDIA platform, Throwable t) {
               Toast.makeText(mActivity,platform + " 分享失败啦" , Toast.LENGTH_SHORT).show();
           }

     /**
     * 分享取消
     * @param platform 平台类型
     */
        @Override
           public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity,platform + " 分享取消了", Toast.LENGTH_SHORT).show();

        }
    };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		newUri = Uri.parse(IMAGE_FILE_LOCATION);
		SharedPreferences spBaby = mActivity.getSharedPreferences(
				"Baby", Context.MODE_PRIVATE);
		xb = spBaby.getString("xb", "男");
		year = spBaby.getInt("year", 0);
		month = spBaby.getInt("month", 0);
		day = spBaby.getInt("day", 0);
		cdCsrq = Calendar.getInstance();
		// Calendar months are 0-based, so the stored 1-based month is reduced by one.
		cdCsrq.set(year, month - 1, day, 0, 0, 0);
		cdCsrq.set(Calendar.MILLISECOND, 0);
		dbOper = new DBCommonOperate(mActivity, null);
		Calendar today = Calendar.getInstance();
		today.setTime(new Date());
		int curyear = today.get(Calendar.YEAR);
		int curmonth = today.get(Calendar.MONTH) + 1;
		int curday = today.get(Calendar.DAY_OF_MONTH);
		Calendar lastMonth = Calendar.getInstance();
		lastMonth.setTime(new Date());
		lastMonth.add(Calendar.MONTH, -1);
		// Days in the previous month, used to borrow a month when today's day of month is earlier
		// than the birth day.
		int lastMonthDays = lastMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Example: born on day 20 of month 3, today day 5 of month 5, with 30 days in the previous
		// month, gives d = 5 - 20 + 30 = 15, then m = 5 - 3 - 1 = 1 and y = curyear - year.
		if (curday - day < 0) {
			d = curday - day + lastMonthDays;
			// When the month also goes negative (the birth month is this month or later), a year is
			// borrowed: 12 is added to m and y drops by one.
			if (curmonth - month <= 0) {
				m = curmonth - month + 12 - 1;
				y = curyear - year - 1;
			} else {
				m = curmonth - month - 1;
				y = curyear - year;
			}
		} else {
			// With no day borrowed, a negative month difference still borrows a year; for example,
			// birth month 10 and current month 2 give m = 2 - 10 + 12 = 4.
			d = curday - day;
			if (curmonth - month < 0) {
				m = curmonth - month + 12;
				y = curyear - year - 1;
			} else {
				m = curmonth - month;
				y = curyear - year;
			}
		}
		// 按宝宝的年龄计算当前序号
		if (y == 0 && m <= 6) {// 半岁以内按周计算
			// Each of the first six months gets four indices: d 0-6 is week 1, 7-13 week 2, 14-20
			// week 3, and any later day week 4. For example, m = 2, d = 10 gives 2 * 4 + 2 = 10,
			// and this range ends at 6 * 4 + 4 = 28.
			int week = 1;
			if (d >= 0 && d < 7) {
				week = 1;
			} else if (d >= 7 && d < 14) {
				week = 2;
			} else if (d >= 14 && d < 21) {
				week = 3;
			} else {
				week = 4;
			}
			xh = m * 4 + week;
		} else if (y == 0 && m <= 12) {
			// Months 7 to 11 map to 29 to 33, carrying straight on from the weekly range.
			xh = m + 22;
		} else if (y > 0) {
			// After the first birthday only the months past the whole years count, so y = 1, m = 3
			// gives 37; y itself does not enter the index.
			xh = m + 34;
		}
		// The page opens on today's stage.
		tempXh = xh;
		// 从友盟获取配置参数
		String url = MobclickAgent.getConfigParams(mActivity, "e_yuer_bidu");
		// The backslash is needed because split takes a regular expression, where a bare '*' is a
		// quantifier.
		urlArray = url.split("\\*");
	}

	@Override
	public void onStop() {
		super.onStop();
		// Only logs; the bitmaps are recycled in onDestroyView, not here.
		Log.i("OOM", "释放Bitmap内存");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_baby_chengzhang, null);
		//========添加双11活动入口========================		
				// 从友盟获取是否显示双十一入口
				String f_isShowBtn = MobclickAgent.getConfigParams(
						getActivity(), "f_isShowBtn_yuer");
				// The promo entry shows only when the remote flag is the string "1". Its title,
				// URL and tip are read once here and captured by the click handler, so a later
				// config change takes effect only in a new view.
				if("1".equals(f_isShowBtn)){
					// 从友盟获取双十一活动的地址
					final String f_title = MobclickAgent.getConfigParams(
							getActivity(), "f_title_yuer");
					final String f_url = MobclickAgent.getConfigParams(
							getActivity(), "f_url_yuer");
					final String f_tip = MobclickAgent.getConfigParams(
							getActivity(), "f_tip_yuer");
				//=============设置按钮显示================================================	
					LinearLayout btn_shuang11 = (LinearLayout)v.findViewById(R.id.btn_shuang11);
					btn_shuang11.setVisibility(View.VISIBLE);
					btn_shuang11.setOnClickListener(new OnClickListener() {	
						@Override
						public void onClick(View view) {
							CommonUtil.startWebViewActivityByUrl(mActivity,f_title,f_url,"present",f_tip,false,true);
						}
					});	
					TextView tv_title = (TextView)v.findViewById(R.id.f_title);
					tv_title.setText(f_tip);
				}
		ImageView ivLast = (ImageView) v.findViewById(R.id.ivLast);
		ImageView ivNext = (ImageView) v.findViewById(R.id.ivNext);
		ImageView btn_share = (ImageView) v.findViewById(R.id.btn_share);
		ImageView imgqh = (ImageView) v.findViewById(R.id.imgqh);
		ImageView imgxj = (ImageView) v.findViewById(R.id.imgxj);
		imgjin = (ImageView) v.findViewById(R.id.imgjin);
		ImageView btn_tips = (ImageView) v.findViewById(R.id.btn_tips);

		ImageView bb_gatx = (ImageView) v.findViewById(R.id.bb_gatx);
		ImageView bb_fyqk = (ImageView) v.findViewById(R.id.bb_fyqk);
		ImageView bb_yyys = (ImageView) v.findViewById(R.id.bb_yyys);
		ImageView bb_bbhl = (ImageView) v.findViewById(R.id.bb_bbhl);
		ImageView bb_zjkt = (ImageView) v.findViewById(R.id.bb_zjkt);
		// Each decoded icon is stored in bmp before it is set on a view, so onDestroyView can
		// recycle it; the slot numbers only need to stay distinct and inside the 17-element array.
		bmp[1] = CommonUtil.readBitmap(mActivity, R.drawable.last);
		ivLast.setImageBitmap(bmp[1]);
		bmp[2] = CommonUtil.readBitmap(mActivity, R.drawable.next);
		ivNext.setImageBitmap(bmp[2]);
		bmp[3] = CommonUtil.readBitmap(mActivity, R.drawable.t_share);
		btn_share.setImageBitmap(bmp[3]);
		bmp[4] = CommonUtil.readBitmap(mActivity, R.drawable.qh_cs);
		imgqh.setImageBitmap(bmp[4]);
		bmp[5] = CommonUtil.readBitmap(mActivity, R.drawable.xj);
		imgxj.setImageBitmap(bmp[5]);
		bmp[6] = CommonUtil.readBitmap(mActivity, R.drawable.baby_jin);
		imgjin.setImageBitmap(bmp[6]);
		bmp[7] = CommonUtil.readBitmap(mActivity, R.drawable.tip);
		btn_tips.setImageBitmap(bmp[7]);
		bmp[8] = CommonUtil.readBitmap(mActivity, R.drawable.gd_sm);
		bb_gatx.setImageBitmap(bmp[8]);
		bmp[0] = CommonUtil.readBitmap(mActivity, R.drawable.yebk_bbhl);
		bb_fyqk.setImageBitmap(bmp[0]);
		bmp[9] = CommonUtil.readBitmap(mActivity, R.drawable.yebk_bbfs);
		bb_yyys.setImageBitmap(bmp[9]);
		bmp[10] = CommonUtil.readBitmap(mActivity, R.drawable.yebk_bbhl);
		bb_bbhl.setImageBitmap(bmp[10]);
		bmp[11] = CommonUtil.readBitmap(mActivity, R.drawable.yebk_zsk);
		bb_zjkt.setImageBitmap(bmp[11]);
		imgphoto = (CircleImageView) v.findViewById(R.id.imgphoto);
		// 读取已保存的头像图片
		Bitmap bitmap = CommonUtil.getBitmapFromUri(newUri, mActivity);
		if (bitmap != null) {
			bmp[12] = bitmap;
			imgphoto.setImageBitmap(bmp[12]);
		} else {
			if ("男".equals(xb)) {
				bmp[13] = CommonUtil.readBitmap(mActivity, R.drawable.initcs);
				imgphoto.setImageBitmap(bmp[13]);
			} else {
				bmp[14] = CommonUtil.readBitmap(mActivity, R.drawable.initcs_nv);
				imgphoto.setImageBitmap(bmp[14]);
			}
		}
		Editor edShow = mActivity
				.getSharedPreferences("flag", Context.MODE_PRIVATE).edit();
		// Builds the age label from the non-zero parts; for example, y = 0, m = 2, d = 5 gives
		// 宝宝2月5天. When all three are zero, the birth message is appended instead.
		String strCsts = "宝宝";
		if (y != 0) {
			strCsts += String.valueOf(y) + "岁";
		}
		if (m != 0) {
			strCsts += String.valueOf(m) + "月";
		}
		if (d != 0) {
			strCsts += String.valueOf(d) + "天";
		}
		if (y == 0 && m == 0 && d == 0) {
			strCsts += "出生啦！";
		}
		TextView tvcsts = (TextView) v.findViewById(R.id.tvcsts);
		tvcsts.setText(strCsts);
		btn_share.setOnClickListener(this);
		ivLast.setOnClickListener(this);
		ivNext.setOnClickListener(this);
		// imgjin jumps back to today's stage: it reloads xh, resets tempXh and hides itself.
		imgjin = (ImageView) v.findViewById(R.id.imgjin);
		imgjin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				initDetail(xh);
				tempXh = xh;
				imgjin.setVisibility(View.GONE);
			}

		});
		imgxj.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				createSelectPhotoDialog(v);
			}
		});
		// The DueDate button is hidden from index 3 on, so it shows only for the first two weekly
		// stages.
		if (xh > 2) {
			imgqh.setVisibility(View.GONE);
		}
		imgqh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, DueDate.class);
				startActivityForResult(intent, 0);
			}
		});
		LinearLayout llsgnan = (LinearLayout) v.findViewById(R.id.llsgnan);
		LinearLayout llsgnv = (LinearLayout) v.findViewById(R.id.llsgnv);
		LinearLayout lltznan = (LinearLayout) v.findViewById(R.id.lltznan);
		LinearLayout lltznv = (LinearLayout) v.findViewById(R.id.lltznv);
		// Only the height and weight rows for the stored gender stay visible; the other pair is
		// hidden.
		if ("男".equals(xb)) {
			llsgnan.setVisibility(View.VISIBLE);
			lltznan.setVisibility(View.VISIBLE);
			llsgnv.setVisibility(View.GONE);
			lltznv.setVisibility(View.GONE);
		} else {
			llsgnan.setVisibility(View.GONE);
			lltznan.setVisibility(View.GONE);
			llsgnv.setVisibility(View.VISIBLE);
			lltznv.setVisibility(View.VISIBLE);
		}
		tvsgnan = (TextView) v.findViewById(R.id.tvsgnan);
		tvsgnv = (TextView) v.findViewById(R.id.tvsgnv);
		tvtznan = (TextView) v.findViewById(R.id.tvtznan);
		tvtznv = (TextView) v.findViewById(R.id.tvtznv);
		tvxts = (TextView) v.findViewById(R.id.tvxts);
		tvgatx = (TextView) v.findViewById(R.id.tvgatx);
		tvfyqk = (TextView) v.findViewById(R.id.tvfyqk);
		tvyyys = (TextView) v.findViewById(R.id.tvyyys);
		tvbbhl = (TextView) v.findViewById(R.id.tvbbhl);
		tvzjkt = (TextView) v.findViewById(R.id.tvzjkt);
		tvcurday = (TextView) v.findViewById(R.id.tvcurday);
		llbtn_jrbd = (LinearLayout) v.findViewById(R.id.llbtn_jrbd);
		myWebView = (WebView) v.findViewById(R.id.webview);

		// initWebView must run before initDetail, because initDetail ends in refreshWebView, which
		// loads a URL into myWebView.
		initWebView("育儿资讯");
		initDetail(xh);

		return v;
	}

	/**
	 * The parameter hides the tempXh field, so this only shows the given index and leaves the
	 * browsing state to the caller. When the database has no row for the index, the text fields
	 * keep their old values, but the web section is still refreshed.
	 */
	public void initDetail(int tempXh) {
		BabyInfoModel model = dbOper.queryOneById(tempXh);
		if (model != null) {
			tvsgnan.setText(model.getSgnan());
			tvsgnv.setText(model.getSgnv());
			tvtznan.setText(model.getTznan());
			tvtznv.setText(model.getTznv());
			tvxts.setText(model.getXts());
			tvgatx.setText(model.getGatx());
			tvfyqk.setText(model.getFyqk());
			tvyyys.setText(model.getYyys());
			tvbbhl.setText(model.getBbhl());
			tvzjkt.setText(model.getZjkt());
			tvcurday.setText(model.getZhq());
		}
		refreshWebView(tempXh);
	}

	/**
	 * Applies the view settings each time it is called; refreshWebView calls it again before every
	 * load.
	 */
	public void initWebView(final String title) {
		myWebView.getSettings().setLayoutAlgorithm(
				LayoutAlgorithm.SINGLE_COLUMN);
		myWebView.getSettings().setUseWideViewPort(true);
		myWebView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
		myWebView.getSettings().setJavaScriptEnabled(true); // 支持js
		myWebView.getSettings().setBlockNetworkImage(false); // 显示网络图像资源
		myWebView.getSettings().setDomStorageEnabled(true); // 文档存储(html5的localstorage
															// use)
		myWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
		// Each link the page goes to opens in a separate web activity under the given title, and
		// returning true keeps the embedded view on the stage article. A form resubmission is sent
		// on without asking the user.
		myWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view,
					final String url) {
				CommonUtil.startWebViewActivityByUrl(mActivity, title, url, true,true);
				return true;
			}

			@Override
			public void onFormResubmission(WebView view, Message dontResend,
					Message resend) {
				resend.sendToTarget();
			}

		});
	}

	public void refreshWebView(int index) {

		// The article section is hidden when there is no network or when the config has no URL for
		// this index; for example, with 30 URLs, index 31 hides it.
		if (CommonUtil.hasNetWork(mActivity)) {
			if (urlArray.length >= index) {
				uriStr = urlArray[index - 1];
				llbtn_jrbd.setVisibility(View.VISIBLE);
				if (null != myWebView) {
					initWebView("育儿资讯");
					myWebView.loadUrl(uriStr);

				}
			} else {
				llbtn_jrbd.setVisibility(View.GONE);
			}
		} else {
			llbtn_jrbd.setVisibility(View.GONE);
		}
	}

	/**
	 * 创建弹出框
	 * */
	private void createSelectPhotoDialog(View v) {
		// A new dialog is created on each tap and kept in the field, so the album and camera
		// handlers in onClick dismiss the one most recently shown.
		dialog = new MyDialog(mActivity, R.style.MyDialog);
		dialog.setContentView(R.layout.selectphoto);
		LinearLayout btn_xc = (LinearLayout) dialog.findViewById(R.id.btn_xc);
		LinearLayout btn_pz = (LinearLayout) dialog.findViewById(R.id.btn_pz);
		btn_xc.setOnClickListener(this);
		btn_pz.setOnClickListener(this);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.ivLast:
			if (tempXh > 1) {
				tempXh--;
			}
			if (tempXh != xh) {
				imgjin.setVisibility(View.VISIBLE);
			} else {
				imgjin.setVisibility(View.GONE);
			}
			initDetail(tempXh);
			break;

		case R.id.ivNext:
			if (tempXh < 46) {
				tempXh++;
			}
			if (tempXh != xh) {
				imgjin.setVisibility(View.VISIBLE);
			} else {
				imgjin.setVisibility(View.GONE);
			}
			initDetail(tempXh);
			break;
		case R.id.btn_share:
			share();
			break;
		case R.id.btn_xc:
			Log.i(TAG, "相册");
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					IMAGE_UNSPECIFIED);
			startActivityForResult(intent, ALBUM_REQUEST_CODE);
			dialog.dismiss();
			break;
		case R.id.btn_pz:
			Log.i(TAG, "相机");
			Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera is told to write the full picture to yfbl_head.jpg, which the
			// CAMERA_REQUEST_CODE branch then reads back to crop.
			intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
					Environment.getExternalStorageDirectory(),
					"yfbl_head.jpg")));
			startActivityForResult(intent2, CAMERA_REQUEST_CODE);
			dialog.dismiss();
			break;
		}
	}

	/**
	 * Opens the share panel for the four platforms in displaylist with a fixed text, title and
	 * image. The download URL comes from the Apk_url config param; it is appended to the text and
	 * also used as the target link.
	 */
	private void share() {
		final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
				SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE
		};
		UMImage image = new UMImage(mActivity, R.drawable.t_url2);	
		contentUrl =  MobclickAgent.getConfigParams(mActivity, "Apk_url");
		final String shareContent = "《孕妇伴侣》是专为妈咪们提供怀孕育儿全程指导的一款智能应用，"+contentUrl;			
		//友盟分享
		new ShareAction(mActivity).setDisplayList(displaylist)
			.withText(shareContent)
			.withTitle("孕妇伴侣——怀孕育儿必备")
			.withTargetUrl(contentUrl)
			.withMedia(image)
			.setListenerList(umShareListener)
			.open();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		//相册
		case ALBUM_REQUEST_CODE:
				Log.i(TAG, "相册，开始裁剪");
				Log.i(TAG, "相册 [ " + data + " ]");
				// An album result with no intent, as when the pick returns nothing, is ignored.
				if(data != null){
					Uri uri = data.getData();
					startCrop(uri);
				}
			break;
		//相机
		case CAMERA_REQUEST_CODE://调用相机后返回
			Log.i(TAG, "相机, 开始裁剪");
			// Cropping starts only when a picture was taken, not when the camera was cancelled.
			if (resultCode != Activity.RESULT_OK) {
				break;
			}
			File picture = new File(Environment.getExternalStorageDirectory()
					+ "/yfbl_head.jpg");
			Uri uri = Uri.fromFile(picture);
			startCrop(uri);
			break;
		case CROP_REQUEST_CODE:
			Log.i(TAG, "相册裁剪成功");
			Log.i(TAG, "裁剪以后 [ " + data + " ]");
			Log.i(TAG, "裁剪以后 [ " + newUri + " ]");
			// The crop writes to newUri instead of returning data, so the image is read from that
			// file; a null bitmap leaves the current avatar in place.
			if (newUri != null) {
				Bitmap bitmap = CommonUtil.getBitmapFromUri(newUri, mActivity);
				if (bitmap != null) {
					bmp[12] = bitmap;
					imgphoto.setImageBitmap(bmp[12]);
				}
			}
			break;
		}
	}
	
	/**
	 * Asks for a 1:1 crop scaled to 500x500 JPEG, written to newUri and not returned as intent
	 * data. Without an app for the crop action, a toast says so.
	 */
	private void startCrop(Uri uri){
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX",1);
		intent.putExtra("aspectY",1);
		intent.putExtra("outputX",500);
		intent.putExtra("outputY",500);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		//图像输出位置
		intent.putExtra(MediaStore.EXTRA_OUTPUT, newUri);
		intent.putExtra("outputFormat",
				Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		try {
			startActivityForResult(intent, CROP_REQUEST_CODE);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(mActivity, "没有找到裁剪图片的应用", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * True only when external storage reports the mounted read-write state.
	 */
	private boolean isSDCardCanUser() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	@Override
	public void onDestroyView() {
		// Recycling here, once the views are gone, pairs with onCreateView filling bmp; the next
		// onCreateView decodes fresh bitmaps into the same slots.
		super.onDestroyView();
		Log.i("OOM", "释放Bitmap内存");
		CommonUtil.recycleBitmap(bmp);
	}
}
