/*
 * Shows a static explanatory page from c_sex_qgt_detail with a fixed header and a back button that
 * finishes the activity. An ad is placed into AdLinearLayout through CommonUtil.initAd.
 */
package com.myapp.gestation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.util.CommonUtil;

public class QgtDetail extends Activity {
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_sex_qgt_detail);
        
        //标题
		TextView tvTitle=(TextView) super.findViewById(R.id.tvTitle);
		tvTitle.setText("清代清宫图详解");
		
  		//返回按钮
  		ImageView iv=(ImageView) super.findViewById(R.id.ivBack);
  		iv.setOnClickListener(new View.OnClickListener(){
  			public void onClick(View v) {
  				finish();
  			}  			
  		});  		
		//广告
 		LinearLayout adlayout=(LinearLayout)findViewById(R.id.AdLinearLayout);
 		// The ad container must exist in c_sex_qgt_detail, because the view found is passed
 		// straight to initAd.
 		CommonUtil.initAd(this, adlayout);		
	}	
}
