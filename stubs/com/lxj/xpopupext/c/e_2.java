/* Stand-in for XPopupExt's time-picker listener (com.lxj.xpopupext, obfuscated c.e_2; not served by any
 * registry): a(Date) = the picked date changed, a(Date, View) = the date was confirmed. */
package com.lxj.xpopupext.c;

import android.view.View;

import java.util.Date;

public interface e_2 {
    void a(Date date);

    void a(Date date, View view);
}
