/*
 * Lists diary entries from the DIARY_INFO table and routes add, edit and delete. init builds a
 * fresh listInfo, shares it with DataBaseOperate and calls refreshDiaryInfo, which runs showInfo
 * and binds a MyDiaryInfoAdapter over that same list, so list positions index listInfo. A tap
 * opens FeedbackActivity in edit mode with the entry's text and id, and the add icon opens it in
 * add mode. A long press reveals the row's delete button for five seconds, and deletion is
 * confirmed through a dialog.
 */
package com.myapp.gestation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.myapp.adapter.MyDiaryInfoAdapter;
import com.myapp.db.DataBaseOperate;
import com.myapp.model.MyDiaryInfoModel;

import java.util.ArrayList;
import java.util.List;

public class FragmentPage2_RiJi extends ListFragment {
	/**
	 * Captured in onCreate and used as the Context for intents, the adapter, the database helper
	 * and dialogs.
	 */
	public Activity activity;

	private List<MyDiaryInfoModel> listInfo = null;
	public ListView myDiaryInfoListView = null;
	private DataBaseOperate dbOperate = null;

	private Button btnDel = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this.getActivity();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Found through the activity's view tree; init needs it set because refreshDiaryInfo
		// attaches listeners to it.
		myDiaryInfoListView = (ListView) getActivity().findViewById(
				android.R.id.list);

		init();
	}

	//activity 的fragment的容器布局容器里加载哪一个Fragment
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// ListFragment binds setListAdapter to a ListView with id android.R.id.list, so the
		// diary_list layout must contain one.
		View v = inflater.inflate(R.layout.diary_list, null);

		
		TextView title = (TextView) v.findViewById(R.id.tvTitle);   
		title.setText("孕期日记");
		
		ImageView iv_add_diary = (ImageView)v.findViewById(R.id.iv_add_diary);
		iv_add_diary.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
		      	initFeedBackView();
				
			}
		});
		
		
		return v;
	}

	public void initFeedBackView() {
		Intent intent = new Intent(activity, FeedbackActivity.class);
		intent.putExtra("method", "add");
		startActivity(intent);
	}

	public void init() {

		// Each call starts from a new empty list and a new DataBaseOperate sharing it.
		listInfo = new ArrayList<MyDiaryInfoModel>();
		dbOperate = new DataBaseOperate(activity, listInfo);
		refreshDiaryInfo(myDiaryInfoListView, "DIARY_INFO");

	}

	/**
	 * Runs showInfo on the DataBaseOperate that shares listInfo, then binds a new adapter over
	 * listInfo. The click and long-click listeners are set again on every call.
	 */
	public void refreshDiaryInfo(ListView listView, String tableName) {
		dbOperate.showInfo(tableName);
		MyDiaryInfoAdapter myDiaryInfoAdapter = new MyDiaryInfoAdapter(
				activity, listInfo);
		setListAdapter(myDiaryInfoAdapter);
		listView.setOnItemLongClickListener(new ListLongPressListener());
		listView.setOnItemClickListener(new ListPressListener());

	}

	

	@SuppressLint("ParserError")
	class ListLongPressListener implements AdapterView.OnItemLongClickListener {

		
		@SuppressLint("NewApi")
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View v,
				final int position, long id) {

			// btnDel holds only the most recently long-pressed row's button, so the delayed hide uses
			// rowBtnDel, the button of this row.
			btnDel = (Button) v.findViewById(R.id.btn_del);
			btnDel.setVisibility(View.VISIBLE);
			final Button rowBtnDel = btnDel;
			// 设置延迟操作
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					rowBtnDel.setVisibility(View.GONE);
				}
			}, 5000);
			btnDel.setOnClickListener(new View.OnClickListener() {
				
				@SuppressLint("ParserError")
				@Override
				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							activity).setMessage(
							getString(R.string.con_delete_diary)).setTitle(
							getString(R.string.attention));
					builder.setIcon(getResources().getDrawable(
							android.R.drawable.ic_delete));
					builder.setPositiveButton(getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								// 更新删除ListView
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// position was captured at long-press time and indexes
									// listInfo when the dialog is confirmed. The row whose id is 1
									// is not deleted, yet the list is refreshed either way.
									int id = listInfo.get(position).getId();
									if (id != 1) {
										dbOperate.delete(id, activity);
									}
									refreshDiaryInfo(myDiaryInfoListView,
											"DIARY_INFO");
									dialog.dismiss();

								}
							});
					builder.setNegativeButton(getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();

								}
							});
					builder.create().show();
				}
			});

			// Returning true consumes the long press, so the item click listener does not also
			// open the editor.
			return true;
		}

	}

	class ListPressListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long id) {

			// The model's id passed here is what FeedbackActivity uses in its id=? update.
			MyDiaryInfoModel model = listInfo.get(position);
			Intent intent = new Intent(activity, FeedbackActivity.class);
			intent.putExtra("method", "edit");
			intent.putExtra("diaryInfo", model.getDiaryInfo());
			System.out.println(model.getId());
			intent.putExtra("id", model.getId());
			startActivity(intent);

		}

	}

}
