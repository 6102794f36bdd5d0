/*
 * Exercises UpdateEngine through UpdateHelper and a local UpdateServer whose published versions
 * each test sets. Each test calls autoUpdate, manualUpdate or addRequest, then pumps the main
 * looper and the engine's worker looper. It then checks the toast, the offer dialog in the init
 * colour, the install intent and its cached APK copy, or that a cancelled request gets no
 * callback.
 */
package com.qihoo.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.qihoo.product.ApkUpdateInfo;
import com.qihoo.updatesdk.lib.UpdateHelper;
import com.qihoo.updatesdk.lib.UpdateServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateEngineTest {
    private static final String PKG = "com.myapp.gestation";
    /**
     * One value serves both to init the helper and to compare against the dialog's title
     * background.
     */
    private static final int RED = Color.parseColor("#DC3A47");
    private Activity activity;

    @Before
    public void setUp() {
        // UpdateServer keeps its versions in a static list that outlives a test, so it is emptied
        // first.
        UpdateServer.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The helper's init also sets AppContext and inits the engine singleton with this
        // activity.
        UpdateHelper.getInstance().init(activity, RED);
    }

    @After
    public void tearDown() {
        // Quits the worker thread of the engine singleton after each test.
        UpdateEngine.getInstance().workerThread.quit();
    }

    /**
     * Idles main, then the worker, then main again, so work the worker posts back to the main
     * looper also runs.
     */
    private void runLoopers() {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(UpdateEngine.getInstance().workerThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void manualCheckWithNothingNewerSaysUpToDate() {
        // Nothing is published, so the server has no newer version. The manual check's onResult
        // shows the toast.
        UpdateHelper.getInstance().manualUpdate(PKG);
        runLoopers();
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void automaticCheckWithNothingNewerStaysSilent() {
        // Version 1 is expected not to be newer than the installed app. The server returns only
        // higher version codes, and an automatic check shows no toast.
        UpdateServer.publish(PKG, 1, "1.0", "file:/none.apk");
        UpdateHelper.getInstance().autoUpdate(PKG);
        runLoopers();
        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        File apk = new File(activity.getFilesDir(), "new.apk");
        Files.write(apk.toPath(), "apk-2".getBytes());
        // A file: URI lets the download read the APK from local storage through
        // URL.openConnection.
        UpdateServer.publish(PKG, 2, "2.0", apk.toURI().toString());
        UpdateHelper.getInstance().autoUpdate(PKG);
        runLoopers();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // offer sets the init colour as the background of the custom title TextView.
        assertEquals(RED, ((ColorDrawable) shadowOf(dialog).getCustomTitleView().getBackground()).getColor());
        // The positive button passes the offered info to handleUpdateInfo, which starts the
        // download and install.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runLoopers();

        // The install intent is started from a non-activity context with FLAG_ACTIVITY_NEW_TASK,
        // so it is read from the application's shadow.
        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File copy = new File(install.getData().getPath());
        // The engine is expected to put its copy of the APK in the cache dir, and the bytes must
        // match.
        assertEquals(activity.getCacheDir(), copy.getParentFile());
        assertEquals("apk-2", new String(Files.readAllBytes(copy.toPath())));
    }

    @Test
    public void cancelledRequestGetsNoAnswer() {
        // A one-element array lets the anonymous callback set the flag.
        final boolean[] answered = {false};
        UpdateEngine engine = UpdateEngine.getInstance();
        int id = engine.addRequest(PKG, new UpdateCallback() {
            @Override
            public int onQuery(UpdateRequest request, Boolean[] results) {
                answered[0] = true;
                return HANDLED;
            }

            @Override
            public void onResult(boolean updated, int code, UpdateRequest request, ApkUpdateInfo info) {
                answered[0] = true;
            }
        });
        engine.startRequest(activity, id);
        // Cancelled before any looper runs, so none of the queued work may reach either callback.
        engine.cancelRequest(id);
        runLoopers();
        assertFalse(answered[0]);
    }
}
