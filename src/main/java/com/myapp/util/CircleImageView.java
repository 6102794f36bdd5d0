/*
 * Draws the image drawable as a centered circle inside the padded area, optionally over a fill
 * color and inside a stroked border. Attributes are read once in the three-argument constructor.
 * onDraw recomputes the geometry on every pass, turns the drawable into a bitmap and paints it
 * through a scaled BitmapShader, reusing one Paint whose shader and style it resets each time.
 */
package com.myapp.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.myapp.gestation.R;

/**
 * 圆形图片：图片按中心裁成圆形，可带边框（border_width、border_color）和底色（fill_color）；
 * border_overlay 为 true 时边框画在图片上，否则图片缩到边框以内。
 */
public class CircleImageView extends ImageView {
	private int borderWidth;
	private int borderColor;
	private boolean borderOverlay;
	private int fillColor;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleImageView(Context context) {
		// The shorter constructors chain to the three-argument one so attributes are read in one
		// place.
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
		borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
		borderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.BLACK);
		borderOverlay = a.getBoolean(R.styleable.CircleImageView_border_overlay, false);
		fillColor = a.getColor(R.styleable.CircleImageView_fill_color, Color.TRANSPARENT);
		// Recycling returns the TypedArray to the system pool; the values have already been copied
		// into fields.
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		float cx = getPaddingLeft() + w / 2f, cy = getPaddingTop() + h / 2f;
		// The radius fits the shorter padded side: a content area of 100 by 80 gives outer 40.
		float outer = Math.min(w, h) / 2f;
		// Without overlay, the picture shrinks inside the ring: in that example, border 4 gives
		// inner 36. With overlay, inner stays 40 and the ring covers the picture's edge.
		float inner = borderOverlay ? outer : outer - borderWidth;
		// If the view is empty or the border is as wide as the radius, there is nothing to draw.
		if (inner <= 0) {
			return;
		}
		// Clearing the shader first stops the previous pass's bitmap shader from painting into the
		// fill circle.
		paint.setShader(null);
		paint.setStyle(Paint.Style.FILL);
		if (fillColor != Color.TRANSPARENT) {
			paint.setColor(fillColor);
			canvas.drawCircle(cx, cy, inner, paint);
		}
		Bitmap bitmap = toBitmap(getDrawable());
		if (bitmap != null) {
			// 按较短边缩放到圆的直径并居中
			float scale = 2 * inner / Math.min(bitmap.getWidth(), bitmap.getHeight());
			// For example, inner 36 and a 200 by 300 bitmap give scale 72/200 = 0.36, so the image
			// becomes 72 by 108 and is translated until its center sits on the circle's center.
			// CLAMP repeats edge pixels for any area outside the bitmap.
			BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			Matrix m = new Matrix();
			m.setScale(scale, scale);
			m.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
			shader.setLocalMatrix(m);
			paint.setShader(shader);
			canvas.drawCircle(cx, cy, inner, paint);
			paint.setShader(null);
		}
		if (borderWidth > 0) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(borderWidth);
			paint.setColor(borderColor);
			// A stroke is centered on its path, so a radius of outer minus half the width keeps
			// the whole ring inside the view: with outer 40 and width 4 the path is at 38 and the
			// ring covers 36 to 40.
			canvas.drawCircle(cx, cy, outer - borderWidth / 2f, paint);
		}
	}

	private static Bitmap toBitmap(Drawable d) {
		if (d == null) {
			return null;
		}
		if (d instanceof BitmapDrawable) {
			// A BitmapDrawable's own bitmap is used directly. Any other drawable is drawn into a
			// new bitmap on every pass.
			return ((BitmapDrawable) d).getBitmap();
		}
		// A drawable without an intrinsic size reports -1, so each side is raised to at least 1 to
		// keep createBitmap from rejecting the size.
		int w = Math.max(d.getIntrinsicWidth(), 1), h = Math.max(d.getIntrinsicHeight(), 1);
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		d.setBounds(0, 0, w, h);
		d.draw(c);
		return b;
	}
}
