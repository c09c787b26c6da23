/* Stand-in for the app-update library (obfuscated g.a.a.a, not served by any registry): the shared config,
 * holding the registered parser and the HTTP client. */
package g.a.a.a;

import android.content.Context;

import g.a.a.a.c.m;
import okhttp3.OkHttpClient;

public class b_2 {
    private static final b_2 CONFIG = new b_2();

    private final OkHttpClient client = new OkHttpClient();
    private m parser;

    public static b_2 p() {
        return CONFIG;
    }

    /** Registers the parser used for every version query answered from now on. */
    public b_2 a(m parser) {
        this.parser = parser;
        return this;
    }

    m parser() {
        return parser;
    }

    OkHttpClient client() {
        return client;
    }

    /** The running application (the library is given no Context by its callers). */
    Context context() throws Exception {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
