package com.myapp.view;

/**
 * Receives clicks on slide show items; position identifies which item was clicked.
 */
public interface SlideShowViewListener {
	/**
	 * 广告参数。意味着单击广告position位置。简单地实现这个接口,可以做出合理的反应,点击事件。
	 * 
	 * @param position
	 *            位置
	 */
	public void onClick(int position);
}
