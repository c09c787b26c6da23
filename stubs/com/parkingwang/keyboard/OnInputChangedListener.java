/* Stand-in for vehicle-keyboard's OnInputChangedListener (com.parkingwang.keyboard, not served by any
 * registry): the plate changed, or the plate is complete. */
package com.parkingwang.keyboard;

public interface OnInputChangedListener {
    void onCompleted(String number, boolean isAutoCompleted);

    void onChanged(String number, boolean isCompleted);
}
