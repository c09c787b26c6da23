/* Stand-in for the app-update library (obfuscated g.a.a.a, not served by any registry): the parser that turns
 * the version query's answer into update info; registered with b_2.p().a(m). */
package g.a.a.a.c;

import g.a.a.a.e.b_2;

public abstract class m {
    public abstract b_2 a(String response);
}
