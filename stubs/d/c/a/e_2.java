/* Stand-in for vehicle-keyboard's KeyboardInputController (com.parkingwang.keyboard, obfuscated in d.c.a;
 * not served by any registry): a(number, lockNewEnergy) = updateNumberLockType (8 characters when locked to
 * new energy, else 7), a(number) = updateNumber, a(d_2) = addOnInputChangedListener. Listeners hear every
 * change of the bound InputView, and completion once it is full. */
package d.c.a;

import android.text.Editable;
import android.text.TextWatcher;

import com.parkingwang.keyboard.view.InputView;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    private final List<d_2> listeners = new ArrayList<>();
    private InputView inputView;
    private boolean lockNewEnergy;

    void bind(InputView view) {
        inputView = view;
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String number = s.toString();
                boolean completed = number.length() >= (lockNewEnergy ? 8 : 7);
                for (d_2 listener : new ArrayList<>(listeners)) {
                    listener.b(number, completed);
                    if (completed) listener.a(number, false);
                }
            }
        });
    }

    public e_2 a(String number, boolean lockNewEnergy) {
        this.lockNewEnergy = lockNewEnergy;
        inputView.setMaxLength(lockNewEnergy ? 8 : 7);
        return a(number);
    }

    public e_2 a(String number) {
        inputView.setText(number == null ? "" : number);
        inputView.setSelection(inputView.length());
        return this;
    }

    public e_2 a(d_2 listener) {
        listeners.add(listener);
        return this;
    }
}
