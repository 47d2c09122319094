/*
 * Checks a remote version file and offers to update the app from it. check() fetches JSON from
 * versionUrl on OkHttp's background thread and compares its "version" with the installed
 * versionName. On a mismatch, showUpdateDialog() builds the prompt on the UI thread. Its download
 * button can first wipe the app's data directory, then hands the APK to DownloadManager. A
 * one-shot receiver later verifies the package name and opens the system installer. The context is
 * cast to Activity for every UI step, so it must be an Activity.
 */
package com.ixrator.app;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUpdater {

    private final Context context;
    private final String versionUrl;

    /**
     * The context is kept for the life of this object and used from background callbacks, so the
     * Activity must outlive the check and the download.
     */
    public AppUpdater(Context context, String versionUrl) {
        this.context = context;
        this.versionUrl = versionUrl;
    }

    /**
     * Returns at once; both callbacks run on an OkHttp worker thread, which is why every UI step
     * goes through runOnUiThread.
     */
    public void check() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(versionUrl).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only transport failures such as no connection or a timeout land here; HTTP error
                // statuses arrive in onResponse.
                e.printStackTrace();
                showToast("خطا در بررسی آپدیت");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any status outside 200–299 shows an error toast and closes the response so its
                // connection is released.
                if (!response.isSuccessful()) {
                    showToast("پاسخ نامعتبر از سرور");
                    response.close();
                    return;
                }

                // string() reads the whole body into memory and closes it, so the response needs
                // no separate close on this path.
                String json = response.body().string();
                try {
                    JSONObject data = new JSONObject(json);
                    // getString and getBoolean throw JSONException when a key is missing or has
                    // the wrong type, and the catch below then skips the update silently; only
                    // "clean" is optional and defaults to false.
                    String latest = data.getString("version");
                    boolean force = data.getBoolean("forceUpdate");
                    String downloadUrl = data.getString("downloadUrl");
                    String log = data.getString("changeLog");

                    // گرفتن clean
                    boolean clean = data.optBoolean("clean", false);

                    String currentVersion = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0).versionName;

                    // This is plain string equality, not an ordering: with "1.2" installed, a
                    // server value of "1.3" or "1.1" opens the dialog, and only "1.2" does
                    // nothing.
                    if (!currentVersion.equals(latest)) {
                        showUpdateDialog(latest, log, downloadUrl, force, clean);
                    }

                } catch (JSONException | PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * With force true, back and outside taps cannot dismiss the dialog and there is no "later"
     * button, so the download button is the only way out.
     */
    private void showUpdateDialog(String version, String log, String url, boolean force, boolean clean) {

        ((Activity) context).runOnUiThread(() -> {
            View view = LayoutInflater.from(context).inflate(R.layout.update_dialog, null);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView tvMessage = view.findViewById(R.id.tvMessage);

            tvTitle.setText("نسخه جدید " + version + " در دسترس است");
            tvMessage.setText(log);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(view);
            builder.setCancelable(!force);

            // When clean is set, the data wipe finishes before the download is queued.
            builder.setPositiveButton("دانلود و نصب", (d, which) -> {
                if (clean) {
                    clearAppData();
                }
                downloadAndInstallApk(url);
            });

            if (!force) {
                builder.setNegativeButton("بعداً", (d, which) -> d.dismiss());
            }

            builder.create().show();
        });
    }

    private void downloadAndInstallApk(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle("در حال دانلود بروزرسانی");
        request.setDescription("لطفاً منتظر بمانید...");
        // The download always goes to the fixed name update.apk in the public Downloads folder,
        // the same path the receiver reads back.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "update.apk");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");

        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Removing any earlier update.apk first keeps the receiver's fixed path pointing at this
        // download, not at a leftover file.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "update.apk").delete();
        long downloadId = manager.enqueue(request);

        // The receiver hears every download-complete broadcast on the device; it ignores the
        // others and unregisters itself only when the matching id arrives.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The -1 default covers broadcasts without the extra, and no id returned by
                // enqueue is -1.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id == downloadId) {
                    AppUpdater.this.context.unregisterReceiver(this);
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "update.apk");
                    // Only a package of this app goes to the installer, which takes it only when signed as this app is.
                    PackageInfo apk = AppUpdater.this.context.getPackageManager().getPackageArchiveInfo(file.getPath(), 0);
                    if (apk == null || !AppUpdater.this.context.getPackageName().equals(apk.packageName)) {
                        showToast("خطا در بررسی آپدیت");
                        return;
                    }
                    // getUriForFile throws IllegalArgumentException if no FileProvider with the
                    // authority packageName + ".provider" covers this path.
                    Uri fileUri = FileProvider.getUriForFile(AppUpdater.this.context,
                            AppUpdater.this.context.getPackageName() + ".provider", file);

                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(fileUri, "application/vnd.android.package-archive");
                    // The read grant lets the installer open the content URI.
                    install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUpdater.this.context.startActivity(install);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Safe to call from any thread, because the toast is posted to the Activity's UI thread.
     */
    private void showToast(String msg) {
        ((Activity) context).runOnUiThread(() ->
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }

    // ====================== Clear App Data ======================
    private void clearAppData() {
        // The app's data directory is taken as the parent of its cache directory. Every entry in
        // it except "lib" is deleted, including the cache and any databases or preferences. Any
        // exception is printed and ignored, and a null from listFiles also ends up in that catch.
        try {
            File cacheDir = context.getCacheDir();
            File appDir = new File(cacheDir.getParent());
            if (appDir.exists() && appDir.isDirectory()) {
                for (File f : appDir.listFiles()) {
                    if (f.exists() && !f.getName().equals("lib")) {
                        deleteDir(f);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth-first, because a directory can only be removed once it is empty. It stops at
     * the first child that fails and returns false, and it also returns false for null or a path
     * that does not exist.
     */
    private boolean deleteDir(File dir) {
        if (dir != null && dir.exists()) {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                if (children != null) {
                    for (String child : children) {
                        boolean success = deleteDir(new File(dir, child));
                        if (!success) return false;
                    }
                }
            }
            return dir.delete();
        }
        return false;
    }
}
