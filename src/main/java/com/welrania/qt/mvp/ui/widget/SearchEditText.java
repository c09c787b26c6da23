/*
 * Single-line text box whose IME action is search: the editor-action listener set in init catches
 * either the search action or an enter key and passes the current text to the registered
 * OnSearchClickListener. Every constructor calls init, so the input type, IME option and listener
 * apply however the view is created.
 */
package com.welrania.qt.mvp.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * One-line search box: the keyboard's search key (or enter) reports the current text to the
 * OnSearchClickListener.
 */
public class SearchEditText extends AppCompatEditText {
    /**
     * Null until setOnSearchClickListener is called; while it is null, search and enter are still
     * consumed but nothing is reported.
     */
    private OnSearchClickListener onSearchClickListener;

    public SearchEditText(Context context) {
        super(context);
        init();
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_TEXT);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener((v, actionId, event) -> {
            // event may be null, as it is for many soft-keyboard actions, so it is checked before
            // its key code is read.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                // An enter key reports on its down event only; its up event is consumed too.
                if (onSearchClickListener != null && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    onSearchClickListener.onSearchClick(this, getText().toString());
                }
                return true;
            }
            return false;
        });
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.onSearchClickListener = listener;
    }

    public interface OnSearchClickListener {
        void onSearchClick(View view, String text);
    }
}
