/* Stand-in for vehicle-keyboard's OnInputChangedListener (com.parkingwang.keyboard, obfuscated d.c.a.d_2;
 * not served by any registry): b(number, isCompleted) = the plate changed, a(number, isAutoCompleted) = the
 * plate is complete. */
package d.c.a;

public interface d_2 {
    void a(String number, boolean isAutoCompleted);

    void b(String number, boolean isCompleted);
}
