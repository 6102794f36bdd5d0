/*
 * Shows a fixed list of pregnancy health topics and opens the detail screen for the tapped one.
 * getData turns each entry of data into a row map whose "id" is the entry's array index. The click
 * listener reads that id back from the tapped row's view, and createDetailView uses it both as an
 * extra and to look the title up again. The rows and the data array must therefore stay in the
 * same order.
 */
package com.myapp.gestation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentPage5 extends Fragment {
	ListView list;
	/**
	 * Row titles; each title's position is the id sent to the detail screen, so reordering this
	 * array changes the id each topic sends.
	 */
	String[] data = new String[]{
			"孕期补钙",
			"孕期贫血",
			"孕期水肿",
			"孕期感冒",
			"孕期咳嗽",
			"孕早期呕吐",
			"妊娠期牙龈炎",
			"孕期皮肤过敏",
			"孕期腹泻",
			"滴虫性阴道炎",
			"妊娠糖尿病",
			"妊娠高血压"
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View v = inflater.inflate(
				R.layout.fragment_hy_jiankang, null, false);
		TextView tv = (TextView) v.findViewById(R.id.tvTitle);
		tv.setText("孕期健康");
		ImageView iv = (ImageView) v.findViewById(R.id.ivBack);
		// INVISIBLE hides the back arrow but keeps its layout space, so the title does not shift.
		iv.setVisibility(View.INVISIBLE);

		list=(ListView) v.findViewById(R.id.list);
		// Keys pair with view ids in order, so "id" is written into the itemid TextView, which is
		// where the click handler finds it.
		SimpleAdapter adapter = new SimpleAdapter(getActivity(),getData(),R.layout.list_item,new String[]{"id","title","img","imgright"},new int[]{R.id.itemid,R.id.title,R.id.img,R.id.imgright});
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
						// The id comes from the row's itemid text, not from the position argument;
						// tapping the third row yields "2".
						String id = ((TextView)arg1.findViewById(R.id.itemid)).getText().toString();
						createDetailView(id);
					}
				}
		);

		return v;
	}

	private ArrayList<HashMap<String, Object>> getData() {
		ArrayList<HashMap<String, Object>> dlist = new ArrayList<HashMap<String, Object>>();
		for(int i=0;i<data.length;i++)
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			// The Integer index is shown as text by SimpleAdapter, for example "0" for the first
			// topic.
			map.put("id",i);
			map.put("title", data[i]);
			map.put("img", R.drawable.item_left);
			map.put("imgright", R.drawable.item_right);
			dlist.add(map);
		}
		return dlist;
	}

	private void createDetailView(String idValue) {
		Intent intent = new Intent(getActivity(),HealthDetail.class);
		intent.putExtra("idValue", idValue);
		// Parses the id back to an index to fetch the title, so "3" gives data[3]; a non-numeric
		// id would throw NumberFormatException.
		intent.putExtra("title", data[Integer.parseInt(idValue)]);
		startActivityForResult(intent, 0);
	}

}
