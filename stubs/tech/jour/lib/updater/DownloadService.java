// Stand-in for the updater's DownloadService (tech.jour.lib.updater): downloads the APK at the
// intent's data URL into the app's download folder with HttpURLConnection, broadcasts the progress
// ("UPDATER_DOWNLOAD_PROGRESS", extra "fraction" in percent) and the completion
// (DownloadManager.ACTION_DOWNLOAD_COMPLETE, extra "file") through LocalBroadcastManager, then opens
// the package installer on it. The installer gets the file through the FileProvider
// "<package>.updater.fileprovider" (res/xml/updater_file_paths.xml), which the manifest declares.
package tech.jour.lib.updater;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service {
    public static final String ACTION_PROGRESS = "UPDATER_DOWNLOAD_PROGRESS";
    public static final String EXTRA_FRACTION = "fraction";
    public static final String EXTRA_FILE = "file";
    private static final String TAG = "DownloadService";

    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(() -> {
            File apk = download(uri);
            main.post(() -> {
                if (apk != null) install(apk);
                stopSelf(startId);
            });
        }, "updater-download").start();
        return START_NOT_STICKY;
    }

    /** The downloaded file, or null when the download failed. */
    private File download(Uri uri) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) dir = new File(getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.e(TAG, "Cannot create " + dir);
            return null;
        }
        String name = uri.getLastPathSegment();
        File apk = new File(dir, name == null || name.isEmpty() ? "update.apk" : name);
        File part = new File(dir, apk.getName() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(15_000);
            connection.setReadTimeout(30_000);
            connection.setInstanceFollowRedirects(true);
            if (connection.getResponseCode() / 100 != 2) {
                Log.e(TAG, "Download failed with HTTP " + connection.getResponseCode());
                return null;
            }
            long total = connection.getContentLengthLong();
            long read = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[16 * 1024];
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(part)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    read += n;
                    if (total > 0) {
                        float fraction = read * 100f / total;
                        if ((int) fraction != lastPercent) {
                            lastPercent = (int) fraction;
                            send(new Intent(ACTION_PROGRESS).putExtra(EXTRA_FRACTION, fraction));
                        }
                    }
                }
            }
            if (apk.exists() && !apk.delete() || !part.renameTo(apk)) {
                Log.e(TAG, "Cannot move the download to " + apk);
                return null;
            }
            send(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(EXTRA_FILE, apk.getPath()));
            return apk;
        } catch (IOException e) {
            Log.e(TAG, "Download of " + uri + " failed", e);
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void install(File apk) {
        try {
            Uri content = FileProvider.getUriForFile(this, getPackageName() + ".updater.fileprovider", apk);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(content, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "Cannot open the installer for " + apk, e);
        }
    }
}
