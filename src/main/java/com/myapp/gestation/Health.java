/*
 * Lists twelve fixed disease-prevention topics and opens HealthDetail for the tapped one. Each row
 * gets a 1-based id that is shown in its itemid view. The click handler reads that id back, turns
 * it into a 0-based index string, and passes it along with the matching title.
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

/**
 * ClassName:Health <br/>
 * Function:疾病预防
 * 
 */
public class Health extends Activity {

	ListView list;

	String data[] = new String[] { "孕期补钙", "孕期贫血", "孕期水肿", "孕期感冒",
			"孕期咳嗽", "孕早期呕吐", "妊娠期牙龈炎", "孕期皮肤过敏", "孕期腹泻", "滴虫性阴道炎",
			"妊娠糖尿病", "妊娠高血压" };

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c_health);

		TextView tv = (TextView) super.findViewById(R.id.tvTitle);
		tv.setText("疾病预防");
		ImageView iv = (ImageView) super.findViewById(R.id.ivBack);
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Health.this.finish();
			}
		});

		list = (ListView) super.findViewById(R.id.list);

		SimpleAdapter adapter = new SimpleAdapter(this, getData(),
				R.layout.list_item, new String[] { "id", "title", "img",
						"imgright" }, new int[] { R.id.itemid, R.id.title,
						R.id.img, R.id.imgright });
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				TextView cid = (TextView) arg1.findViewById(R.id.itemid);
				String idValue = cid.getText().toString();
				// Example: tapping the third row reads "3" and sends "2", so the title is data[2],
				// 孕期水肿, and HealthDetail looks for the checkid "2".
				createDetailView(String.valueOf(Integer.parseInt(idValue) - 1));
			}

		});

	}

	/**
	 * Map keys must match the "from" array given to the SimpleAdapter; the ids run 1 to
	 * data.length in array order.
	 */
	private ArrayList<HashMap<String, Object>> getData() {
		// HashMap的ArrayList
		ArrayList<HashMap<String, Object>> dlist = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < data.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("id", (i + 1));
			map.put("title", data[i]);
			map.put("img", R.drawable.item_left);
			map.put("imgright", R.drawable.item_right);
			dlist.add(map);
		}

		return dlist;
	}

	private void createDetailView(String idValue) {
		Intent intent = new Intent(this, HealthDetail.class);
		intent.putExtra("idValue", idValue);
		intent.putExtra("title", data[Integer.parseInt(idValue)]);
		startActivityForResult(intent, 0);
	}
}
