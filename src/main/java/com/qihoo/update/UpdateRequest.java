/*
 * Carries one update check's package name, id and callback, plus an initially empty list that
 * collects newer versions.
 */
package com.qihoo.update;

import com.qihoo.product.ApkUpdateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次更新检查：包名、编号、回调和查到的新版本
 */
public class UpdateRequest {
    public String name;
    public int requestId;
    public UpdateCallback callback;
    public List<ApkUpdateInfo> updateInfos = new ArrayList<ApkUpdateInfo>();
}
