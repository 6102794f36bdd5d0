package com.qihoo.update;

import com.qihoo.product.ApkUpdateInfo;

/**
 * 更新检查的回调，在主线程调用
 */
public interface UpdateCallback {
    /** onQuery 的返回值：回调自己处理查询结果；其它值让引擎直接下载第一个新版本 */
    int HANDLED = 2;

    /**
     * 查询完成；request.updateInfos 是比已安装版本新的版本，results[0] 为 true 表示没有新版本
     */
    int onQuery(UpdateRequest request, Boolean[] results);

    /** onQuery 返回 HANDLED 且没有新版本时调用 */
    void onResult(boolean updated, int code, UpdateRequest request, ApkUpdateInfo info);
}
