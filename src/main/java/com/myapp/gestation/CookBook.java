/*
 * Shows the recipes for the current pregnancy week and opens a detail screen for the tapped one.
 * The week comes from the preferences file named week. FoodInfoOperate fills listInfo for that
 * week, and each model becomes a map whose keys SimpleAdapter binds to the row's views. The tapped
 * row's foodid text view carries the id sent to FoodDetail, so the foodid key and the R.id.foodid
 * entry must stay paired in both adapter arrays.
 */
package com.myapp.gestation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.myapp.db.FoodInfoOperate;
import com.myapp.model.FoodInfoModel;
import com.myapp.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 孕期食谱：当前孕周（prefs "week"）的食谱，点一条打开FoodDetail
 */
public class CookBook extends Activity {
	private List<FoodInfoModel> listInfo = new ArrayList<FoodInfoModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c_checkdate);

		TextView tv = (TextView) super.findViewById(R.id.tvTitle);
		tv.setText("孕期食谱");
		ImageView iv = (ImageView) super.findViewById(R.id.ivBack);
		iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// A missing preference gives week 1, so recipes are listed even before any week has been
		// stored.
		int week = getSharedPreferences("week", MODE_PRIVATE).getInt("week", 1);
		new FoodInfoOperate(this, listInfo).queryAll("Food_info", week);

		ArrayList<HashMap<String, Object>> dlist = new ArrayList<HashMap<String, Object>>();
		for (FoodInfoModel food : listInfo) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("foodid", food.getFoodid());
			// Stores a drawable resource id, not the name, because SimpleAdapter sets an ImageView
			// from an integer value. A name that is not found falls back to CommonUtil's default
			// picture.
			map.put("picUrl", CommonUtil.getDrawableIdByPicName(food.getPicUrl(), this));
			map.put("foodName", food.getTitle());
			map.put("gongxiao", food.getGongxiao());
			map.put("imgright", R.drawable.item_right);
			dlist.add(map);
		}
		ListView list = (ListView) super.findViewById(R.id.foodlist);
		// The from and to arrays pair up by position: foodid goes to R.id.foodid, picUrl to
		// R.id.imgfood, and so on.
		list.setAdapter(new SimpleAdapter(this, dlist, R.layout.list_item_food,
				new String[] { "foodid", "picUrl", "foodName", "gongxiao", "imgright" },
				new int[] { R.id.foodid, R.id.imgfood, R.id.foodName, R.id.gongxiao, R.id.imgright }));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(CookBook.this, FoodDetail.class);
				// The id is read back as text from the row view and sent as a String extra, so
				// FoodDetail receives "12" rather than the int 12.
				intent.putExtra("foodid", ((TextView) view.findViewById(R.id.foodid)).getText().toString());
				startActivity(intent);
			}
		});
	}
}
