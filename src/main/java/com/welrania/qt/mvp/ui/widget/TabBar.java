package com.welrania.qt.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrania.yancheng.R;

/**
 * Bottom tab of MainActivity: an icon above a label, from tabBarIcon / tabBarText. setSelected
 * passes the state to both, so a state_selected selector icon and the label colour follow it.
 */
public class TabBar extends LinearLayout {

    public TabBar(Context context) {
        this(context, null);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.widget_tab_bar, this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabBar);
        int icon = a.getResourceId(R.styleable.TabBar_tabBarIcon, 0);
        if (icon != 0) {
            ((ImageView) findViewById(R.id.widget_tab_icon)).setImageResource(icon);
        }
        ((TextView) findViewById(R.id.widget_tab_text)).setText(a.getString(R.styleable.TabBar_tabBarText));
        a.recycle();
    }
}
