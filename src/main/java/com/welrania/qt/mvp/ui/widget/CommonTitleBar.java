/*
 * Compound title bar built by inflating its own layout into this FrameLayout and reading the
 * R.styleable.CommonTitleBar attributes once in the constructor. One text colour is applied to
 * every text view, the centre title comes from XML, and each side item is made visible only when
 * its attribute is present. All six side views share this object as their click listener, and
 * onClick maps the tapped view to an ACTION_ constant before calling the listener given to
 * setListener.
 */
package com.welrania.qt.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrania.yancheng.R;

/**
 * 标题栏: a back button (an icon with the word 返回 beside it, or a text) on the left, the title in
 * the middle and a text or an icon (with a word beside it) on the right, all set from XML
 * (R.styleable.CommonTitleBar). A tap on a side item reports its action to the listener; a side
 * item without its attribute stays hidden.
 */
public class CommonTitleBar extends FrameLayout implements View.OnClickListener {
    /**
     * Action codes passed to OnTitleBarListener.onClicked; the back icon and the 返回 text both
     * report ACTION_LEFT_BUTTON.
     */
    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;

    private ImageView leftImage;
    private TextView backText;
    private TextView leftText;
    private TextView centerText;
    private TextView rightText;
    private ImageView rightImage;
    private TextView rightWord;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true adds the inflated children directly to this bar, so the findViewById
        // calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.widget_common_title_bar, this, true);
        leftImage = findViewById(R.id.widget_title_left_image);
        backText = findViewById(R.id.widget_title_back_text);
        leftText = findViewById(R.id.widget_title_left_text);
        centerText = findViewById(R.id.widget_title_center_text);
        rightText = findViewById(R.id.widget_title_right_text);
        rightImage = findViewById(R.id.widget_title_right_image);
        rightWord = findViewById(R.id.widget_title_right_word);
        // A 48dp minimum height converted to pixels; at density 3 that is 144px.
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        // Falls back to dark grey when titleBarTextColor is absent.
        int textColor = a.getColor(R.styleable.CommonTitleBar_titleBarTextColor, Color.parseColor("#333333"));
        backText.setTextColor(textColor);
        leftText.setTextColor(textColor);
        centerText.setTextColor(textColor);
        rightText.setTextColor(textColor);
        rightWord.setTextColor(textColor);
        centerText.setText(a.getString(R.styleable.CommonTitleBar_centerText));

        // An explicit leftImageResource wins; otherwise showBack=true picks the default back
        // drawable, and with neither the result is 0, so the back icon and its text stay hidden.
        int leftRes = a.getResourceId(R.styleable.CommonTitleBar_leftImageResource,
                a.getBoolean(R.styleable.CommonTitleBar_showBack, false) ? R.drawable.widget_title_back : 0);
        if (leftRes != 0) {
            leftImage.setImageResource(leftRes);
            leftImage.setVisibility(VISIBLE);
            backText.setVisibility(VISIBLE);
        }
        // getString gives null when the attribute is absent, which leaves the view hidden.
        String left = a.getString(R.styleable.CommonTitleBar_leftText);
        if (left != null) {
            leftText.setText(left);
            leftText.setVisibility(VISIBLE);
        }
        String right = a.getString(R.styleable.CommonTitleBar_rightText);
        if (right != null) {
            rightText.setText(right);
            rightText.setVisibility(VISIBLE);
        }
        int rightRes = a.getResourceId(R.styleable.CommonTitleBar_rightImageResource, 0);
        if (rightRes != 0) {
            rightImage.setImageResource(rightRes);
            rightImage.setVisibility(VISIBLE);
        }
        String rightImageText = a.getString(R.styleable.CommonTitleBar_rightImageText);
        if (rightImageText != null) {
            rightWord.setText(rightImageText);
            rightWord.setVisibility(VISIBLE);
        }
        // The TypedArray is recycled only after its last read.
        a.recycle();

        leftImage.setOnClickListener(this);
        backText.setOnClickListener(this);
        leftText.setOnClickListener(this);
        rightText.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        rightWord.setOnClickListener(this);
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    /**
     * Exposes the title view so callers can change the title after inflation.
     */
    public TextView getCenterTextView() {
        return centerText;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps are ignored.
        if (listener == null) {
            return;
        }
        int action;
        if (v == leftImage || v == backText) {
            action = ACTION_LEFT_BUTTON;
        } else if (v == leftText) {
            action = ACTION_LEFT_TEXT;
        } else if (v == rightText) {
            action = ACTION_RIGHT_TEXT;
        } else {
            // Any other view reaching here, rightImage or rightWord, reports ACTION_RIGHT_BUTTON.
            action = ACTION_RIGHT_BUTTON;
        }
        listener.onClicked(v, action, null);
    }

    public interface OnTitleBarListener {
        /**
         * @param action one of the ACTION_ constants
         * @param extra  not used by these actions, always null
         */
        void onClicked(View v, int action, String extra);
    }
}
