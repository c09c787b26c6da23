/*
 * Renders club cards in one of two modes chosen at construction. Both modes set the title, plus a
 * card-type label and header background derived from the flag and from getIsEnd. In subscribe mode
 * a row shows plate, dates and a seal/unseal CheckBox. Toggling that box opens a confirmation
 * dialog, and cancelling restores it through revertToggle, whose reverting flag stops that
 * programmatic change from opening another dialog. Purchase mode hides those parts and shows
 * price, scope and a pay button. The buttons in both modes open SubscribePayActivity with from=1
 * and the card's price.
 */
package com.welrania.qt.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.welrania.qt.mvp.temp.ClubCardBean;
import com.welrania.qt.mvp.ui.activity.SubscribePayActivity;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;

public class ClubCardAdapter extends UcAdapter<ClubCardBean> {

    private Context context;
    /**
     * The initial true is always replaced by the constructor argument.
     */
    private boolean subscribeMode = true;
    /**
     * True only while revertToggle runs; the checked-change listener returns early while it is
     * set.
     */
    private boolean reverting;

    public ClubCardAdapter(Context context, boolean subscribeMode) {
        super(context);
        this.context = context;
        this.subscribeMode = subscribeMode;
    }

    @Override
    protected int getLayoutId(int position, ClubCardBean record) {
        return R.layout.item_club_card_layout;
    }

    @Override
    protected void convert(CommonViewHolder holder, ClubCardBean clubCardBean,
                           int position) {
        holder.setText(R.id.tv_adress, clubCardBean.getTitle());
        // When getIsEnd is true, each flag gets its own background; otherwise all flags share
        // shape_club_top_club4 and differ only in the label.
        if (clubCardBean.getIsEnd()) {
            if ("0".equals(clubCardBean.getFlag())) {
                holder.setText(R.id.tv_type, "年卡");
                holder.getView(R.id.rly_bg).setBackgroundResource(R.drawable.shape_club_top_yellow);
            } else if ("1".equals(clubCardBean.getFlag())) {
                holder.setText(R.id.tv_type, "季卡");
                holder.getView(R.id.rly_bg).setBackgroundResource(R.drawable.shape_club_top_club2);
            } else {
                // Any flag other than "0" (annual) or "1" (quarterly), null included, falls
                // through to the monthly label.
                holder.setText(R.id.tv_type, "月卡");
                holder.getView(R.id.rly_bg).setBackgroundResource(R.drawable.shape_club_top_club3);
            }
        } else {
            if ("0".equals(clubCardBean.getFlag())) {
                holder.setText(R.id.tv_type, "年卡");
                holder.getView(R.id.rly_bg).setBackgroundResource(R.drawable.shape_club_top_club4);
            } else if ("1".equals(clubCardBean.getFlag())) {
                holder.setText(R.id.tv_type, "季卡");
                holder.getView(R.id.rly_bg).setBackgroundResource(R.drawable.shape_club_top_club4);
            } else {
                holder.setText(R.id.tv_type, "月卡");
                holder.getView(R.id.rly_bg).setBackgroundResource(R.drawable.shape_club_top_club4);
            }
        }
        if (subscribeMode) {
            holder.setText(R.id.tv_plate, clubCardBean.getCarPlate());
            holder.setText(R.id.start_time, clubCardBean.getBuyTime());
            holder.setText(R.id.end_time, clubCardBean.getEndTime());
            if (CheckUtils.isNotEmpty(clubCardBean.getFencunTime())) {
                holder.setText(R.id.fencun_time, clubCardBean.getFencunTime());
                holder.setVisible(R.id.fencun_time, true);
            } else {
                holder.setVisible(R.id.fencun_time, false);
            }
            CheckBox tv_card_flag = holder.getView(R.id.tv_card_flag);
            // The listener is cleared before setChecked so that restoring a recycled row's state
            // does not fire the previous row's listener and open a dialog.
            tv_card_flag.setOnCheckedChangeListener(null);
            // A sealed card is shown unchecked with the 解封 label, and an unsealed card checked
            // with 封存. So unchecking asks to seal, and checking asks to unseal.
            if (clubCardBean.isFenCun()) {
                holder.setText(R.id.tv_card_flag, "解封");
                tv_card_flag.setChecked(false);
            } else {
                holder.setText(R.id.tv_card_flag, "封存");
                tv_card_flag.setChecked(true);
            }
            // b is the new checked state; true means the user moved an unchecked, sealed box
            // toward unsealing.
            tv_card_flag.setOnCheckedChangeListener((compoundButton, b) -> {
                if (reverting) {
                    return;
                }
                if (b) {
                    showUnarchiveDialog(holder);
                } else {
                    showArchiveDialog(holder);
                }
            });
            holder.setOnClickListener(R.id.lly_xufei, v -> {
                Intent intent = new Intent(context, SubscribePayActivity.class);
                intent.putExtra("from", 1);
                intent.putExtra("price", clubCardBean.getPrice());
                ArtUtils.startActivity((Activity) context, intent);
            });
        } else {
            // Purchase mode reuses the subscribe fields: start_time carries the usage scope,
            // tv_plate the price, and tv_buy_person the plate that bought the card.
            holder.setVisible(R.id.lly_frag, false);
            holder.setVisible(R.id.end_time, false);
            holder.setVisible(R.id.btn_pay, true);
            holder.setVisible(R.id.tv_buy_person, true);
            holder.setText(R.id.start_time, "使用范围:" + clubCardBean.getInfo());
            holder.setText(R.id.tv_plate, "价格:" + clubCardBean.getPrice());
            holder.setText(R.id.tv_buy_person, clubCardBean.getCarPlate() + "已经购买该卡");
            holder.setOnClickListener(R.id.btn_pay, v -> {
                Intent intent = new Intent(context, SubscribePayActivity.class);
                intent.putExtra("from", 1);
                intent.putExtra("price", clubCardBean.getPrice());
                ArtUtils.startActivity((Activity) context, intent);
            });
        }
    }

    /**
     * Seal dialog. Confirm dismisses it and relabels the toggle to 解封, the action now offered.
     * Cancel dismisses and restores the toggle.
     */
    private void showArchiveDialog(CommonViewHolder holder) {
        AlertDialogCustom dialogCustom = new AlertDialogCustom.Builder(context)
                .setContentView(R.layout.dialog_cancle_subscribe_layout)
                .show();
        dialogCustom.setText(R.id.tv_title, "封存");
        dialogCustom.setText(R.id.textView4, context.getString(R.string.show_archive_content));
        dialogCustom.setOnClickListener(R.id.tv_cancel, v -> {
            dialogCustom.dismiss();
            // Passing true re-checks the box, which is the state it had before the user unchecked
            // it; revertToggle stops this from reopening a dialog.
            revertToggle(holder, true);
        });
        dialogCustom.setOnClickListener(R.id.tv_sure, v -> {
            dialogCustom.dismiss();
            // Only the label changes; the checked state stays as the user left it.
            holder.setText(R.id.tv_card_flag, "解封");
        });
    }

    /**
     * Unseal dialog on the same layout. Confirm relabels the toggle back to 封存. Cancel
     * dismisses and restores the toggle.
     */
    private void showUnarchiveDialog(CommonViewHolder holder) {
        AlertDialogCustom dialogCustom = new AlertDialogCustom.Builder(context)
                .setContentView(R.layout.dialog_cancle_subscribe_layout)
                .show();
        dialogCustom.setText(R.id.tv_title, "解封");
        dialogCustom.setText(R.id.textView4, context.getString(R.string.show_unarchive_content));
        dialogCustom.setOnClickListener(R.id.tv_cancel, v -> {
            dialogCustom.dismiss();
            // Passing false returns the box to unchecked, the sealed state it had before the tap.
            revertToggle(holder, false);
        });
        dialogCustom.setOnClickListener(R.id.tv_sure, v -> {
            dialogCustom.dismiss();
            holder.setText(R.id.tv_card_flag, "封存");
        });
    }

    /**
     * setChecked calls the checked-change listener synchronously, so the flag has to be set before
     * the call and cleared after it. Clearing it first would let the restore open the opposite
     * dialog.
     */
    private void revertToggle(CommonViewHolder holder, boolean checked) {
        reverting = true;
        CheckBox box = holder.getView(R.id.tv_card_flag);
        box.setChecked(checked);
        reverting = false;
    }

}
