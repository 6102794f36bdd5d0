/*
 * Reads the installed version code, asks the update server for newer versions, stores the answer
 * on the request, records whether it was empty, then posts a QueryTask to the engine's main
 * handler. results is a one-slot array handed in by the caller, so the flag can be read after the
 * run.
 */
package com.qihoo.update;

import android.content.Context;
import android.content.pm.PackageManager;

import com.qihoo.updatesdk.lib.UpdateServer;
import com.qihoo.utils.AppContext;

/**
 * 在工作线程向更新服务器查询比已安装版本新的版本，再把结果交回主线程
 */
class QueryRunnable implements Runnable {
    final UpdateEngine engine;
    final UpdateRequest request;
    final Boolean[] results;

    QueryRunnable(UpdateEngine engine, UpdateRequest request, Boolean[] results) {
        this.engine = engine;
        this.request = request;
        this.results = results;
    }

    @Override
    public void run() {
        Context context = AppContext.getContext();
        // If the package lookup fails, the query is sent with version 0.
        int installed = 0;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        request.updateInfos = UpdateServer.query(request.name, installed);
        // true means the server returned no versions. The flag is set before posting so that
        // QueryTask can read it.
        results[0] = request.updateInfos.isEmpty();
        engine.mainHandler.post(new QueryTask(this));
    }
}
