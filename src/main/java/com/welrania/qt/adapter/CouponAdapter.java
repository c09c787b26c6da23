/*
 * Binds TicketBean coupons to item_club_coupon_layout in either use mode or claim mode. Every row
 * shows title, expiry, scope and status text, and the mode decides what the tv_btn button does. In
 * claim mode, an unclaimed coupon's button calls the OnReceiveListener registered through
 * setReceiveListener. A claimed coupon's button is relabelled 已领 and loses its listener.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.qt.mvp.temp.TicketBean;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.yancheng.R;

public class CouponAdapter extends UcAdapter<TicketBean> {

    public CouponAdapter(Context context, boolean useMode) {
        super(context);
        this.useMode = useMode;
    }

    /**
     * Field initialisers run before the rest of the constructor body, so the constructor argument
     * always replaces this true.
     */
    private boolean useMode = true;

    @Override
    protected int getLayoutId(int position, TicketBean record) {
        return R.layout.item_club_coupon_layout;
    }

    @Override
    protected void convert(CommonViewHolder holder, TicketBean ticketBean,
                           int position) {
        holder.setText(R.id.tv_name, ticketBean.getTitle());
        holder.setText(R.id.tv_indate_ime, "有效期至" + ticketBean.getIndateTime());
        holder.setText(R.id.tv_range, "使用范围:" + ticketBean.getRange());
        holder.setText(R.id.tv_status, ticketBean.getShowInfo());
        if (useMode) {
            holder.getView(R.id.tv_btn).setOnClickListener(v -> {
                onUseClicked();
            });
        } else {
            // true 已领取 false 未领取
            if (ticketBean.isGet()) {
                holder.setText(R.id.tv_btn, "已领");
                holder.setTextColor(R.id.tv_btn, R.color.tv_gary1);
                // The listener is cleared so a recycled row cannot keep the claim handler from an
                // unclaimed coupon.
                holder.getView(R.id.tv_btn).setOnClickListener(null);
            } else {
                holder.setText(R.id.tv_btn, "领券");
                holder.getView(R.id.tv_btn).setOnClickListener(v -> {
                    // The field is read at tap time, so rows bound before a listener is registered
                    // do nothing until one is set.
                    if (receiveListener != null) {
                        receiveListener.onReceive();
                    }
                });
            }

        }
    }

    public void setReceiveListener(OnReceiveListener receiveListener) {
        this.receiveListener = receiveListener;
    }

    public interface OnReceiveListener {
        void onReceive();
    }

    /**
     * Null until setReceiveListener is called; it is also public, so it can be assigned directly.
     */
    public OnReceiveListener receiveListener;

    private void onUseClicked() {
    }

}
