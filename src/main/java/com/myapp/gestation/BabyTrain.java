/*
 * Lists the fixed article titles. A tap opens BabyTrainDetail with the tapped row's index and
 * title. The index does the linking: getData stores each position as "id", the adapter writes it
 * into the itemid text view, and the click handler reads it back and parses it to pick the title.
 */
package com.myapp.gestation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class BabyTrain extends Activity {

	ListView list;

	/**
	 * Array order sets the ids, 0 to 10 for these eleven titles. BabyTrainDetail matches each id
	 * against checkid values in babytrain_info.xml.
	 */
	String data[] = { "良好胎教宝宝受益一生", "胎教的两个黄金时段", "音乐胎教要恰当使用", "音乐胎教：伴随胎儿成长", "语言胎教：宝贝你听我说", "轻声细语：胜过音乐胎教", "运动胎教：激发宝宝大脑", "互动胎教：提高孩子情商", "情绪胎教：给宝宝好心情", "准爸爸如何进行胎教", "孕期妈妈爱美也是胎教"

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.c_babytrain);

		/* 头部 */
		TextView tvTitle = (TextView) super.findViewById(R.id.tvTitle);
		tvTitle.setText("胎教常识");
		// 返回按钮
		ImageView iv = (ImageView) super.findViewById(R.id.ivBack);
		iv.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish(); // 结束当前的activity的生命周期
			}
		});

		list = (ListView) findViewById(R.id.list);

		// 载入数据
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, getData(), // 数据来源
				R.layout.list_item,
				new String[] { "id", "title", "img", "imgright" },
				new int[] { R.id.itemid, R.id.title, R.id.img, R.id.imgright });

		list.setAdapter(listItemAdapter);

		// 添加点击
		list.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The id is read back from the row's text, which holds the same number as the
				// position arg2. For example, the fourth row shows "3".
				String idValue = ((TextView) arg1.findViewById(R.id.itemid)).getText().toString();
				createDetailView(idValue);
			}

		});
	}

	private ArrayList<HashMap<String, Object>> getData() {

		ArrayList<HashMap<String, Object>> dlist = new ArrayList<HashMap<String, Object>>();

		for (int i = 0; i < data.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			// SimpleAdapter shows a non-text value in a TextView through its toString, so the
			// Integer appears as "0", "1" and so on.
			map.put("id", i);
			map.put("title", data[i]);
			map.put("img", R.drawable.item_left_green);
			map.put("imgright", R.drawable.item_right);
			dlist.add(map);
		}

		return dlist;
	}

	private void createDetailView(String idValue) {
		Intent intent = new Intent(this, BabyTrainDetail.class);
		intent.putExtra("idValue", idValue);
		// The parsed id must lie within data, which holds as long as ids only come from getData.
		intent.putExtra("title", data[Integer.parseInt(idValue)]);
		startActivityForResult(intent, 0);
	}

}
