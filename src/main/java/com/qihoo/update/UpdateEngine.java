/*
 * Singleton that tracks update-check requests and installs finished APK downloads. Call init first
 * to start the worker thread. Then addRequest registers a name and callback and returns an id, and
 * startRequest posts a QueryRunnable for that id to the worker thread. cancelRequest removes the
 * request and clears its callback. handleQueryResult either reports through the callback or passes
 * the first update info to the Updater.
 */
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
    /**
     * Ids start at 0, rise by one for each addRequest and are not reused after a cancel.
     */
    private int nextRequestId;
    /**
     * Started requests stay in this list; only cancelRequest removes them.
     */
    private List<UpdateRequest> requests = new ArrayList<UpdateRequest>();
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
        // Fails when init has not run, since postRequest needs workerHandler.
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
            // Linear search by id; an unknown id changes nothing.
            for (Iterator<UpdateRequest> iterator = requests.iterator(); iterator.hasNext(); ) {
                UpdateRequest candidate = iterator.next();
                if (candidate.requestId != requestId) {
                    continue;
                }

                request = candidate;
                break;
            }
        }
        if (request != null) {
            // Nulling the callback before removal makes isValidRequest false for a query already
            // posted, so its result is dropped.
            request.callback = null;
            requests.remove(request);
        }
    }

    public void startRequest(Context context, int requestId) {
        // Only the first request with a matching id is posted; an unknown id is ignored.
        if (requests != null && requests.size() > 0) {
            for (Iterator<UpdateRequest> iterator = requests.iterator(); iterator.hasNext(); ) {
                UpdateRequest request = iterator.next();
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
            // A one-element array starting at false serves as a mutable result slot shared with
            // the posted runnable.
            Boolean[] results = {false};
            workerHandler.post(new QueryRunnable(this, request, results));
        }
    }

    void handleQueryResult(UpdateRequest request, Boolean[] results) {
        Preconditions.log("UpdateEngine", request.name + ": onQueryUpdateInfoSucess");
        // If onQuery returns HANDLED, onResult(false, 2, ...) fires only when results[0] is true.
        // Any other return sends updateInfos.get(0) to the Updater, which requires at least one
        // update info.
        if (UpdateCallback.HANDLED == request.callback.onQuery(request, results)) {
            if (results[0]) {
                request.callback.onResult(false, 2, request, null);
            }
        } else {
            updater.update(request.updateInfos.get(0));
            return;
        }
    }

    /**
     * A request counts as valid only while it exists and still has a callback.
     */
    final boolean isValidRequest(UpdateRequest updateRequest) {
        return updateRequest != null && updateRequest.callback != null;
    }

    public boolean handleUpdateInfo(ApkUpdateInfo info) {
        return updater.update(info);
    }

    @Override
    public void onDownloadStart(DownloadTask task) {
    }

    @Override
    public void onDownloadChange(DownloadTask task, boolean changed) {
        Preconditions.log(tag, "onDownloadChange " + task.status + " " + task.downloadedSize + " " + task.totalSize + " " + task.fileName);
        // Installs only when the download is finished, its status is 200 and its type is APK.
        if (task != null && task.status == 200 && task.finished && DownloadTask.TYPE_APK == task.type) {
            DownloadManager.getInstance().install(AppContext.getContext(), task);
        }
    }
}
