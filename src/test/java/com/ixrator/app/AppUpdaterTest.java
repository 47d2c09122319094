package com.ixrator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixrator.server.IxratorServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The update check that MainActivity starts, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private IxratorServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    private static AlertDialog startAndAwaitDialog() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void newVersionIsDownloadedAndInstalled() throws Exception {
        server = TestServer.start("clean", "true");
        // The host's part: the public Download folder below external storage, as on a device.
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.getRoot().toPath());

        AlertDialog dialog = startAndAwaitDialog();
        Application app = RuntimeEnvironment.getApplication();
        File stale = new File(app.getFilesDir(), "stale");
        assertTrue(stale.createNewFile());
        assertEquals("رفع اشکال و بهبود کارایی", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString().contains("1.0.1"));
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(stale.exists());

        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        long id;
        try (Cursor cursor = downloads.query(new DownloadManager.Query())) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            id = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
        }

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://com.ixrator.app.provider/download/update.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void forcedUpdateCannotBePutOff() throws Exception {
        server = TestServer.start("forceUpdate", "true");
        AlertDialog dialog = startAndAwaitDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertNotEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void installedVersionShowsNoDialog() throws Exception {
        server = TestServer.start("version", "1.0.0");
        Robolectric.buildActivity(MainActivity.class).setup();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedCheckShowsAToast() throws Exception {
        server = TestServer.start();
        System.setProperty("ixrator.server", server.address() + "/missing");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.await(() -> "پاسخ نامعتبر از سرور".equals(ShadowToast.getTextOfLatestToast()));

        server.stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.await(() -> "خطا در بررسی آپدیت".equals(ShadowToast.getTextOfLatestToast()));
    }
}
