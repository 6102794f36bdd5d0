package com.myapp.baby;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.myapp.gestation.R;
import com.myapp.util.CommonUtil;

/**
 * Shows the height and weight chart as a single image under the saved theme.
 */
public class SgtzActivity extends Activity {
	
	private Bitmap[] bmp = new Bitmap[1];
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = super.getSharedPreferences("Gestation", MODE_PRIVATE);
        // The theme must be set before setContentView to take effect; AppTheme is used when none
        // is saved.
        int theme = preferences.getInt("theme", R.style.AppTheme);
        setTheme(theme);
        setContentView(R.layout.bb_sgtz);
        
        TextView tv = (TextView) super.findViewById(R.id.tvTitle);
        tv.setText("身高体重对照表");
        ImageView iv = (ImageView) super.findViewById(R.id.ivBack);
        iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SgtzActivity.this.finish();
			}
		});
    
		ImageView imgsgtz = (ImageView) super.findViewById(R.id.imgsgtz);
		// Kept in bmp so onDestroy can recycle it.
		imgsgtz.setImageBitmap(bmp[0] = CommonUtil.readBitmap(this, R.drawable.sgtz));
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	Log.i("OOM", "释放Bitmap内存");
    	// Recycled only when the screen goes away: onCreate does not run again on restart, so the
    	// image view must keep its bitmap when the user returns.
    	CommonUtil.recycleBitmap(bmp);
    };
}
