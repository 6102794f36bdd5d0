// Stand-in for the 360 update SDK's entry (com.qihoo.updatesdk.lib.UpdateHelper): drives
// com.qihoo.update.UpdateEngine and offers a newer version in a dialog of the init colour.
package com.qihoo.updatesdk.lib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.product.ApkUpdateInfo;
import com.qihoo.update.UpdateCallback;
import com.qihoo.update.UpdateEngine;
import com.qihoo.update.UpdateRequest;
import com.qihoo.utils.AppContext;
import com.qihoo.utils.Preconditions;

public class UpdateHelper {
	private static final UpdateHelper sInstance = new UpdateHelper();
	private Context context;
	private int color;

	public static UpdateHelper getInstance() {
		return sInstance;
	}

	public void setDebugMode(boolean debug) {
		Preconditions.debug = debug;
	}

	public void init(Context context, int color) {
		this.context = context;
		this.color = color;
		AppContext.setContext(context.getApplicationContext());
		UpdateEngine.getInstance().init(context);
	}

	public void autoUpdate(String packageName) {
		check(packageName, false);
	}

	public void manualUpdate(String packageName) {
		check(packageName, true);
	}

	private void check(String packageName, final boolean manual) {
		UpdateEngine engine = UpdateEngine.getInstance();
		int id = engine.addRequest(packageName, new UpdateCallback() {
			@Override
			public int onQuery(UpdateRequest request, Boolean[] upToDate) {
				if (!request.updateInfos.isEmpty()) {
					offer(request.updateInfos.get(0));
				}
				return UpdateCallback.HANDLED;
			}

			@Override
			public void onResult(boolean updated, int code, UpdateRequest request, ApkUpdateInfo info) {
				if (manual) {
					Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
				}
			}
		});
		engine.startRequest(context, id);
	}

	private void offer(final ApkUpdateInfo info) {
		TextView title = new TextView(context);
		title.setText("发现新版本 " + info.versionName);
		title.setTextColor(Color.WHITE);
		title.setBackgroundColor(color);
		title.setPadding(24, 24, 24, 24);
		new AlertDialog.Builder(context).setCustomTitle(title).setMessage("是否下载并安装新版本？")
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						UpdateEngine.getInstance().handleUpdateInfo(info);
					}
				}).setNegativeButton("以后再说", null).show();
	}
}
