package com.qihoo.update;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.qihoo.DownloadManager;
import com.qihoo.download.DownloadListener;
import com.qihoo.download.model.DownloadTask;
import com.qihoo.utils.AppContext;
import com.qihoo.utils.Preconditions;
import com.qihoo.product.ApkUpdateInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UpdateEngine implements DownloadListener {
    private static UpdateEngine sInstance = new UpdateEngine();
    HandlerThread workerThread;
    Handler workerHandler;
    Updater updater = new Updater();
    Handler mainHandler = new Handler(Looper.getMainLooper());
    private int nextRequestId;
    private List requests = new ArrayList();
    private String tag = "UpdateEngine";

    public static UpdateEngine getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        workerThread = new HandlerThread("query-update-info");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    public int addRequest(String name, UpdateCallback callback) {
        Preconditions.checkState(workerThread != null, "please call UpdateEngine.init()");

        UpdateRequest request = new UpdateRequest();
        request.name = name;
        request.requestId = nextRequestId++;
        request.callback = callback;
        requests.add(request);

        return request.requestId;
    }

    public void cancelRequest(int requestId) {
        UpdateRequest request = null;
        if (requests != null && requests.size() > 0) {
            for (Iterator iterator = requests.iterator(); iterator.hasNext(); ) {
                UpdateRequest request1 = (UpdateRequest) iterator.next();
                if (request1.requestId != requestId) {
                    continue;
                }

                request = request1;
                break;
            }
        }
        if (request != null) {
            request.callback = null;
            requests.remove(request);
        }
    }

    public void startRequest(Context context, int requestId) {
        if (requests != null && requests.size() > 0) {
            for (Iterator iterator = requests.iterator(); iterator.hasNext(); ) {
                UpdateRequest request = (UpdateRequest) iterator.next();
                if (request.requestId != requestId) {
                    continue;
                }
                postRequest(request);
                break;
            }
        }
    }

    private void postRequest(UpdateRequest request) {
        Preconditions.checkArgument(request != null);
        if (request != null) {
            Boolean[] results = {false};
            workerHandler.post(new QueryRunnable(this, request, results));
        }
    }

    void handleQueryResult(UpdateRequest request, Boolean[] results) {
        Preconditions.log("UpdateEngine", (new StringBuilder()).append(request.name).append(": onQueryUpdateInfoSucess").toString());
        if (2 == request.callback.onQuery(request, results)) {
            if (results[0]) {
                request.callback.onResult(false, 2, request, null);
            }
        } else {
            updater.update((ApkUpdateInfo) request.updateInfos.get(0));
            return;
        }
    }

    final boolean isValidRequest(UpdateRequest updateRequest) {
        if (updateRequest != null && updateRequest.callback != null) {
            return true;
        }
        return false;
    }

    public boolean handleUpdateInfo(ApkUpdateInfo apkupdateinfo) {
        return updater.update(apkupdateinfo);
    }

    @Override
    public void onDownloadStart(DownloadTask downloadtask) {
    }

    @Override
    public void onDownloadChange(DownloadTask downloadtask, boolean flag) {
        Preconditions.log(tag, (new StringBuilder()).append("onDownloadChange ").append(downloadtask.status).append(" ").append(downloadtask.downloadedSize).append(" ").append(downloadtask.totalSize).append(" ").append(downloadtask.fileName).toString());
        if (downloadtask != null && downloadtask.status == 200 && downloadtask.finished && 1 == downloadtask.type) {
            DownloadManager.getInstance().install(AppContext.getContext(), downloadtask);
        }
    }
}
