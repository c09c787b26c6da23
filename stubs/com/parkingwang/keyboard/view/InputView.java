/* Stand-in for vehicle-keyboard's InputView (com.parkingwang.keyboard, not served by any registry): a plain
 * text box for the plate number, typed with the system keyboard in capitals; getNumber() is its text. */
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

public class InputView extends EditText {

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setMaxLength(8);
    }

    public void setMaxLength(int maxLength) {
        setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(maxLength)});
    }

    public String getNumber() {
        return getText().toString();
    }
}
