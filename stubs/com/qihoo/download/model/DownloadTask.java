// Stand-in for the 360 update SDK's download record (com.qihoo.download.model.DownloadTask).
package com.qihoo.download.model;

public class DownloadTask {
	/** Type of an APK download that is installed when finished. */
	public static final int TYPE_APK = 1;

	public String url;
	/** Path of the downloaded file. */
	public String fileName;
	public int type;
	/** 200 once the whole file arrived. */
	public int status;
	public long downloadedSize;
	public long totalSize;
	public boolean finished;
}
