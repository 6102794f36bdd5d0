/*
 * Shows and changes the stored pregnancy state. The "yyzt" int in the "Gestation" preferences
 * picks the view. A value of 1 shows the due date from the "DueDate" preferences, and 2 shows the
 * birth date, sex and head photo from the "Baby" preferences. Any other value, including the
 * default 0, leaves the layout's defaults in place. Each button opens DueDate or Birthday for a
 * result, and the static instance holds the most recently created activity.
 */
package com.myapp.gestation;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.util.CircleImageView;
import com.myapp.util.CommonUtil;

public class SetState extends Activity {
	public static SetState instance;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		
		SharedPreferences sharedPreferences=this.getSharedPreferences("Gestation", MODE_PRIVATE); 
 		// The theme is read before setContentView so the layout inflates with the saved style;
 		// R.style.AppTheme is used when none was saved.
 		int currenttheme=sharedPreferences.getInt("theme", R.style.AppTheme);
 	    this.setTheme(currenttheme);		
		setContentView(R.layout.setstate);
		// Overwritten on each onCreate, so it points at the newest SetState.
		instance=this;
		//标题
		TextView tv=(TextView) super.findViewById(R.id.tvTitle);
		tv.setText("设置孕育状态");
		//返回按钮
  		ImageView iv=(ImageView) super.findViewById(R.id.ivBack);
  		iv.setOnClickListener(new View.OnClickListener(){
  			public void onClick(View v) {
  				finish();
  			}  			
  		});
  		
  		//控件初始化
  		TextView txtstatename=(TextView) super.findViewById(R.id.txtstatename);
        LinearLayout btn_hy=(LinearLayout) super.findViewById(R.id.btn_hy);
        LinearLayout btn_cs=(LinearLayout) super.findViewById(R.id.btn_cs);
        LinearLayout btn_hy2=(LinearLayout) super.findViewById(R.id.btn_hy2);
        LinearLayout btn_cs2=(LinearLayout) super.findViewById(R.id.btn_cs2);
        LinearLayout tupian1=(LinearLayout) super.findViewById(R.id.tupian1);
        LinearLayout tupian2=(LinearLayout) super.findViewById(R.id.tupian2);
 
  		//获取孕育状态
  		int yyzt=sharedPreferences.getInt("yyzt", 0);
  		// State 1 shows tupian1 and llzt1 and hides tupian2 and llzt2; state 2 does the opposite.
  		if(yyzt==1){
  			txtstatename.setText("正在怀孕中~~");
  			
  			//当前时期预产期时间
	  		SharedPreferences sharedPreferences2=this.getSharedPreferences("DueDate", MODE_PRIVATE); 
  			// Missing fields fall back to 1, so with nothing saved the tip reads "预产期：1-1-1".
  			int year=sharedPreferences2.getInt("year",1);
  			int month=sharedPreferences2.getInt("month",1);
  			int day=sharedPreferences2.getInt("day",1);
        	
        	TextView txtTips=(TextView) super.findViewById(R.id.txtTips);
        	// Values are not zero-padded, so month 3 and day 5 appear as "3" and "5".
        	txtTips.setText("预产期："+String.valueOf(year)+"-"+String.valueOf(month)+"-"+String.valueOf(day));
        	
  			tupian1.setVisibility(View.VISIBLE);
  			tupian2.setVisibility(View.GONE);
  			LinearLayout llzt1=(LinearLayout) super.findViewById(R.id.llzt1);
  			llzt1.setVisibility(View.VISIBLE);
  			LinearLayout llzt2=(LinearLayout) super.findViewById(R.id.llzt2);
  			llzt2.setVisibility(View.GONE);
  		}else if(yyzt==2){
  			txtstatename.setText("宝宝已出生~~");
  			
  			//当前宝宝出生时间
  			SharedPreferences sharedPreferences3=this.getSharedPreferences("Baby", MODE_PRIVATE); 
  			int year=sharedPreferences3.getInt("year",1);
  			int month=sharedPreferences3.getInt("month",1);
  			int day=sharedPreferences3.getInt("day",1);
        	
        	TextView txtTips=(TextView) super.findViewById(R.id.txtTips);
        	txtTips.setText("出生日期："+String.valueOf(year)+"-"+String.valueOf(month)+"-"+String.valueOf(day));
        	
  			tupian1.setVisibility(View.GONE);
  			tupian2.setVisibility(View.VISIBLE);
  			
  			// Sex defaults to "男" when unset, which selects the boy placeholder below.
  			String xb=sharedPreferences3.getString("xb", "男");
        	CircleImageView imgphoto_xb=(CircleImageView)super.findViewById(R.id.imgphoto_xb);
        	
  			// A loadable head photo takes priority; sex only chooses the fallback image when the
  			// bitmap is null.
  			Bitmap bitmap =CommonUtil.getBitmapFromUri(Uri.parse("file:///sdcard/yfbl_head.jpg"),this);
            if(bitmap!=null){
            	imgphoto_xb.setImageBitmap(bitmap);
            }else{
            	if("男".equals(xb)){
            		imgphoto_xb.setImageResource(R.drawable.initcs);
            	}else{
            		imgphoto_xb.setImageResource(R.drawable.initcs_nv);
            	}
            }
  			LinearLayout llzt1=(LinearLayout) super.findViewById(R.id.llzt1);
  			llzt1.setVisibility(View.GONE);
  			LinearLayout llzt2=(LinearLayout) super.findViewById(R.id.llzt2);
  			llzt2.setVisibility(View.VISIBLE);
  		}
  		  		
  		//当前预产期修改
  		LinearLayout btn_dq=(LinearLayout) super.findViewById(R.id.btn_dq);
    	btn_dq.setOnClickListener(new View.OnClickListener(){ 
    		public void onClick(View v) {
    			// The state is read again at click time rather than reusing the value from
    			// onCreate, so the button follows the current stored value; with 0 nothing opens.
    			int yyzt=SetState.this.getSharedPreferences("Gestation", MODE_PRIVATE).getInt("yyzt", 0);
    			if(yyzt==1){
    				Intent intent = new Intent(SetState.this,DueDate.class);					
    		  		SetState.this.startActivityForResult(intent, 0);
    			}else if(yyzt==2){
    				Intent intent = new Intent(SetState.this,Birthday.class);
    				SetState.this.startActivityForResult(intent, 0);
    			}
    		}
    	});
  		
        //设置怀孕
        btn_hy.setOnClickListener(new View.OnClickListener(){ 
    		// This button and the three below open their screen whatever the current yyzt is, so
    		// the user can switch state from here.
    		public void onClick(View v) {
    			Intent intent = new Intent(SetState.this,DueDate.class);					
		  		SetState.this.startActivityForResult(intent, 0);
    		}
        });
        //设置出生
        btn_cs.setOnClickListener(new View.OnClickListener(){ 
    		public void onClick(View v) {
    			Intent intent = new Intent(SetState.this,Birthday.class);
				SetState.this.startActivityForResult(intent, 0);
    		}
    	});
        
        //设置怀孕
        btn_cs2.setOnClickListener(new View.OnClickListener(){ 
    		public void onClick(View v) {
    			Intent intent = new Intent(SetState.this,DueDate.class);					
		  		SetState.this.startActivityForResult(intent, 0);
    		}
        });
        //设置出生
        btn_hy2.setOnClickListener(new View.OnClickListener(){ 
    		public void onClick(View v) {
    			Intent intent = new Intent(SetState.this,Birthday.class);
				SetState.this.startActivityForResult(intent, 0);
    		}
    	});

	}

}
