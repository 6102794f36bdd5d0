/*
 * Estimates a weight from up to three numeric inputs when the calculate button is pressed: each
 * nonzero field goes through its own linear formula divided by 500, the results are averaged over
 * the fields entered, and the mean is shown to two decimals with the 斤 suffix.
 */
package com.myapp.gestation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;

public class Weight extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.c_weight);
		
		TextView tvTitle=(TextView) super .findViewById(R.id.tvTitle);
		tvTitle.setText("胎儿体重预测");
		
		ImageView iv = (ImageView)super.findViewById(R.id.ivBack);	
		iv.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Weight.this.finish();
			}
		});
		
		Button btn=(Button) super .findViewById(R.id.btnCal);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A value of 0 means not entered, whether the field was left blank or 0 was typed.
				double db_BPD=0;
				double db_AC=0;
				double db_FL=0;
				
				EditText et_BPD=(EditText) findViewById(R.id.et_BPD);
				EditText et_AC=(EditText) findViewById(R.id.et_AC);
				EditText et_FL=(EditText) findViewById(R.id.et_FL);
				TextView tvResult=(TextView) findViewById(R.id.tvResult);
				
				try {
					if (!"".equals(et_BPD.getText().toString())) {
						db_BPD=Double.parseDouble(et_BPD.getText().toString());
					}
					if (!"".equals(et_AC.getText().toString())) {
						db_AC=Double.parseDouble(et_AC.getText().toString());
					}
					if (!"".equals(et_FL.getText().toString())) {
						db_FL=Double.parseDouble(et_FL.getText().toString());
					}
				} catch (NumberFormatException e) {
					// A field that is not a number, such as a lone ".", gives no result.
					tvResult.setText("");
					return;
				}
				// This branch also keeps count above zero for the division below.
				if(db_BPD==0 && db_AC==0 && db_FL==0)
				{
					tvResult.setText("");
				}else {
					double weight=0;
					double weight1=0;
					double weight2=0;
					double weight3=0;
					
					int count=0;
					if (db_BPD!=0) {
						weight1=(-5200+900*db_BPD)/500;
						count++;
					}
					if (db_AC!=0) {
						weight2=(-2686.60+171.48*db_AC)/500;
						count++;
					}
					if (db_FL!=0) {
						weight3=(-2232.56+747.42*db_FL)/500;
						count++;
					}
					
					// Example: BPD 9 and FL 7 give (-5200+8100)/500 = 5.8 and
					// (-2232.56+5231.94)/500 = 5.99876, so the mean is 5.89938.
					weight=(weight1+weight2+weight3)/count;
					// The pattern always shows two decimals but drops a leading zero, so 0.5
					// prints as .50 and 5.89938 as 5.90.
					DecimalFormat df = new DecimalFormat("#.00"); 
					String strWeight=df.format(weight);
					
					tvResult.setText(strWeight+"斤");
				}
			}
		});
	}
}
