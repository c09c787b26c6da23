/* Stand-in for vehicle-keyboard's KeyboardInputController (com.parkingwang.keyboard, not served by any
 * registry): updateNumberLockType allows 8 characters when locked to new energy, else 7. Listeners hear every
 * change of the bound InputView, and completion once it is full. */
package com.parkingwang.keyboard;

import android.text.Editable;
import android.text.TextWatcher;

import com.parkingwang.keyboard.view.InputView;

import java.util.ArrayList;
import java.util.List;

/**
 * After each text change of the bound InputView, every listener hears the plate and whether it is
 * full: 7 characters, or 8 when locked to new energy.
 */
public class KeyboardInputController {
    private final List<OnInputChangedListener> listeners = new ArrayList<>();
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
                for (OnInputChangedListener listener : new ArrayList<>(listeners)) {
                    listener.onChanged(number, completed);
                    // onCompleted fires again on each change while full, always with
                    // isAutoCompleted false.
                    if (completed) listener.onCompleted(number, false);
                }
            }
        });
    }

    public KeyboardInputController updateNumberLockType(String number, boolean lockNewEnergy) {
        this.lockNewEnergy = lockNewEnergy;
        inputView.setMaxLength(lockNewEnergy ? 8 : 7);
        return updateNumber(number);
    }

    public KeyboardInputController updateNumber(String number) {
        inputView.setText(number == null ? "" : number);
        inputView.setSelection(inputView.length());
        return this;
    }

    public KeyboardInputController addOnInputChangedListener(OnInputChangedListener listener) {
        listeners.add(listener);
        return this;
    }
}
