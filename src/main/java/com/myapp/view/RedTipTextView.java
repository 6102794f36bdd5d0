/*
 * A TextView that, after drawing its normal text, draws a red dot in its top-right corner when the
 * redTipsVisibility attribute is true. The flag is read once in the constructor.
 */
package com.myapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.myapp.gestation.R;

/**
 * 右上角带小红点的TextView，红点由属性redTipsVisibility控制
 */
public class RedTipTextView extends TextView {
	private boolean redTipsVisible;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RedTipTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RedTipTextView);
		redTipsVisible = a.getBoolean(R.styleable.RedTipTextView_redTipsVisibility, false);
		a.recycle();
		paint.setColor(Color.RED);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (redTipsVisible) {
			// The radius is 4dp: at density 2 the dot is 8 pixels radius 4, centered 4 pixels in
			// from the top and right edges, so it touches both.
			float r = 4 * getResources().getDisplayMetrics().density;
			canvas.drawCircle(getWidth() - r, r, r, paint);
		}
	}
}
