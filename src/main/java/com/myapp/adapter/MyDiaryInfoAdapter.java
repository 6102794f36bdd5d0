/*
 * Binds a list of diary models to list rows, one row per element, filling the date, weekday and
 * text views from the model at each position. The adapter holds the caller's list itself, so a
 * caller that refills that list, as DataBaseOperate.showInfo does, must then notify the adapter.
 */
package com.myapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.myapp.gestation.R;
import com.myapp.model.MyDiaryInfoModel;

import java.util.List;

/**
 * 日记列表适配器：每行显示日期、星期和日记内容，删除按钮btn_del默认隐藏
 */
public class MyDiaryInfoAdapter extends BaseAdapter {
	private Context context;
	private List<MyDiaryInfoModel> listInfo;

	public MyDiaryInfoAdapter(Context context, List<MyDiaryInfoModel> listInfo) {
		this.context = context;
		this.listInfo = listInfo;
	}

	@Override
	public int getCount() {
		return listInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return listInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the database id as the row id, so a click handler's id argument is the record's
		// id rather than its position.
		return listInfo.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row is inflated; a recycled row is reused. Every field, including the
		// delete button's visibility, is set below so that nothing from a previous item remains.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.diary_item, parent, false);
		}
		MyDiaryInfoModel m = listInfo.get(position);
		((TextView) convertView.findViewById(R.id.date)).setText(m.getDate());
		((TextView) convertView.findViewById(R.id.week)).setText(m.getWeek());
		((TextView) convertView.findViewById(R.id.diaryinfo)).setText(m.getDiaryInfo());
		convertView.findViewById(R.id.btn_del).setVisibility(View.GONE);
		return convertView;
	}
}
