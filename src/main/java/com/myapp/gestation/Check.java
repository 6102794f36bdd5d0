/*
 * Lists prenatal-check topics from the data array and opens a detail screen for the tapped row.
 * getData turns each title into a row map with a 1-based id, and the adapter binds that id into
 * each row's itemid view. On a tap, the id is read back as text from that view and passed to
 * createDetailView, which opens CheckPlan for the first topic or CheckDetail for any other.
 */
package com.myapp.gestation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Check extends Activity {
	ListView list;
	/**
	 * Row order here fixes each topic's id: index i gets id i+1, and createDetailView maps the id
	 * back to this array.
	 */
	String[] data = new String[] { "本周产检注意事项", "第一次产检&建卡", "教你看B超单", "唐氏筛查",
			"羊膜腔穿刺", "四维彩超&大排畸", "糖筛&糖耐", "胎心监护", "产前检查项目有哪些" };

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_check);
        
        //标题
        TextView teTitle = (TextView) super.findViewById(R.id.tvTitle);
        teTitle.setText("孕检指南");
        //返回
        ImageView btnBack =  (ImageView)super.findViewById(R.id.ivBack);
        btnBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//返回上个画面
				Check.this.finish();
			}
		});
        
        //listView
        list = (ListView) findViewById(R.id.list);
		// The key and view-id arrays pair up by position, so "id" fills itemid, "title" fills
		// title and the two image keys fill the two image views.
		SimpleAdapter adapter = new SimpleAdapter(
			this,
			getData(),
			R.layout.list_item, 
			new String[] {"id", "title", "img", "imgright"},
			new int[] {R.id.itemid, R.id.title, R.id.img, R.id.imgright}
		);
		list.setAdapter(adapter);
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// onItemClick参数1：发生点击动作的AdapterView   参数2：在AdapterView被点击的子视图
			// 参数3：子视图的位置    参数4：被点击子视图的行id
           
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // TextView选中项的视图，获取其中显示的文本  
            	String idValue = ((TextView)view.findViewById(R.id.itemid)).getText().toString();
                createDetailView(idValue);
            }
        });
    }
    
    private ArrayList<HashMap<String, Object>> getData() {
		ArrayList<HashMap<String, Object>> dlist = new ArrayList<HashMap<String, Object>>();
		
		for (int i = 0; i < data.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			// Ids start at 1, e.g. the fourth title (index 3) gets id 4.
			map.put("id", i + 1);
			map.put("title", data[i]);
			map.put("img", R.drawable.item_left);
			map.put("imgright", R.drawable.item_right);
			dlist.add(map);
		}
		return dlist;
	}
    
    private void createDetailView(String idValue) {
    	// Id "1" is the first topic, which opens CheckPlan without extras.
    	if ("1".equals(idValue)) {//本周产检注意事项
    		Intent intent = new Intent(Check.this, CheckPlan.class);
	      	startActivityForResult(intent, 0);
    	} else {
    		Intent intent = new Intent(Check.this, CheckDetail.class);
	      	intent.putExtra("idValue", idValue);
	      	// Subtracting 1 turns the 1-based id back into an array index, e.g. "4" gives data[3].
	      	intent.putExtra("title", data[Integer.parseInt(idValue)-1]);
	      	startActivityForResult(intent, 0);
    	}
    }
}
