/*
 * Stand-in for the MVPArt framework: IView under its plain name; the same contract as d_2.
 */
package me.jessyan.art.mvp;

public interface IView extends d_2 {
    /** Overridden by ClubCouponFragment; nothing calls it. */
    default void h() {
    }

    /** Overridden by ClubCouponFragment; nothing calls it. */
    default void i() {
    }
}
