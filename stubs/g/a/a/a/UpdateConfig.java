/* Stand-in for the app-update library (obfuscated g.a.a.a, not served by any registry): the shared config,
 * holding the registered parser and the HTTP client. */
package g.a.a.a;

import android.content.Context;

import g.a.a.a.c.UpdateParser;
import okhttp3.OkHttpClient;

public class UpdateConfig {
    private static final UpdateConfig CONFIG = new UpdateConfig();

    private final OkHttpClient client = new OkHttpClient();
    private UpdateParser parser;

    public static UpdateConfig getConfig() {
        return CONFIG;
    }

    /** Registers the parser used for every version query answered from now on. */
    public UpdateConfig setUpdateParser(UpdateParser parser) {
        this.parser = parser;
        return this;
    }

    UpdateParser parser() {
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
