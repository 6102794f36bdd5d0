/*
 * Shows one recipe. The "foodid" string extra is parsed to an int, FoodInfoOperate loads the
 * matching FoodInfoModel, and writeContent copies its picture, name, effects, ingredients, method
 * and tips into the layout. An ad banner is then added through CommonUtil.
 */
package com.myapp.gestation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.db.FoodInfoOperate;
import com.myapp.model.FoodInfoModel;
import com.myapp.util.CommonUtil;

public class FoodDetail extends Activity{
	/**
	 * Created in onCreate before writeContent, which depends on it.
	 */
	private FoodInfoOperate dbOper;
	
	/** Called when the activity is first created. */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_food_detail);
        
        TextView title = (TextView) super.findViewById(R.id.tvTitle);   
        title.setText("孕期食谱");        
        ImageView iv = (ImageView) super.findViewById(R.id.ivBack);
        iv.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				finish();
      				
			}
		});
        
        // Arrives as a String; a value that is not a decimal integer makes Integer.parseInt in
        // writeContent throw NumberFormatException.
        String  foodid= this.getIntent().getExtras().getString("foodid");
        

        dbOper = new FoodInfoOperate(this, null);    
       
        //显示文本
        writeContent(foodid);
        LinearLayout adlayout = (LinearLayout) findViewById(R.id.AdLinearLayout);
        //广告条
        CommonUtil.initAd(this,adlayout);
        
	}
	
	//显示食物信息
	private void writeContent(String foodid){
		
		int id = Integer.parseInt(foodid);
		FoodInfoModel food = dbOper.queryOneById(id);
		
		// 显示图片
		ImageView foodImg = (ImageView) super.findViewById(R.id.foodImg);
		// CommonUtil turns the model's picture value into a resource id, which is set as the
		// view's background rather than its image.
		foodImg.setBackgroundResource(CommonUtil.getDrawableIdByPicName(food.getPicUrl(),this));

		// 显示名称
		TextView foodName = (TextView) super.findViewById(R.id.foodName);
		foodName.setText(food.getTitle());
		
		// 显示功效
		TextView tvGongxiao = (TextView) super.findViewById(R.id.tvGongxiao);
		tvGongxiao.setText(food.getGongxiao());
		
		// 显示原料
		TextView tvMeterial = (TextView) super.findViewById(R.id.tvMeterial);
		tvMeterial.setText(food.getMaterial());

		// 显示做法
		TextView tvMethod = (TextView) super.findViewById(R.id.tvMethod);
		tvMethod.setText(food.getMethod());
		
		// 显示温馨提示
		TextView tvprompt =(TextView) super.findViewById(R.id.tvfoodPrompt);
		tvprompt.setText(food.getPrompt());
		
		
	}	

	
}
