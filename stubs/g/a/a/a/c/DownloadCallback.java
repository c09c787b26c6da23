/* Stand-in for the app-update library (obfuscated g.a.a.a, not served by any registry): the download
 * callback, called on the main thread. */
package g.a.a.a.c;

import java.io.File;

public interface DownloadCallback {
    void onDownloadStart();

    /** total is -1 when the server does not say the length. */
    void onDownloadProgress(long current, long total);

    /** The APK, saved in the app's cache dir. */
    void onDownloadComplete(File file);

    void onDownloadError(Throwable error);
}
