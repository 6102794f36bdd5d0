/*
 * Queues the download of a newer APK into the app cache directory by posting a task to the update
 * engine's worker handler, which hands the engine to DownloadManager.
 */
package com.qihoo.update;

import com.qihoo.DownloadManager;
import com.qihoo.download.model.DownloadTask;
import com.qihoo.product.ApkUpdateInfo;
import com.qihoo.utils.AppContext;

import java.io.File;

/**
 * 把新版本的 APK 下载到应用缓存目录；下载在引擎的工作线程进行，进度报给 UpdateEngine
 */
class Updater {
    boolean update(ApkUpdateInfo info) {
        final DownloadTask task = new DownloadTask();
        task.url = info.url;
        task.type = DownloadTask.TYPE_APK;
        // The cache file is named from the package and version code, so package a.b at version 42
        // becomes a.b-42.apk.
        task.fileName = new File(AppContext.getContext().getCacheDir(),
                info.packageName + "-" + info.versionCode + ".apk").getPath();
        final UpdateEngine engine = UpdateEngine.getInstance();
        // The result is whether post accepted the runnable; the download itself runs later on the
        // worker thread.
        return engine.workerHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadManager.getInstance().download(task, engine);
            }
        });
    }
}
