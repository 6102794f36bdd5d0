/*
 * Empties the app's internal and external cache directories by deleting their contents
 * recursively, leaving the directories themselves in place.
 */
package com.myapp.util;

import android.content.Context;

import java.io.File;

/**
 * 清除本应用的缓存
 */
public class DataCleanManager {

	/** 清除内部缓存 (/data/data/包名/cache) */
	public static void cleanInternalCache(Context context) {
		deleteFilesByDirectory(context.getCacheDir());
	}

	/** 清除外部缓存 (/sdcard/Android/data/包名/cache) */
	public static void cleanExternalCache(Context context) {
		// getExternalCacheDir can return null when external storage is unavailable; the null check
		// in deleteFilesByDirectory then makes this call do nothing.
		deleteFilesByDirectory(context.getExternalCacheDir());
	}

	/** 删除目录下的所有内容，目录本身保留 */
	private static void deleteFilesByDirectory(File directory) {
		if (directory != null && directory.isDirectory()) {
			for (File item : directory.listFiles()) {
				// Children are removed before the item itself because File.delete fails on a
				// directory that is not empty.
				deleteFilesByDirectory(item);
				item.delete();
			}
		}
	}
}
