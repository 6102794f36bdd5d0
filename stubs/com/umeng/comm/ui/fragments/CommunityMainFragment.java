// Stand-in for the Umeng community main screen (com.umeng.comm.ui.fragments.CommunityMainFragment):
// a plain screen with a title; there is no feed server.
package com.umeng.comm.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommunityMainFragment extends Fragment {
	private int backVisibility = View.VISIBLE;
	private Button back;

	public void setBackButtonVisibility(int visibility) {
		backVisibility = visibility;
		if (back != null) {
			back.setVisibility(visibility);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout bar = new LinearLayout(getActivity());
		bar.setGravity(Gravity.CENTER_VERTICAL);
		back = new Button(getActivity());
		back.setText("返回");
		back.setVisibility(backVisibility);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
		bar.addView(back);
		TextView title = new TextView(getActivity());
		title.setText("社区");
		title.setTextSize(20);
		bar.addView(title);
		return bar;
	}
}
