/*
 * A licence-plate entry dialog: builder() inflates the layout, wires every control and creates the
 * Dialog, and show() displays it, so builder() must run first. Four tab headers each refill the
 * shared lst_str with one character set and set tab_num. A grid click then uses tab_num and the
 * clicked position to index the matching array and append that entry to tvcarno. Four large
 * buttons append fixed province characters, the erase button removes the last character, and OK
 * dismisses the dialog and sends the text to the supplied Handler as message 1200016.
 */
package com.welrania.qt.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.List;

public class InputCarInfoDialog {

    private        RelativeLayout    content;
    private        TextView          tvcarno;
    private        Button            btn_erase;
    private        LinearLayout      tab_tag;
    private        RelativeLayout    ry_address;
    private        RelativeLayout    ry_char;
    private        RelativeLayout    ry_num;
    private        RelativeLayout    ry_spec;
    private        TextView          tv_address;
    private        TextView          tv_char;
    private        TextView          tv_spec;
    private        TextView          tv_num;
    private        LinearLayout      llLargeItemTab;
    private        LinearLayout      llLargeItem1;
    private        LinearLayout      llLargeItem2;
    private        LinearLayout      llLargeItem3;
    private        LinearLayout      llLargeItem4;
    private        GridView          gv_info;
    private        LinearLayout      btn;
    private        TextView          btn_cancel;
    private        TextView          btn_ok;
    private        Context           context;
    private        Dialog            dialog;
    /**
     * Created on the first refresh with lst_str and reused after that, so later refreshes hand the
     * same list back and notify the grid.
     */
    private        InputCarInfoAdapter inputCarInfoAdapter = null;
    private        List<String>        lst_str             = new ArrayList<String>();
    /**
     * Grid position i on the address tab maps to entry i here, 30 entries in all; WJ is two
     * characters, so one tap appends two.
     */
    private        String[]            str_address         = {"京", "津", "渝", "冀", "豫", "云", "辽", "黑", "湘", "鲁", "新", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼", "WJ", "使", "领"};
    private        String[]            str_char            = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    private        String[]            str_spec            = {"杭", "州", "军", "空", "海", "北", "沈", "兰", "济", "南", "广", "成", "武", "警", "学", "消", "医"};
    private        String[]            str_num             = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    private        int                 tab_num             = 0; // 0==address  1==char  2==num  3==spec
    private        Handler             handler;
    /**
     * Text put into the plate field when builder() runs.
     */
    private        String              mDefaultString;

    public InputCarInfoDialog(Handler handler, Context context, String defaultString) {
        this.context = context;
        this.handler = handler;
        this.mDefaultString = defaultString;
    }

    /**
     * Does nothing when CheckUtils reports the list empty; each tab handler calls it once per
     * element added, so the grid is refreshed once per item.
     */
    private void refreshList(List<String> lst_str) {
        if (CheckUtils.isNotEmpty(lst_str)) {
            if (inputCarInfoAdapter == null) {
                inputCarInfoAdapter = new InputCarInfoAdapter(context, lst_str);
                gv_info.setAdapter(inputCarInfoAdapter);
            } else {
                inputCarInfoAdapter.setmList(lst_str);
                inputCarInfoAdapter.notifyDataSetChanged();
            }
        }
    }

    public InputCarInfoDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.inputcarinfodlg, null);
        // 获取自定义Dialog布局中的控件
        content = (RelativeLayout) view.findViewById(R.id.content);
        tvcarno = view.findViewById(R.id.tvno);
        btn_erase = (Button) view.findViewById(R.id.btn_erase);
        tab_tag = (LinearLayout) view.findViewById(R.id.tab_tag);
        ry_address = (RelativeLayout) view.findViewById(R.id.ry_address);
        ry_char = (RelativeLayout) view.findViewById(R.id.ry_char);
        ry_num = (RelativeLayout) view.findViewById(R.id.ry_num);
        ry_spec = (RelativeLayout) view.findViewById(R.id.ry_spec);
        tvcarno.setText(mDefaultString);
        // Removes one character per press and does nothing when the text is empty.
        btn_erase.setOnClickListener(v -> {
            String tmpno = tvcarno.getText().toString();
            if (tmpno != null && tmpno.length() > 0) {
                int nLen = tmpno.length();
                tvcarno.setText(tmpno.substring(0, nLen - 1));
            }
        });
        ry_address.setOnClickListener(v -> {
            lst_str.clear();
            for (int i = 0; i < str_address.length; i++) {
                lst_str.add(str_address[i]);
                refreshList(lst_str);
            }
            ry_address.setBackgroundColor(Color.parseColor("#FFFFFF"));
            ry_char.setBackgroundResource(0);
            ry_num.setBackgroundResource(0);
            ry_spec.setBackgroundResource(0);
            // Only the address tab shows the row of large province buttons. llLargeItemTab is
            // looked up further down in builder(), but this listener only runs on a click after
            // builder() has returned, so the field is set by then.
            llLargeItemTab.setVisibility(View.VISIBLE);
            tab_num = 0;
        });
        // The character tab holds the letters A to Z and the digits 0 to 9, 36 entries.
        ry_char.setOnClickListener(v -> {
            lst_str.clear();
            for (int i = 0; i < str_char.length; i++) {
                lst_str.add(str_char[i]);
                refreshList(lst_str);
            }
            ry_address.setBackgroundResource(0);
            ry_char.setBackgroundColor(Color.parseColor("#FFFFFF"));
            ry_num.setBackgroundResource(0);
            ry_spec.setBackgroundResource(0);
            llLargeItemTab.setVisibility(View.GONE);
            tab_num = 1;
        });
        // Loads the digits into the grid.
        ry_num.setOnClickListener(v -> {
            lst_str.clear();
            for (int i = 0; i < str_num.length; i++) {
                lst_str.add(str_num[i]);
                refreshList(lst_str);
            }
            ry_address.setBackgroundResource(0);
            ry_num.setBackgroundColor(Color.parseColor("#FFFFFF"));
            ry_char.setBackgroundResource(0);
            ry_spec.setBackgroundResource(0);
            llLargeItemTab.setVisibility(View.GONE);
            tab_num = 2;
        });
        // Special-use characters, 17 entries, picked by grid position in the handler below.
        ry_spec.setOnClickListener(v -> {
            lst_str.clear();
            for (int i = 0; i < str_spec.length; i++) {
                lst_str.add(str_spec[i]);
                refreshList(lst_str);
            }
            ry_address.setBackgroundResource(0);
            ry_spec.setBackgroundColor(Color.parseColor("#FFFFFF"));
            ry_char.setBackgroundResource(0);
            ry_num.setBackgroundResource(0);
            llLargeItemTab.setVisibility(View.GONE);
            tab_num = 3;
        });
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_char = (TextView) view.findViewById(R.id.tv_char);
        tv_spec = (TextView) view.findViewById(R.id.tv_spec);
        tv_num = (TextView) view.findViewById(R.id.tv_num);
        llLargeItemTab = (LinearLayout) view.findViewById(R.id.tab_largeitem);
        llLargeItem1 = (LinearLayout) view.findViewById(R.id.largeitem1);
        // The large buttons append their character with no length check, unlike the 16-character
        // check in the grid handler.
        llLargeItem1.setOnClickListener(v -> tvcarno.setText(tvcarno.getText().toString() + "苏"));
        llLargeItem2 = (LinearLayout) view.findViewById(R.id.largeitem2);
        llLargeItem2.setOnClickListener(v -> tvcarno.setText(tvcarno.getText().toString() + "沪"));
        llLargeItem3 = (LinearLayout) view.findViewById(R.id.largeitem3);
        llLargeItem3.setOnClickListener(v -> tvcarno.setText(tvcarno.getText().toString() + "皖"));
        llLargeItem4 = (LinearLayout) view.findViewById(R.id.largeitem4);
        llLargeItem4.setOnClickListener(v -> tvcarno.setText(tvcarno.getText().toString() + "浙"));
        gv_info = (GridView) view.findViewById(R.id.gv_info);
        gv_info.setOnItemClickListener((parent, view1, position, id) -> {
            String tmpno;
            if (position >= 0) {
                tmpno = tvcarno.getText().toString();
                // Appends only while the text is under 16 characters: at 15 one more entry is
                // accepted and at 16 taps are ignored; a two-character entry added at 15 leaves
                // 17.
                if (tmpno.length() < 16) {
                    // tab_num and the grid's list are set together in each tab handler, so
                    // position indexes the same array the grid shows; any other tab_num appends
                    // nothing.
                    switch (tab_num) {
                        case 0:
                            tvcarno.setText(tmpno + str_address[position]);
                            break;
                        case 1:
                            tvcarno.setText(tmpno + str_char[position]);
                            break;
                        case 2:
                            tvcarno.setText(tmpno + str_num[position]);
                            break;
                        case 3:
                            tvcarno.setText(tmpno + str_spec[position]);
                            break;
                    }
                }
            }
        });
        btn = (LinearLayout) view.findViewById(R.id.btn);
        btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        btn_cancel.setText("取消");
        btn_ok = (TextView) view.findViewById(R.id.btn_ok);
        // Dismisses first, then posts the current text as the message object; with a null handler
        // the text is dropped.
        btn_ok.setOnClickListener(v -> {
            String updateno = tvcarno.getText().toString();
            dialog.dismiss();
            if (handler != null) handler.obtainMessage(1200016, tvcarno.getText().toString()).sendToTarget();
        });
        btn_cancel.setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context);
        // The title feature must be requested before setContentView, or Android rejects the call.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Starts on the address set so the grid is filled before the first tab tap; the address
        // header's highlight and the large-item row stay as the layout defines them.
        tab_num = 0;
        lst_str.clear();
        for (int i = 0; i < str_address.length; i++) {
            lst_str.add(str_address[i]);
            refreshList(lst_str);
        }
        return this;
    }

    public void show() {
        // dialog is only created in builder(), so calling this first throws a
        // NullPointerException.
        dialog.show();
    }
}
