/* Stand-in for vehicle-keyboard's PopupKeyboard (com.parkingwang.keyboard, not served by any registry): the
 * plate is typed with the system keyboard; a tap on the attached box shows it. */
package com.parkingwang.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.parkingwang.keyboard.view.InputView;

public class PopupKeyboard {
    private final KeyboardInputController controller = new KeyboardInputController();
    private InputView inputView;
    private boolean shown;

    public PopupKeyboard(Context context) {
    }

    public void attach(InputView inputView, Activity activity) {
        this.inputView = inputView;
        controller.bind(inputView);
        inputView.setOnClickListener(v -> show(activity));
    }

    public KeyboardInputController getController() {
        return controller;
    }

    public boolean isShown() {
        return shown;
    }

    /**
     * Only brings up the system soft keyboard on the box, whereas the library's PopupKeyboard
     * shows its own plate keyboard of province names, letters and digits at the bottom of the
     * activity.
     */
    public void show(Activity activity) {
        inputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
        shown = true;
    }

    public void dismiss(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        shown = false;
    }
}
