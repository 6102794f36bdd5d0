// Stand-in for the 360 update SDK's download manager (com.qihoo.DownloadManager): copies a file from
// its address and hands a finished APK to the system installer.
package com.qihoo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qihoo.download.DownloadListener;
import com.qihoo.download.model.DownloadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URL;

public class DownloadManager {
	private static final DownloadManager sInstance = new DownloadManager();

	public static DownloadManager getInstance() {
		return sInstance;
	}

	/** Copies task.url to task.fileName on the calling (worker) thread; the listener hears on the main thread. */
	public void download(final DownloadTask task, final DownloadListener listener) {
		Handler main = new Handler(Looper.getMainLooper());
		main.post(new Runnable() {
			@Override
			public void run() {
				listener.onDownloadStart(task);
			}
		});
		try {
			URLConnection connection = new URL(task.url).openConnection();
			task.totalSize = connection.getContentLengthLong();
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(task.fileName)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
					task.downloadedSize += n;
				}
			}
			task.status = 200;
		} catch (Exception e) {
			Log.w("DownloadManager", "download failed: " + task.url, e);
		}
		task.finished = true;
		main.post(new Runnable() {
			@Override
			public void run() {
				listener.onDownloadChange(task, true);
			}
		});
	}

	public void install(Context context, DownloadTask task) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(task.fileName)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
