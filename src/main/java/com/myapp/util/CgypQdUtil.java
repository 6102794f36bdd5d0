/*
 * Maps a pregnancy week to one of three fixed pairs of recommended items.
 */
package com.myapp.util;

/**
 * 孕期必备商品：按孕周取推荐商品
 */
public class CgypQdUtil {

	/**
	 * 返回数组：孕周，然后两件商品各三项（图片名、说明、地址）
	 */
	public static String[] getHyBbById(int week) {
		String w = String.valueOf(week);
		// Week 12 gets the first pair, weeks 13 to 27 the second, and 28 and above the third. Zero
		// or negative weeks also fall into the first.
		if (week < 13) {
			return new String[] { w, "b_yfhzp", "孕妇护肤品", "", "b_yfxz", "孕妇鞋", "" };
		} else if (week < 28) {
			return new String[] { w, "b_yfzhen", "孕妇枕", "", "b_tfk", "托腹裤", "" };
		}
		return new String[] { w, "b_dcb", "待产包", "", "b_wsj", "产妇卫生巾", "" };
	}
}
