/* Stand-in for com.gyf.barlibrary.BarHide (ImmersionBar, not served by any registry): which system bars
 * to hide. */
package com.gyf.barlibrary;

public enum BarHide {
    /** Hides the status bar and the navigation bar. */
    FLAG_HIDE_BAR
}
