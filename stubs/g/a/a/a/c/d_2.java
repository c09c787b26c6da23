/* Stand-in for the app-update library (obfuscated g.a.a.a, not served by any registry): the check callback,
 * called on the main thread. */
package g.a.a.a.c;

import g.a.a.a.e.b_2;

public interface d_2 {
    /** A newer version exists; builder.download(update) fetches it once the user agrees. */
    void hasUpdate(b_2 update, g.a.a.a.a_2 builder);

    void noUpdate();

    void onCheckError(Throwable error);
}
