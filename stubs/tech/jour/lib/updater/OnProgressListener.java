// Stand-in for the updater's OnProgressListener (tech.jour.lib.updater): hears the APK download's
// progress in percent (0..100; 100 once the file is complete).
package tech.jour.lib.updater;

public interface OnProgressListener {
    void onProgress(float fraction);
}
