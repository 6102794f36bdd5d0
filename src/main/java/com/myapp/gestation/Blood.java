/*
 * Shows a screen where the user picks one blood type in each of two radio groups and, on pressing
 * the calculate button, lists the possible child blood types for that pair. Each group's listener
 * copies the text of its checked button into blood1 or blood2, and SetResult reads those two
 * fields to pick one of sixteen fixed results. Both listeners are registered before ra1 and ra2
 * are checked, so that initial check fires them and fills both fields before any calculation.
 */
package com.myapp.gestation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

public class Blood extends Activity {
	/**
	 * Holds the label text of the button checked in rg1; it is empty only until the first check
	 * fires the listener.
	 */
	private String blood1 = "";
	/**
	 * Holds the label text of the button checked in rg2; it is filled the same way as blood1.
	 */
	private String blood2 = "";
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_blood);
        
        //标题
        TextView teTitle = (TextView) super.findViewById(R.id.tvTitle);
        teTitle.setText("血型预测");
        //返回
        ImageView btnBack =  (ImageView)super.findViewById(R.id.ivBack);
        btnBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//返回上个画面
				Blood.this.finish();
			}
		});
        
        RadioGroup radioGroup1 = (RadioGroup)findViewById(R.id.rg1);
		radioGroup1.setOnCheckedChangeListener(new OnCheckedChangeListener(){
			
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The checked button's id is read from the group, and its label text, not its id,
				// is stored.
				int buttonId = group.getCheckedRadioButtonId();
				RadioButton radioButton = (RadioButton)Blood.this.findViewById(buttonId);
				SetBlood1(radioButton.getText().toString());
			}
		});
		
        RadioGroup radioGroup2 = (RadioGroup)findViewById(R.id.rg2);
		radioGroup2.setOnCheckedChangeListener(new OnCheckedChangeListener(){
			
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int buttonId = group.getCheckedRadioButtonId();
				RadioButton radioButton = (RadioButton)Blood.this.findViewById(buttonId);
				SetBlood2(radioButton.getText().toString());
			}
		});
		
		// Checking these buttons after the listeners are attached makes the listeners run now, so
		// blood1 and blood2 hold real labels from the start.
		RadioButton radioButtonA1 = (RadioButton)findViewById(R.id.ra1);
		radioButtonA1.setChecked(true);
		
		RadioButton radioButtonA2 = (RadioButton)findViewById(R.id.ra2);
		radioButtonA2.setChecked(true);
		
		// 计算按钮
        Button button = (Button) super.findViewById(R.id.btnCal);
        button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetResult();
			}
		});
        
    }
    
    private void SetBlood1(String tag) {
		blood1 = tag;
	}
    
    private void SetBlood2(String tag) {
		blood2 = tag;
	}
    
    /**
     * Matches the pair of stored labels exactly against the sixteen cases; each pair appears in
     * both orders with the same result, e.g. A型 with O型 and O型 with A型 both give "A型、O型".
     */
    private void SetResult() {
		// If a label differs from the four compared strings, no branch matches and the result view
		// is set to this empty string.
		String preBlood = "";
		
		//总共16种组合
		if (blood1.equals("A型") && blood2.equals("A型")) {			//1
			preBlood = preBlood + "A型、O型";
		} else if (blood1.equals("A型") && blood2.equals("B型")) {	//2
			preBlood = preBlood + "A型、B型、O型、AB型";
		} else if (blood1.equals("A型") && blood2.equals("O型")) {	//3
			preBlood = preBlood + "A型、O型";
		} else if (blood1.equals("A型") && blood2.equals("AB型")) { //4
			preBlood = preBlood + "A型、B型、AB型";
		} else if (blood1.equals("B型") && blood2.equals("A型")) {	//5
			preBlood = preBlood + "A型、B型、O型、AB型";
		} else if (blood1.equals("B型") && blood2.equals("B型")) {	//6
			preBlood = preBlood + "B型、O型";
		} else if (blood1.equals("B型") && blood2.equals("O型")) {	//7
			preBlood = preBlood + "B型、O型";
		} else if (blood1.equals("B型") && blood2.equals("AB型")) {	//8
			preBlood = preBlood + "A型、B型、AB型";
		} else if (blood1.equals("O型") && blood2.equals("A型")) {	//9
			preBlood = preBlood + "A型、O型";
		} else if (blood1.equals("O型") && blood2.equals("B型")) {	//10
			preBlood = preBlood + "B型、O型";
		} else if (blood1.equals("O型") && blood2.equals("O型")) {	//11
			preBlood = preBlood + "O型";
		} else if (blood1.equals("O型") && blood2.equals("AB型")) {	//12
			preBlood = preBlood + "A型、B型";
		} else if (blood1.equals("AB型") && blood2.equals("A型")) {	//13
			preBlood = preBlood + "A型、B型、AB型";
		} else if (blood1.equals("AB型") && blood2.equals("B型")) { //14
			preBlood = preBlood + "A型、B型、AB型";
		} else if (blood1.equals("AB型") && blood2.equals("O型")) { //15
			preBlood = preBlood + "A型、B型";
		} else if (blood1.equals("AB型") && blood2.equals("AB型")) { //16
			preBlood = preBlood + "A型、B型、AB型";
		}
		
		TextView tv = (TextView)findViewById(R.id.tvResult);
		tv.setText(preBlood);
		
		
	}
}
