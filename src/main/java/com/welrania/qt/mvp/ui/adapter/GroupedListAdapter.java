/*
 * Shows monthly bill groups in a grouped RecyclerView. Each GroupBean becomes a header with that
 * month's spending and top-up totals, followed by one row per ChildBean transaction, and no
 * footers. Counts and bindings all index into the list passed to the constructor, which is held by
 * reference, not copied. The order type drives both the header sums and each row's label and sign:
 * types 0 and 3 count as money in, while 1, 2, 4 and 5 count as money out.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.ChildBean;
import com.welrania.qt.mvp.model.entity.GroupBean;
import com.welrania.qt.mvp.ui.utils.MoneyUtils;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.utils.TimeUtils;
import com.welrania.qt.mvp.ui.widget.groupadapter.adapter.GroupedRecyclerViewAdapter;
import com.welrania.qt.mvp.ui.widget.groupadapter.holder.BaseViewHolder;

import java.util.ArrayList;

public class GroupedListAdapter extends GroupedRecyclerViewAdapter {

    private ArrayList<GroupBean> groups;

    public GroupedListAdapter(Context context, ArrayList<GroupBean> groups) {
        super(context);
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups. getChildrenCount and the bind methods index the list
        // without that check and tolerate only null children.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<ChildBean> children = groups.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // Returns 0 because hasFooter is false for every group, which is also why
        // onBindFooterViewHolder is empty.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_report_forms_layout;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        GroupBean groupBean = groups.get(groupPosition);
        // The header title is the group's team value followed by 月账单.
        holder.setText(R.id.tv_header, groupBean.getTeam()+"月账单");
        double totalPayMoney=0;
        double totalAddMoney = 0;

        if (groupBean.getChildren() != null) {
            // Example: children of type 0 "100", type 1 "20" and type 5 "30" give totalAddMoney
            // 100.0 and totalPayMoney 50.0. A type outside 0–5 is left out of both sums.
            for (int i = 0; i < groupBean.getChildren().size(); i++) {
                ChildBean childBean = groupBean.getChildren().get(i);
                if("0".equals(childBean.getOrderType())){
                    // Double.parseDouble throws NumberFormatException for a non-numeric
                    // changeMoney and NullPointerException for null, so one bad child stops the
                    // header bind.
                    totalAddMoney+= Double.parseDouble(childBean.getChangeMoney());
                }else if("1".equals(childBean.getOrderType())){
                    totalPayMoney+= Double.parseDouble(childBean.getChangeMoney());
                }else if("2".equals(childBean.getOrderType())){
                    totalPayMoney+= Double.parseDouble(childBean.getChangeMoney());
                }else if("3".equals(childBean.getOrderType())){
                    totalAddMoney+= Double.parseDouble(childBean.getChangeMoney());
                }else if("4".equals(childBean.getOrderType())){
                    totalPayMoney+= Double.parseDouble(childBean.getChangeMoney());
                }else if("5".equals(childBean.getOrderType())){
                    totalPayMoney+= Double.parseDouble(childBean.getChangeMoney());
                }
            }
        }
        // String.valueOf turns 50.0 into "50.0" before MoneyUtils.formatMoney. Only the ￥ amounts
        // are coloured; the two labels keep the default colour.
        holder.setText(R.id.tv_child,
                new SpanUtils().append("本月消费总金额:").append("￥"+ MoneyUtils.formatMoney(String.valueOf(totalPayMoney))).setForegroundColor(Color.parseColor("#F8B551"))
                .append("充值总金额:").append("￥"+ MoneyUtils.formatMoney(String.valueOf(totalAddMoney))).setForegroundColor(Color.parseColor("#F8B551"))
                .create());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // An order type outside 0–5 sets neither tv_inactive nor tv_price, so the row keeps
        // whatever text the view held before.
        ChildBean childBean = groups.get(groupPosition).getChildren().get(childPosition);
        if("0".equals(childBean.getOrderType())){
            holder.setText(R.id.tv_inactive,"充值");
            // changeMoney is shown as stored, and only the prefix sign comes from the type.
            // Example: type 3 with "12.5" shows 退费 and +12.5.
            holder.setText(R.id.tv_price,"+" + childBean.getChangeMoney());
        }else if("1".equals(childBean.getOrderType())){
            holder.setText(R.id.tv_inactive,"道路-付费");
            holder.setText(R.id.tv_price,"-" +childBean.getChangeMoney());
        }else if("2".equals(childBean.getOrderType())){
            holder.setText(R.id.tv_inactive,"停车场--付费");
            holder.setText(R.id.tv_price,"-" +childBean.getChangeMoney());
        }else if("3".equals(childBean.getOrderType())){
            holder.setText(R.id.tv_inactive,"退费");
            holder.setText(R.id.tv_price,"+" + childBean.getChangeMoney());
        }else if("4".equals(childBean.getOrderType())){
            holder.setText(R.id.tv_inactive,"补缴");
            holder.setText(R.id.tv_price,"-" +childBean.getChangeMoney());
        }else if("5".equals(childBean.getOrderType())){
            holder.setText(R.id.tv_inactive,"月卡车购买");
            holder.setText(R.id.tv_price,"-" + childBean.getChangeMoney());
        }
        // opTime must be numeric for Long.parseLong. An empty value shows 时间获取失败 instead of a
        // time.
        if(StringUtils.isNotEmpty(childBean.getOpTime())){
            holder.setText(R.id.tv_time, TimeUtils.formatTime(Long.parseLong(childBean.getOpTime())));
        }else {
            holder.setText(R.id.tv_time, "时间获取失败");
        }
    }
}
