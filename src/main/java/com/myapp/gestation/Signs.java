/*
 * Lists symptoms and illnesses parsed from the signs.xml asset and shows the tapped entry's text
 * in an alert. One list, signs, backs both the row maps built for SimpleAdapter and the click
 * handler, so a row's position in the view equals its index in signs.
 */
package com.myapp.gestation;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.myapp.model.Sign;
import com.myapp.xmlparser.SignParserImpl;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 症象与疾病：列表来自assets/signs.xml，点一条显示它的说明
 */
public class Signs extends Activity {
	private List<Sign> signs = new ArrayList<Sign>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c_health);

		TextView tv = (TextView) super.findViewById(R.id.tvTitle);
		tv.setText("症象与疾病");
		ImageView iv = (ImageView) super.findViewById(R.id.ivBack);
		iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		try {
			InputStream is = getAssets().open("signs.xml");
			// If opening or parsing throws, the error is swallowed and signs keeps its empty
			// initial list, so the screen shows no rows instead of failing.
			signs = new SignParserImpl().parse(is);
			is.close();
		} catch (Exception e) {
		}

		ArrayList<HashMap<String, Object>> dlist = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < signs.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("title", signs.get(i).getTitle());
			// Every row gets the same left and right icons; only the title differs.
			map.put("img", R.drawable.item_left);
			map.put("imgright", R.drawable.item_right);
			dlist.add(map);
		}
		ListView list = (ListView) super.findViewById(R.id.list);
		list.setAdapter(new SimpleAdapter(this, dlist, R.layout.list_item,
				new String[] { "title", "img", "imgright" },
				new int[] { R.id.title, R.id.img, R.id.imgright }));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Looking the entry up by position works because the rows were built in the same
				// order as signs and nothing was filtered out.
				Sign s = signs.get(position);
				// The button has no listener; with null it only dismisses the dialog.
				new AlertDialog.Builder(Signs.this).setTitle(s.getTitle())
						.setMessage(s.getContent())
						.setPositiveButton("知道了", null).show();
			}
		});
	}
}
