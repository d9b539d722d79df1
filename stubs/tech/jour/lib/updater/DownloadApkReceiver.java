// Stand-in for the updater's DownloadApkReceiver (tech.jour.lib.updater): hands DownloadService's
// local broadcasts to its listener - "UPDATER_DOWNLOAD_PROGRESS" with its percent, and
// DownloadManager.ACTION_DOWNLOAD_COMPLETE as 100.
package tech.jour.lib.updater;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownloadApkReceiver extends BroadcastReceiver {
    private final OnProgressListener listener;

    public DownloadApkReceiver(OnProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadService.ACTION_PROGRESS.equals(action)) {
            listener.onProgress(intent.getFloatExtra(DownloadService.EXTRA_FRACTION, 0f));
        } else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            listener.onProgress(100f);
        }
    }
}
