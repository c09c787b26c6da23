/* Stand-in for the app-update library (obfuscated g.a.a.a, not served by any registry): the strategy that
 * decides how an update is handled. */
package g.a.a.a.c;

import g.a.a.a.e.Update;

public abstract class UpdateStrategy {
    /** Whether the download may only run on Wi-Fi (elsewhere it is reported as a download error). */
    public abstract boolean isWifiOnly();

    /** Whether the user is asked first: true reports the update to CheckCallback.hasUpdate, false downloads at once. */
    public abstract boolean isShowUpdateDialog(Update update);

    /** Whether the download's start and progress are reported to the download callback. */
    public abstract boolean isShowDownloadDialog();
}
