/*
 * Stand-in for the MVPArt framework (not served by any registry): IView, the view a Message is delivered to.
 */
package me.jessyan.art.mvp;

public interface IView {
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
