/* Stand-in for com.allen.library.SuperTextView (not served by any registry): a row with a left icon, left,
 * center and right texts, a right icon and, by sRightViewType, a checkbox or a switch. The texts, icons, view
 * type and checkbox state come from the attributes in res/values/supertextview_attrs.xml. */
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.welrania.yancheng.R;

public class SuperTextView extends LinearLayout {

    /** Listener of the checkbox. */
    public interface p extends CompoundButton.OnCheckedChangeListener { }

    /** Listener of a click on the row. */
    public interface w {
        void a(SuperTextView superTextView);
    }

    /** Listener of the switch. */
    public interface x extends CompoundButton.OnCheckedChangeListener { }

    private final ImageView leftIcon;
    private final TextView leftText;
    private final TextView centerText;
    private final TextView rightText;
    private final ImageView rightIcon;
    private final CheckBox checkBox;
    private final Switch switchView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int dp = (int) getResources().getDisplayMetrics().density;
        setMinimumHeight(48 * dp);
        setPadding(16 * dp, 0, 16 * dp, 0);

        leftIcon = new ImageView(context);
        leftIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams iconParams = new LayoutParams(36 * dp, 36 * dp);
        iconParams.rightMargin = 8 * dp;
        addView(leftIcon, iconParams);
        leftText = new TextView(context);
        addView(leftText);
        centerText = new TextView(context);
        centerText.setPadding(8 * dp, 0, 8 * dp, 0);
        addView(centerText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightText = new TextView(context);
        addView(rightText);
        rightIcon = new ImageView(context);
        rightIcon.setPadding(8 * dp, 0, 0, 0);
        addView(rightIcon);
        checkBox = new CheckBox(context);
        addView(checkBox);
        switchView = new Switch(context);
        addView(switchView);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        leftText.setText(a.getString(R.styleable.SuperTextView_sLeftTextString));
        centerText.setText(a.getString(R.styleable.SuperTextView_sCenterTextString));
        rightText.setText(a.getString(R.styleable.SuperTextView_sRightTextString));
        leftIcon.setImageDrawable(a.getDrawable(R.styleable.SuperTextView_sLeftIconRes));
        rightIcon.setImageDrawable(a.getDrawable(R.styleable.SuperTextView_sRightIconRes));
        int viewType = a.getInt(R.styleable.SuperTextView_sRightViewType, 0);
        checkBox.setChecked(a.getBoolean(R.styleable.SuperTextView_sIsChecked, false));
        a.recycle();
        leftIcon.setVisibility(leftIcon.getDrawable() != null ? VISIBLE : GONE);
        checkBox.setVisibility(viewType == 1 ? VISIBLE : GONE);
        switchView.setVisibility(viewType == 2 ? VISIBLE : GONE);
    }

    /** Sets the center text. */
    public void a(String text) {
        centerText.setText(text);
    }

    /** Sets the right text. */
    public void b(String text) {
        rightText.setText(text);
    }

    public String getCenterString() {
        return centerText.getText().toString();
    }

    public String getRightString() {
        return rightText.getText().toString();
    }

    public TextView getCenterTextView() {
        return centerText;
    }

    public TextView getRightTextView() {
        return rightText;
    }

    /** Sets the left icon. */
    public void a(Drawable drawable) {
        leftIcon.setImageDrawable(drawable);
        leftIcon.setVisibility(VISIBLE);
    }

    /** Sets the right icon from a drawable resource. */
    public void b(int resId) {
        rightIcon.setImageResource(resId);
    }

    /** Checks or unchecks the checkbox (its listener hears of a change). */
    public void a(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean getCbisChecked() {
        return checkBox.isChecked();
    }

    /** Turns the switch on or off (its listener hears of a change). */
    public void b(boolean on) {
        switchView.setChecked(on);
    }

    /** Listens to clicks on the row. */
    public void a(w listener) {
        setOnClickListener(v -> listener.a(this));
    }

    /** Listens to the checkbox. */
    public void a(p listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    /** Listens to the switch. */
    public void a(x listener) {
        switchView.setOnCheckedChangeListener(listener);
    }
}
