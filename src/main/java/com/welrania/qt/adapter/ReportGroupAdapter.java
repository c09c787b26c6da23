/*
 * Builds a grouped monthly bill list in which each GroupBean is one month shown as a header and
 * its ChildBean entries are the transactions listed under it. The header binding totals that
 * month's spending and its incoming money from the children. Each child row shows a type label, a
 * signed amount and a formatted time. Every group has a header and none has a footer, and order
 * types "0" to "5" drive both the totals and the row labels.
 */
package com.welrania.qt.adapter;

import android.content.Context;
import android.graphics.Color;

import com.welrania.qt.mvp.model.entity.ChildBean;
import com.welrania.qt.mvp.model.entity.GroupBean;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.DateUtils;
import com.welrania.qt.mvp.ui.utils.MoneyFormatUtils;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.widget.groupadapter.adapter.GroupedRecyclerViewAdapter;
import com.welrania.qt.mvp.ui.widget.groupadapter.holder.BaseViewHolder;
import com.welrania.yancheng.R;

import java.util.ArrayList;

/**
 * Description:<报表分组><br>
 */

public class ReportGroupAdapter extends GroupedRecyclerViewAdapter {
    /**
     * The caller's list is stored as is, not copied.
     */
    private ArrayList<GroupBean> groups;

    public ReportGroupAdapter(Context context, ArrayList<GroupBean> groups) {
        super(context);
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups. getChildrenCount and the bind methods index groups
        // without this check, so they depend on being called only for groups that exist.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<ChildBean> items = groups.get(groupPosition).getChildren();
        // A group whose children list is null counts as having zero children, so the header loop
        // runs zero times and both totals stay 0.
        return items == null ? 0 : items.size();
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
        // Returns no layout, to match hasFooter being false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_report_forms_layout;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        GroupBean groupBean = groups.get(groupPosition);
        holder.setText(R.id.tv_header, groupBean.getTeam() + "月账单");

        // value collects spending from types 1 (road payment), 2 (car park payment), 4 (back
        // payment) and 5 (monthly pass purchase). value2 collects types 0 (recharge) and 3
        // (refund). With children "0"/"50", "1"/"3.5" and "3"/"2", value ends at 3.5 and value2 at
        // 52. Children of any other type are skipped without being parsed.
        double value = 0;
        double value2 = 0;

        for (int i = 0; i < getChildrenCount(groupPosition); i++) {
            ChildBean childBean = groupBean.getChildren().get(i);
            //充值
            if ("0".equals(childBean.getOrderType())) {
                // changeMoney must be numeric text for the six known types. Otherwise
                // Double.parseDouble throws NumberFormatException and the header fails to bind.
                value2 += Double.parseDouble(childBean.getChangeMoney());
            }
            //道路-付费
            else if ("1".equals(childBean.getOrderType())) {
                value += Double.parseDouble(childBean.getChangeMoney());
            }
            //停车场--付费
            else if ("2".equals(childBean.getOrderType())) {
                value += Double.parseDouble(childBean.getChangeMoney());
            }
            //退费
            else if ("3".equals(childBean.getOrderType())) {
                value2 += Double.parseDouble(childBean.getChangeMoney());
            }
            //补缴
            else if ("4".equals(childBean.getOrderType())) {
                value += Double.parseDouble(childBean.getChangeMoney());
            }
            //月卡车购买
            else if ("5".equals(childBean.getOrderType())) {
                value += Double.parseDouble(childBean.getChangeMoney());
            }
        }

        // The header text joins the "this month's total spending" label with value and the "total
        // recharge" label with value2. Each amount is the double's string form, such as "3.5",
        // passed through MoneyFormatUtils.format and prefixed with ￥. Refunds count toward the
        // recharge total.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.a("本月消费总金额:");
        spanUtils.a("￥" + MoneyFormatUtils.format(String.valueOf(value)));
        spanUtils.c(Color.parseColor("#F8B551"));
        spanUtils.a("充值总金额:");
        spanUtils.a("￥" + MoneyFormatUtils.format(String.valueOf(value2)));
        spanUtils.c(Color.parseColor("#F8B551"));

        holder.setText(R.id.tv_child, spanUtils.a());
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // Signs follow the header's grouping: recharge and refund get "+", and the four payment
        // types get "-", put in front of the raw changeMoney string. For an unknown type this
        // method sets neither the label nor the amount.
        ChildBean childBean = groups.get(groupPosition).getChildren().get(childPosition);
        if ("0".equals(childBean.getOrderType())) {
            holder.setText(R.id.tv_inactive, "充值");
            holder.setText(R.id.tv_price, "+" + childBean.getChangeMoney());
        } else if ("1".equals(childBean.getOrderType())) {
            holder.setText(R.id.tv_inactive, "道路-付费");
            holder.setText(R.id.tv_price, "-" + childBean.getChangeMoney());
        } else if ("2".equals(childBean.getOrderType())) {
            holder.setText(R.id.tv_inactive, "停车场--付费");
            holder.setText(R.id.tv_price, "-" + childBean.getChangeMoney());
        } else if ("3".equals(childBean.getOrderType())) {
            holder.setText(R.id.tv_inactive, "退费");
            holder.setText(R.id.tv_price, "+" + childBean.getChangeMoney());
        } else if ("4".equals(childBean.getOrderType())) {
            holder.setText(R.id.tv_inactive, "补缴");
            holder.setText(R.id.tv_price, "-" + childBean.getChangeMoney());
        } else if ("5".equals(childBean.getOrderType())) {
            holder.setText(R.id.tv_inactive, "月卡车购买");
            holder.setText(R.id.tv_price, "-" + childBean.getChangeMoney());
        }
        // opTime must be a numeric timestamp string, which is handed to DateUtils.formatTimestamp.
        // An empty value shows a "failed to get time" text, and non-numeric text makes
        // Long.parseLong throw.
        if (CheckUtils.isNotEmpty(childBean.getOpTime())) {
            holder.setText(R.id.tv_time, DateUtils.formatTimestamp(Long.parseLong(childBean.getOpTime())));
        } else {
            holder.setText(R.id.tv_time, "时间获取失败");
        }
    }


    /**
     * Left empty because no group has a footer.
     */
    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }
}
