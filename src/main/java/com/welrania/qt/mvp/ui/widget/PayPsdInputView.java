/*
 * EditText drawn as a six-cell password grid. init removes the background and cursor, limits input
 * to six digits and watches the text, and onDraw paints the border, five dividers and one dot per
 * typed character instead of the text itself. Whenever the text reaches six characters, the
 * watcher calls the listener: inputFinished when no compare password is set, otherwise onEqual or
 * onDifference. The listener is set through the setComparePassword overload that takes a listener.
 */
package com.welrania.qt.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 6-digit pay password box: six cells, a dot for each typed digit. When the sixth digit is typed,
 * the listener gets inputFinished, or, when a compare password was set, onEqual / onDifference.
 */
public class PayPsdInputView extends AppCompatEditText {
    private static final int MAX_COUNT = 6;

    /**
     * An empty value means no comparison, and afterTextChanged treats null the same way.
     */
    private String comparePassword = "";
    private onPasswordListener listener;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PayPsdInputView(Context context) {
        super(context);
        init();
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PayPsdInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setColor(Color.BLACK);
        setBackground(null);
        setCursorVisible(false);
        // A numeric password input type, so the keyboard offers digits and the text is treated as
        // a password.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter caps the text at MAX_COUNT, so the watcher's length check is met only
        // at exactly six characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves exactly six characters, so deleting and
                // retyping the sixth digit calls the listener again.
                if (s.length() != MAX_COUNT || listener == null) {
                    return;
                }
                String psd = s.toString();
                // With no compare password this counts as the first entry; with one, the entry is
                // checked against it.
                if (comparePassword == null || comparePassword.isEmpty()) {
                    listener.inputFinished(psd);
                } else if (comparePassword.equals(psd)) {
                    listener.onEqual(psd);
                } else {
                    // Receives the compare password first, then the new entry.
                    listener.onDifference(comparePassword, psd);
                }
            }
        });
    }

    /**
     * super.onDraw is not called, so the typed characters are never drawn; only the dots are.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the outer border fully inside the view.
        float half = borderPaint.getStrokeWidth() / 2;
        // Example: a width of 301px and a 1px stroke give cells of (301-1)/6 = 50px.
        float cell = (getWidth() - 2 * half) / MAX_COUNT;
        float height = getHeight();
        canvas.drawRect(half, half, getWidth() - half, height - half, borderPaint);
        for (int i = 1; i < MAX_COUNT; i++) {
            // Dividers follow cells 1 to 5, because six cells need five lines.
            canvas.drawLine(half + cell * i, 0, half + cell * i, height, borderPaint);
        }
        int count = getText() == null ? 0 : getText().length();
        // The dot radius is an eighth of the smaller of cell width and height; a 50×40 cell gives
        // radius 5.
        float radius = Math.min(cell, height) / 8;
        for (int i = 0; i < count; i++) {
            // Each dot is centred in its cell.
            canvas.drawCircle(half + cell * i + cell / 2, height / 2, radius, dotPaint);
        }
    }

    public void cleanPsd() {
        // Clearing also triggers the watcher, which returns early because the length is 0.
        setText("");
    }

    public void setComparePassword(String comparePassword) {
        this.comparePassword = comparePassword;
    }

    /**
     * Despite its name, this overload sets the listener; the String overload sets the compare
     * password.
     */
    public void setComparePassword(onPasswordListener listener) {
        this.listener = listener;
    }

    public interface onPasswordListener {
        void inputFinished(String inputPsd);

        void onDifference(String oldPsd, String newPsd);

        void onEqual(String psd);
    }
}
