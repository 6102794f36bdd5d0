/*
 * Shows the fixed c_yuezi layout, sets its title and makes the back icon finish the activity.
 */
package com.myapp.gestation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Yuezi extends Activity {
	
	private Activity yuezi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		yuezi=this;
		this.setContentView(R.layout.c_yuezi);
		
		TextView tvTitle=(TextView) super .findViewById(R.id.tvTitle);
		tvTitle.setText("产后月子护理");	
		
		ImageView iv = (ImageView)super.findViewById(R.id.ivBack);	
		iv.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Finishing closes this screen and returns to the previous activity in the task.
				Yuezi.this.finish();
			}
		});
		
	}
}
