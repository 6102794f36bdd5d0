// Stand-in for the 360 update SDK's download listener (com.qihoo.download.DownloadListener).
package com.qihoo.download;

import com.qihoo.download.model.DownloadTask;

public interface DownloadListener {
	void onDownloadStart(DownloadTask task);

	void onDownloadChange(DownloadTask task, boolean changed);
}
