/*
 * Binds club-card records to item_club_card_layout in one of two modes fixed at construction. With
 * showDetails true, a row shows plate, purchase, end and sealing times, a seal/unseal CheckBox and
 * a renew link. With it false, a row is a purchase offer showing scope, price and buyer, plus a
 * pay button. Both modes start SubscribePayActivity with from=1 and the card price. Changing the
 * CheckBox opens a confirmation dialog. Cancelling toggles the box back while the shared reverting
 * flag is set, so that programmatic change does not open another dialog.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.welrania.qt.R;
import com.welrania.qt.mvp.temp.ClubCardBean;
import com.welrania.qt.mvp.ui.activity.SubscribePayActivity;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;

public class ClubCardListAdapter extends BaseAdapter<ClubCardBean> {
    private Context context;
    /**
     * The default is always overwritten by the only constructor.
     */
    private boolean showDetails = true;
    /**
     * Set only around checkBox.toggle() in the cancel handlers; while it is true the change
     * listener returns at once. One flag serves all rows, because toggle runs the listener
     * synchronously before the flag is cleared.
     */
    private boolean reverting;
    public ClubCardListAdapter(Context context,boolean showDetails) {
        super(context);
        this.context = context;
        this.showDetails = showDetails;
    }

    @Override
    protected int getItemLayout(int viewType, ClubCardBean item) {
        return R.layout.item_club_card_layout;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ClubCardBean item, int position) {
        holder.setText(R.id.tv_adress,item.getTitle());
        // Expired cards get a background per card length, and a null or unknown flag falls to the
        // monthly branch. Unexpired cards all use shape_club_top_club4 and differ only in the type
        // label.
        if(item.getIsEnd()){ //到期
            //0年,1季,其他月 flag
            if("0".equals(item.getFlag())){
                holder.setText(R.id.tv_type,"年卡");
                holder.getView(R.id.rly_bg).setBackgroundResource(R.drawable.shape_club_top_yellow);
            }else if("1".equals(item.getFlag())){
                holder.setText(R.id.tv_type,"季卡");
                holder.getView(R.id.rly_bg).setBackgroundResource(R.drawable.shape_club_top_club2);
            }else {
                holder.setText(R.id.tv_type,"月卡");
                holder.getView(R.id.rly_bg).setBackgroundResource(R.drawable.shape_club_top_club3);
            }
        }else {
            //0年,1季,其他月 flag
            if("0".equals(item.getFlag())){
                holder.setText(R.id.tv_type,"年卡");
                holder.getView(R.id.rly_bg).setBackgroundResource(R.drawable.shape_club_top_club4);
            }else if("1".equals(item.getFlag())){
                holder.setText(R.id.tv_type,"季卡");
                holder.getView(R.id.rly_bg).setBackgroundResource(R.drawable.shape_club_top_club4);

            }else {
                holder.setText(R.id.tv_type,"月卡");
                holder.getView(R.id.rly_bg).setBackgroundResource(R.drawable.shape_club_top_club4);
            }
        }
        // showDetails is fixed per adapter, so one list never mixes the detail and offer layouts.
        if(showDetails){

            holder.setText(R.id.tv_plate,item.getCarPlate());
            holder.setText(R.id.start_time,item.getBuyTime());
            holder.setText(R.id.end_time,item.getEndTime());
            // fencun_time is hidden when empty so a recycled row does not keep another card's
            // sealing time.
            if(StringUtils.isNotEmpty(item.getFencunTime())){
                holder.setText(R.id.fencun_time,item.getFencunTime());
                holder.setVisible(R.id.fencun_time,true);
            }else {
                holder.setVisible(R.id.fencun_time,false);
            }
            CheckBox checkBox = (CheckBox) holder.getView(R.id.tv_card_flag);
            // The old listener is removed before setChecked; otherwise restoring this row's state,
            // or a recycled row's, would fire it and open a dialog.
            checkBox.setOnCheckedChangeListener(null);
            // A sealed card shows unchecked with label 解封, and an unsealed card shows checked with
            // label 封存. The box state is rebuilt from item.isFenCun() on every bind.
            if(item.isFenCun()){
                holder.setText(R.id.tv_card_flag,"解封");
                checkBox.setChecked(false);
            }else {
                holder.setText(R.id.tv_card_flag,"封存");
                checkBox.setChecked(true);
            }
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if(reverting) return;
                // Example: a sealed row starts unchecked. Tapping it checks the box and opens the
                // unseal dialog. Cancel toggles it back to unchecked with reverting set, so this
                // listener skips that second change.
                if(isChecked){
                    showUnarchiveDialog(holder);
                }else {
                    showArchiveDialog(holder);
                }
            });

            // The renew link sends the same extras as the offer-mode pay button.
            holder.setOnClickListener(R.id.lly_xufei, v -> {
                Intent intent = new Intent(context, SubscribePayActivity.class);
                intent.putExtra("from",1);
                intent.putExtra("price",item.getPrice());
                me.jessyan.art.utils.ArtUtils.startActivity((Activity) context, intent);
            });
        }else {
            // Offer mode hides the sealing block and end time and shows the pay button and buyer
            // line. These views are never re-shown, which holds because the mode cannot change for
            // an adapter instance.
            holder.setVisible(R.id.lly_frag,false);
            holder.setVisible(R.id.end_time,false);
            holder.setVisible(R.id.btn_pay,true);
            holder.setVisible(R.id.tv_buy_person,true);
            holder.setText(R.id.start_time,"使用范围:"+item.getInfo());
            holder.setText(R.id.tv_plate,"价格:" +item.getPrice());
            // A null carPlate is concatenated as the text null.
            holder.setText(R.id.tv_buy_person,item.getCarPlate()+"已经购买该卡");
            holder.setOnClickListener(R.id.btn_pay,v -> {
                Intent intent = new Intent(context, SubscribePayActivity.class);
                intent.putExtra("from",1);
                intent.putExtra("price",item.getPrice());
                me.jessyan.art.utils.ArtUtils.startActivity((Activity) context, intent);
            });
        }
    }

    /**
     * Shows the seal confirmation. Cancel dismisses it and restores the box. Confirm dismisses it
     * and sets this row's flag label to 解封.
     */
    private void showArchiveDialog(BaseViewHolder holder) {


        // The dialog is already visible when its texts and click listeners are applied.
        AlertDialogCustom alertDialogCustom = new AlertDialogCustom.Builder(context)
                .setContentView(R.layout.dialog_cancle_subscribe_layout)
                .show();
        alertDialogCustom.setText(R.id.tv_title,"封存");
        alertDialogCustom.setText(R.id.textView4,context.getString(R.string.show_archive_content));
        alertDialogCustom.setOnClickListener(R.id.tv_cancel, v -> {
            alertDialogCustom.dismiss();
            CheckBox checkBox = (CheckBox) holder.getView(R.id.tv_card_flag);
            // The flag is raised before toggle and lowered after, so the listener callback that
            // toggle fires synchronously sees it and does not reopen a dialog.
            reverting = true;
            checkBox.toggle();
            reverting = false;
        });
        alertDialogCustom.setOnClickListener(R.id.tv_sure, v -> {
            alertDialogCustom.dismiss();
            // Confirm changes only the label. The item is not updated, so the next bind resets
            // label and box from item.isFenCun().
            holder.setText(R.id.tv_card_flag,"解封");
        });
    }
    /**
     * The unseal confirmation uses the same dialog layout with its own title and body string.
     * Cancel restores the box; confirm sets the flag label back to 封存.
     */
    private void showUnarchiveDialog(BaseViewHolder holder) {


        AlertDialogCustom alertDialogCustom = new AlertDialogCustom.Builder(context)
                .setContentView(R.layout.dialog_cancle_subscribe_layout)
                .show();
        alertDialogCustom.setText(R.id.tv_title,"解封");
        alertDialogCustom.setText(R.id.textView4,context.getString(R.string.show_unarchive_content));
        alertDialogCustom.setOnClickListener(R.id.tv_cancel, v -> {
            alertDialogCustom.dismiss();
            CheckBox checkBox = (CheckBox) holder.getView(R.id.tv_card_flag);
            // Same revert sequence as the seal dialog: the flag is set around toggle so the
            // listener ignores the restored state.
            reverting = true;
            checkBox.toggle();
            reverting = false;
        });
        alertDialogCustom.setOnClickListener(R.id.tv_sure, v -> {
            alertDialogCustom.dismiss();
            holder.setText(R.id.tv_card_flag,"封存");
        });
    }
}
