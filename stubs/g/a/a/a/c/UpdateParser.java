/* Stand-in for the app-update library (obfuscated g.a.a.a, not served by any registry): the parser that turns
 * the version query's answer into update info; registered with
 * UpdateConfig.getConfig().setUpdateParser(UpdateParser). */
package g.a.a.a.c;

import g.a.a.a.e.Update;

public abstract class UpdateParser {
    public abstract Update parse(String response);
}
