/* Stand-in for vehicle-keyboard's PopupKeyboard (com.parkingwang.keyboard, obfuscated d.c.a.f_2; not served
 * by any registry): the plate is typed with the system keyboard. a(InputView, Activity) = attach (a tap on
 * the box shows the keyboard), a() = getController, createPresenter() = isShown, b(Activity) = show, a(Activity) =
 * dismiss. */
package d.c.a;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.parkingwang.keyboard.view.InputView;

public class f_2 {
    private final e_2 controller = new e_2();
    private InputView inputView;
    private boolean shown;

    public f_2(Context context) {
    }

    public void a(InputView inputView, Activity activity) {
        this.inputView = inputView;
        controller.bind(inputView);
        inputView.setOnClickListener(v -> b(activity));
    }

    public e_2 a() {
        return controller;
    }

    public boolean b() {
        return shown;
    }

    public void b(Activity activity) {
        inputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
        shown = true;
    }

    public void a(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        shown = false;
    }
}
