/*
 * A Dialog subclass whose only addition is a constructor that passes a style resource to Dialog.
 */
package com.myapp.gestation;

import android.app.Dialog;
import android.content.Context;

/**
 * 自定义样式的对话框，内容由调用者设置
 */
public class MyDialog extends Dialog {

	public MyDialog(Context context, int theme) {
		super(context, theme);
	}
}
