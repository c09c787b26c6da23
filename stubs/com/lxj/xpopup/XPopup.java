/* Stand-in for XPopup (com.lxj.xpopup, not served by any registry): the Builder entry that hands a popup
 * view built by the app back for show(). */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;

public class XPopup {

    public static class Builder {
        public Builder(Context context) {
        }

        public <T extends CenterPopupView> T asCustom(T popupView) {
            return popupView;
        }
    }
}
