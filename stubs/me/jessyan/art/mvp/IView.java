/*
 * Stand-in for the MVPArt framework (not served by any registry): IView, the view a Message is delivered to.
 * The app overrides either the obfuscated names (g/e/b/a) or the plain ones (showLoading/hideLoading/
 * showMessage/handleMessage); the obfuscated ones forward to the plain ones, so callers may use either.
 */
package me.jessyan.art.mvp;

public interface IView {
    /** showLoading */
    default void g() {
        showLoading();
    }

    /** hideLoading */
    default void e() {
        hideLoading();
    }

    /** showMessage */
    default void b(String message) {
        showMessage(message);
    }

    /** handleMessage */
    default void a(Message message) {
        handleMessage(message);
    }

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showMessage(String message) {
    }

    default void handleMessage(Message message) {
    }

    /** Overridden by ClubCouponFragment; nothing calls it. */
    default void h() {
    }

    /** Overridden by ClubCouponFragment; nothing calls it. */
    default void i() {
    }
}
