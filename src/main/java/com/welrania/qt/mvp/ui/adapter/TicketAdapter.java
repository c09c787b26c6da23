/*
 * Renders coupon rows whose button works in one of two modes fixed at construction. With
 * showQrCode, every row's button opens the same QR-code dialog; otherwise the button shows claimed
 * or unclaimed state and reports claims through TicketClickListener. The listener can be set after
 * construction and is read only at click time.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;
import android.view.View;

import com.welrania.qt.R;
import com.welrania.qt.mvp.temp.TicketBean;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;

public class TicketAdapter extends BaseAdapter<TicketBean> {
    private Context context;
    public TicketClickListener listener;
    private boolean showQrCode = true;

    public TicketAdapter(Context context, boolean showQrCode) {
        super(context);
        this.context = context;
        this.showQrCode = showQrCode;
    }

    @Override
    protected int getLayoutId(int position, TicketBean obj) {
        return R.layout.item_club_coupon_layout;
    }

    @Override
    protected void bindView(BaseViewHolder holder, TicketBean item, int position) {
        holder.setText(R.id.tv_name, item.getTitle());
        holder.setText(R.id.tv_indate_ime, "有效期至" + item.getIndateTime());
        holder.setText(R.id.tv_range, "使用范围:" + item.getRange());
        holder.setText(R.id.tv_status, item.getShowInfo());
        if (showQrCode) {
            View button = holder.getView(R.id.tv_btn);
            button.setOnClickListener(v -> showQrDialog());
        } else {
            // A claimed coupon gets its label and color changed and its click listener cleared, so
            // a listener set by an earlier bind of this holder no longer fires.
            if (item.isGet()) {
                holder.setText(R.id.tv_btn, "已领");
                holder.setTextColor(R.id.tv_btn, R.color.tv_gary1);
                holder.getView(R.id.tv_btn).setOnClickListener(null);
            } else {
                holder.setText(R.id.tv_btn, "领券");
                View button = holder.getView(R.id.tv_btn);
                button.setOnClickListener(v -> {
                    // The null check means clicks made before setListener is called do nothing.
                    if (listener != null) {
                        listener.onClaim(item);
                    }
                });
            }
        }
    }

    /**
     * 显示二维码
     */
    private void showQrDialog() {
        // The dialog content is the fixed QR layout, the same for every ticket, and the close icon
        // is looked up from the shown dialog and dismisses it.
        AlertDialogCustom dialog = new AlertDialogCustom.Builder(context)
                .setContentView(R.layout.dialog_qr_code_layout)
                .show();
        View imgClose = dialog.getView(R.id.imgClose);
        imgClose.setOnClickListener(v -> dialog.dismiss());
    }

    public void setListener(TicketClickListener listener) {
        this.listener = listener;
    }

    public interface TicketClickListener {
        // 领券回调
        void onClaim(TicketBean item);
    }
}
