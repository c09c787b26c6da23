/*
 * Adapter that turns a list of key labels into centred TextViews for an AdapterView grid. setmList
 * swaps the list, getItemId is the position, and getView reuses a recycled TextView when one is
 * passed in.
 */
package com.welrania.qt.mvp.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 车牌输入键盘的按键格子
 */
public class InputCarInfoAdapter extends BaseAdapter {

    private final Context context;
    private List<String> mList;

    public InputCarInfoAdapter(Context context, List<String> list) {
        this.context = context;
        this.mList = list;
    }

    /**
     * Doesn't call notifyDataSetChanged, so the caller has to do that before the grid shows the
     * new keys.
     */
    public void setmList(List<String> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is cast straight to TextView, since this adapter only ever creates
        // TextViews.
        TextView textView = convertView != null ? (TextView) convertView : new TextView(context);
        // 10dp of top and bottom padding in pixels, reapplied on every reuse.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setText(mList.get(position));
        return textView;
    }
}
