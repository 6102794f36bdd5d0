/*
 * Lists pregnancy taboo article titles and opens NonoDetail for the one tapped. getData makes one
 * row map per entry in data, using the array index as "id". SimpleAdapter writes that id as text
 * into each row; the click listener reads it back, and createDetailView sends it with the matching
 * title. The order of data therefore decides which checkid each title requests.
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

import java.util.ArrayList;
import java.util.HashMap;

public class Nono extends Activity {
	
	String[] data = new String[]{
			"孕期防辐射注意事项",
			"孕期饮食禁忌",
			"孕期水果禁忌",
			"孕期生活禁忌",
			"孕期用药禁忌",
			"孕期衣着禁忌",
			"孕期性生活禁忌",
			"孕期运动禁忌",
			"孕期上班注意事项",
			"产妇坐月子禁忌"
			};
	
	ListView list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the c_health layout, so that layout must contain tvTitle, ivBack and list.
		setContentView(R.layout.c_health);
		
		//标题
		TextView tvTitle=(TextView) super.findViewById(R.id.tvTitle);
		tvTitle.setText("孕妇禁忌");
		ImageView iv=(ImageView) super.findViewById(R.id.ivBack);
		iv.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				finish();
			}			
		});
		
		//控件
		list=(ListView) super.findViewById(R.id.list);
		
		SimpleAdapter adapter=new SimpleAdapter(this,getData(),R.layout.list_item,
				new String[]{"id","title","img","imgright"},
				new int[]{R.id.itemid,R.id.title,R.id.img,R.id.imgright});
		list.setAdapter(adapter);		
		
		//菜单点击事件
		list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {				
				TextView itemid=(TextView)view.findViewById(R.id.itemid);
				// For the last row, "产妇坐月子禁忌", this text is "9".
				String idValue=itemid.getText().toString();
				createDetailView(idValue);
			}			
		});			
	}
	
	private ArrayList<HashMap<String,Object>> getData(){
		ArrayList<HashMap<String,Object>> dlist=new ArrayList<HashMap<String,Object>>();
		//生成菜单项列表
		for(int i=0;i<data.length;i++){			
			HashMap<String,Object> map=new HashMap<String,Object>();
			map.put("id",i);
			map.put("title",data[i]);
			map.put("img", R.drawable.item_left_nono);
			map.put("imgright", R.drawable.item_right);			
			dlist.add(map);			
		}
		return dlist;		
	}
	
	private void createDetailView(String idValue){
		Intent intent=new Intent(this,NonoDetail.class);
		intent.putExtra("idValue", idValue);
		// parseInt gives back the array index, so the title sent always matches the tapped row.
		intent.putExtra("title", data[Integer.parseInt(idValue)]);
		this.startActivityForResult(intent, 0);		
	}
}
