/*
 * Shows a grid of nine baby-care topic tiles, each with an image, and opens online content for the
 * tile the user taps. onCreateView makes this fragment the click listener for all nine tiles and
 * decodes their images into the shared bmp array. onDestroyView later hands that array to
 * CommonUtil.recycleBitmap. onClick checks the network first. Eight tiles go through
 * createDetailView, which reads the page address from an online configuration parameter and opens
 * it in a web view, and the ninth opens YunJianZhan directly.
 */
package com.myapp.baby;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.myapp.gestation.Gestation;
import com.myapp.gestation.R;
import com.myapp.taobao.YunJianZhan;
import com.myapp.util.CommonUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 育儿百科
 */
@SuppressLint("InflateParams")
public class FragmentPage3_BaiKe_baby extends Fragment implements View.OnClickListener{

    private Gestation mActivity = null;
    /**
     * Holds one decoded image per tile so they can all be recycled together. Slot 0 holds the
     * btn_zsk image, and slots 1 to 8 hold the other tiles in the order they are set below.
     */
    private Bitmap[] bmp = new Bitmap[9];
    
    private int i = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast means this fragment works only inside Gestation, and any other host activity
        // throws ClassCastException here.
        mActivity = (Gestation) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root's XML layout parameters are not
        // resolved against the container.
        View v = inflater.inflate(R.layout.fragment_baby_baike, null);
        TextView tv = (TextView) v.findViewById(R.id.tvTitle);
        tv.setText("育儿百科");

        ImageView iv = (ImageView) v.findViewById(R.id.ivBack);
        // The title bar layout includes a back arrow, which is hidden here and given no listener.
        iv.setVisibility(View.INVISIBLE);
    	
        //这里需要为每一个对象都设置一个点击事件
        LinearLayout rl1 = (LinearLayout) v.findViewById(R.id.btn_sgtz);
        rl1.setOnClickListener(this);
        LinearLayout rl2 = (LinearLayout) v.findViewById(R.id.btn_yzhl);
        rl2.setOnClickListener(this);
        LinearLayout rl3 = (LinearLayout) v.findViewById(R.id.btn_yzc);
        rl3.setOnClickListener(this);
        LinearLayout rl4 = (LinearLayout) v.findViewById(R.id.btn_chhf);
        rl4.setOnClickListener(this);
        LinearLayout rl5 = (LinearLayout) v.findViewById(R.id.btn_bbjk);
        rl5.setOnClickListener(this);
        LinearLayout rl6 = (LinearLayout) v.findViewById(R.id.btn_bbhl);
        rl6.setOnClickListener(this);
        LinearLayout rl7 = (LinearLayout) v.findViewById(R.id.btn_bbfs);
        rl7.setOnClickListener(this);
        LinearLayout rl8 = (LinearLayout) v.findViewById(R.id.btn_ymsj);
        rl8.setOnClickListener(this);
        LinearLayout rl9 = (LinearLayout) v.findViewById(R.id.btn_zsk);
        rl9.setOnClickListener(this);
        
        ImageView imgyzhl = (ImageView) v.findViewById(R.id.imgyzhl);
        ImageView imgyzc = (ImageView) v.findViewById(R.id.imgyzc);
        ImageView imgchhf = (ImageView) v.findViewById(R.id.imgchhf);
        ImageView imgbbjk = (ImageView) v.findViewById(R.id.imgbbjk);
        ImageView imgbbhl = (ImageView) v.findViewById(R.id.imgbbhl);
        ImageView imgbbfs = (ImageView) v.findViewById(R.id.imgbbfs);
        ImageView imgsgtz = (ImageView) v.findViewById(R.id.imgsgtz);
        ImageView imgymsj = (ImageView) v.findViewById(R.id.imgymsj);
        ImageView imgzsk = (ImageView) v.findViewById(R.id.imgzsk);      
       
        // Each assignment stores the bitmap for later recycling and also shows it. Every call to
        // onCreateView refills all nine slots, so a view rebuilt after onDestroyView gets freshly
        // decoded bitmaps rather than recycled ones.
        imgyzhl.setImageBitmap(bmp[1] = CommonUtil.readBitmap(mActivity, R.drawable.yebk_yzhl));
        imgyzc.setImageBitmap(bmp[2] = CommonUtil.readBitmap(mActivity, R.drawable.yebk_yzc));
        imgchhf.setImageBitmap(bmp[3] = CommonUtil.readBitmap(mActivity, R.drawable.yebk_chhf));
        imgbbjk.setImageBitmap(bmp[4] = CommonUtil.readBitmap(mActivity, R.drawable.yebk_bbjk));
        imgbbhl.setImageBitmap(bmp[5] = CommonUtil.readBitmap(mActivity, R.drawable.yebk_bbhl));
        imgbbfs.setImageBitmap(bmp[6] = CommonUtil.readBitmap(mActivity, R.drawable.yebk_bbfs));
        imgsgtz.setImageBitmap(bmp[7] = CommonUtil.readBitmap(mActivity, R.drawable.yebk_sgtz));
        imgymsj.setImageBitmap(bmp[8] = CommonUtil.readBitmap(mActivity, R.drawable.yebk_ymsj));
        imgzsk.setImageBitmap(bmp[0] = CommonUtil.readBitmap(mActivity, R.drawable.yebk_zsk));

        return v;
    }

    @Override
    public void onClick(View v) {
    	// The network check wraps the whole switch, so without a connection every tile, btn_zsk
    	// included, only shows the toast.
    	if(CommonUtil.hasNetWork(mActivity)) {
    		int id = v.getId();
        	switch(id) {
            	// The second argument names an online parameter whose value is the page address;
            	// it is not the address itself.
            	case R.id.btn_yzhl:
            		createDetailView("月子护理", "e_baike_yzhl");
                    break;
                case R.id.btn_yzc:
                	createDetailView("月子餐", "e_baike_yzc");
                    break;
                case R.id.btn_chhf:
                	createDetailView("产后恢复", "e_baike_chhf");
                    break;
                case R.id.btn_bbjk:
                	createDetailView("宝宝健康", "e_baike_bbjk");
                    break;
                case R.id.btn_bbhl:
                	createDetailView("宝宝护理", "e_baike_bbhl");
                    break;
                case R.id.btn_bbfs:
                	createDetailView("宝宝辅食", "e_baike_bbfs");
                    break;
                case R.id.btn_sgtz:
                	createDetailView("身高体重对照表", "e_baike_sgtz");
                    break;
                case R.id.btn_ymsj:
                	createDetailView("疫苗时间表", "e_baike_ymsj");
                    break;
                case R.id.btn_zsk:
                	// Unlike the other tiles, this one skips the analytics event and the web view
                	// helper. It passes the parameter value straight to YunJianZhan as uriStr.
                	String YqcsUrl = MobclickAgent.getConfigParams(getActivity(), "e_baike_yezx");
            		Intent intent2 = new Intent(getActivity(), YunJianZhan.class);
            		intent2.putExtra("uriStr", YqcsUrl);
            		intent2.putExtra("title", "育儿资讯");
            		// This is started through the activity, not the fragment, so the result for
            		// request code 0 goes to Gestation's onActivityResult and not to this
            		// fragment.
            		mActivity.startActivityForResult(intent2, 0);
                    break;
            }
    	} else {
    		Toast.makeText(mActivity, "无法连接网络，请连接网络后重试！", Toast.LENGTH_SHORT).show();
    	}
    }
    
    /**
     * 打开育儿百科详情页
     * @param title 标题
     * @param param 在线参数名，其值为页面地址
     */
    private void createDetailView(String title, String param) {
    	// The address is looked up from the online configuration on every tap, using the parameter
    	// name chosen in onClick.
    	String uriStr = MobclickAgent.getConfigParams(getActivity(), param);
    	// All eight topics log the same event id, so this event does not tell topics apart.
    	MobclickAgent.onEvent(mActivity, "5000");
    	CommonUtil.startWebViewActivityByUrl(mActivity, title, uriStr, true, true);
    }
    
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.i("OOM", "释放Bitmap内存");
		// This runs after super.onDestroyView, once the views that showed these bitmaps are being
		// discarded.
		CommonUtil.recycleBitmap(bmp);
	}
}
