/*
 * Runs AppUpdater through MainActivity against a local IxratorServer that each test starts with
 * its own settings. Each test then builds the activity and runs the main looper until the dialog
 * or toast that the check produces appears. The download tests set Robolectric's external storage
 * to a temporary folder and tap the positive button. They then read the single DownloadManager
 * entry, put a file where the download lands, and broadcast completion to see whether an install
 * intent follows. TestServer.start sets the process-wide ixrator.server property, so a test can
 * redirect the app only after starting its server.
 */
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
import android.os.Environment;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The update check that MainActivity starts, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {
    /**
     * Each test gets a fresh directory, deleted afterwards, used as both the external storage root
     * and the root of the public folders.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private IxratorServer server;

    /**
     * Each test starts its own server on a free port; stopping it here releases the listener
     * whatever the test's outcome.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * setup() runs create, start and resume; the check's answer arrives off the main thread, so
     * await runs the looper until a dialog exists, for up to five seconds.
     */
    private static AlertDialog startAndAwaitDialog() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Starts the app with the public Download folder below external storage, as on a device (the host's part). */
    private AlertDialog startWithStorageAndAwaitDialog() throws Exception {
        // Both roots point at the temporary folder, so the Downloads folder that downloadedApk
        // resolves lies inside it.
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.getRoot().toPath());
        return startAndAwaitDialog();
    }

    /** Taps "download and install" and gives the id that DownloadManager took the download under. */
    private static long download(AlertDialog dialog) {
        // The click queues work on the main looper; idle runs it so the download is enqueued
        // before the query.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager downloads = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        try (Cursor cursor = downloads.query(new DownloadManager.Query())) {
            // Exactly one download must have been enqueued, and its id is what the completion
            // broadcast has to carry.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            return cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
        }
    }

    private static File downloadedApk() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "update.apk");
    }

    private static void completeDownload(long id) {
        // Robolectric's DownloadManager does not finish downloads, so the test sends the
        // completion broadcast itself; idle then delivers it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newVersionIsDownloadedAndInstalled() throws Exception {
        // With clean set to true, starting the download is expected to clear the app's files
        // folder.
        server = TestServer.start("clean", "true");
        AlertDialog dialog = startWithStorageAndAwaitDialog();
        Application app = RuntimeEnvironment.getApplication();
        // The stale file and the earlier update.apk are created after the dialog appears but
        // before the tap, so their removal can only come from tapping download.
        File stale = new File(app.getFilesDir(), "stale");
        assertTrue(stale.createNewFile());
        File apk = downloadedApk();
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), "an earlier update".getBytes(StandardCharsets.UTF_8));
        // Message and title come from the server's changeLog and version; without forceUpdate the
        // dialog can be dismissed and keeps its later button.
        assertEquals("رفع اشکال و بهبود کارایی", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString().contains("1.0.1"));
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        long id = download(dialog);
        assertFalse(stale.exists());
        // An earlier update.apk gives way, so the download lands under that name.
        assertFalse(apk.exists());

        // DownloadManager's part: the new package (this build's own resource package, com.ixrator.app).
        Files.copy(Paths.get("target/resources.ap_"), apk.toPath());
        // A completion for an id other than the enqueued one starts nothing.
        completeDownload(id + 1);
        assertNull(shadowOf(app).getNextStartedActivity());

        completeDownload(id);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The package is handed to the installer as a content URI from the app's provider, not as
        // a file path.
        assertEquals("content://com.ixrator.app.provider/download/update.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void downloadThatIsNotThisAppIsNotInstalled() throws Exception {
        // Default settings give a version that differs from the installed one, so the dialog
        // appears.
        server = TestServer.start();
        long id = download(startWithStorageAndAwaitDialog());
        File apk = downloadedApk();
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), "not a package".getBytes(StandardCharsets.UTF_8));

        completeDownload(id);
        // A file that is not a valid package starts no installer and shows the check's error toast
        // instead.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("خطا در بررسی آپدیت", ShadowToast.getTextOfLatestToast());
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
        // The version matches the installed one, so no dialog is expected. With nothing to wait
        // for, the test sleeps a fixed second for the answer and then runs the looper before
        // asserting.
        server = TestServer.start("version", "1.0.0");
        Robolectric.buildActivity(MainActivity.class).setup();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedCheckShowsAToast() throws Exception {
        server = TestServer.start();
        // Overrides the address that TestServer.start set, so the check asks for a path that has
        // no handler, and the JDK server answers 404.
        System.setProperty("ixrator.server", server.address() + "/missing");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.await(() -> "پاسخ نامعتبر از سرور".equals(ShadowToast.getTextOfLatestToast()));

        // With the server stopped, the connection itself fails and a different toast appears, so
        // the two messages tell a bad answer apart from an unreachable server.
        server.stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.await(() -> "خطا در بررسی آپدیت".equals(ShadowToast.getTextOfLatestToast()));
    }
}
