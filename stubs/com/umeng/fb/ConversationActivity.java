// Stand-in for Umeng feedback's conversation screen (com.umeng.fb.ConversationActivity): a typed
// message is kept in SharedPreferences "umeng_feedback" under "messages", one per line.
package com.umeng.fb;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ConversationActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText("意见反馈");
		title.setTextSize(20);
		root.addView(title);
		final EditText input = new EditText(this);
		input.setHint("请输入您的意见");
		root.addView(input);
		Button send = new Button(this);
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String message = input.getText().toString().trim();
				if (message.length() == 0) {
					return;
				}
				SharedPreferences sp = getSharedPreferences("umeng_feedback", MODE_PRIVATE);
				String old = sp.getString("messages", "");
				sp.edit().putString("messages", old.length() == 0 ? message : old + "\n" + message).apply();
				input.setText("");
				Toast.makeText(ConversationActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
			}
		});
		root.addView(send);
		setContentView(root);
	}
}
