/* Stand-in for the app-update library (obfuscated g.a.a.a, not served by any registry): the check callback,
 * called on the main thread. */
package g.a.a.a.c;

import g.a.a.a.e.Update;

public interface CheckCallback {
    /** A newer version exists; builder.download(update) fetches it once the user agrees. */
    void hasUpdate(Update update, g.a.a.a.UpdateBuilder builder);

    void noUpdate();

    void onCheckError(Throwable error);
}
