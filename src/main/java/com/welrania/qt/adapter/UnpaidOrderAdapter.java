/*
 * Shows parking orders and monthly-pass orders in one row layout and picks the fields by type.
 * Type "1" is a parking order, showing its duration and optional charge and coupon deductions; any
 * other type is a monthly pass, showing its pass number. The order status decides the status text
 * and the action button. A pending order gets a pay button that starts UserPayActivity directly. A
 * succeeded, closed or cancelled order gets a delete button that hands the order and its position
 * to the optional OnOrderActionListener.
 */
package com.welrania.qt.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.welrania.qt.mvp.model.entity.OrderInfoDto;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.model.entity.payreq.BoPostpaidDto;
import com.welrania.qt.mvp.ui.activity.UserPayActivity;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.PlateColorUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.yancheng.R;

/**
 * description:待支付订单
 */
public class UnpaidOrderAdapter extends UcAdapter<OrderInfoDto> {
    /**
     * Receives delete-button clicks. The adapter removes nothing itself, so the receiver decides
     * what happens to the order at that position.
     */
    public interface OnOrderActionListener {
        void onAction(OrderInfoDto order, int position);
    }

    private Context context;
    /**
     * Null until setOnActionListener is called; delete clicks are ignored while it is null.
     */
    private OnOrderActionListener listener;

    public UnpaidOrderAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void convert(CommonViewHolder holder, OrderInfoDto unpaidOrder, int pos) {
        // Every text field is set in both branches, with "" for empty values, so no field keeps
        // text from an earlier bind of the same holder.
        if (CheckUtils.isNotEmpty(unpaidOrder.getPlate())) {
            holder.setText(R.id.tv_car_plate, unpaidOrder.getPlate());
        } else {
            holder.setText(R.id.tv_car_plate, "");
        }
        TextView viewById = (TextView) holder.getView(R.id.tv_car_plate);
        // PlateColorUtils applies the order's plate color code to the plate TextView after its
        // text is set.
        PlateColorUtils.setPlateColor(context, unpaidOrder.getPlateColor(), viewById);
        // Type "1" means a parking order; any other value, including null, takes the monthly-pass
        // branch.
        if ("1".equals(unpaidOrder.getType())) {
            holder.setText(R.id.temp_time, "停车时长");
            if (CheckUtils.isNotEmpty(unpaidOrder.getTimeOrCode())) {
                holder.setText(R.id.tv_time, unpaidOrder.getTimeOrCode());
            } else {
                holder.setText(R.id.tv_time, "");
            }
            // Each deduction block (container, label and amount) is shown only when its amount is
            // non-empty. A charge deduction of "2.00" with no coupon shows only the charge block.
            if (CheckUtils.isNotEmpty(unpaidOrder.getChargeDeductionMoney())) {
                holder.setVisible(R.id.lly02, true);
                holder.setVisible(R.id.tv_charge_recode, true);
                holder.setVisible(R.id.tv_consumption_price, true);
            } else {
                holder.setVisible(R.id.lly02, false);
                holder.setVisible(R.id.tv_charge_recode, false);
                holder.setVisible(R.id.tv_consumption_price, false);
            }
            if (CheckUtils.isNotEmpty(unpaidOrder.getCouponDeductionMoney())) {
                holder.setVisible(R.id.lly03, true);
                holder.setVisible(R.id.tv_coupon_recode, true);
                holder.setVisible(R.id.tv_coupon_price, true);
            } else {
                holder.setVisible(R.id.lly03, false);
                holder.setVisible(R.id.tv_coupon_recode, false);
                holder.setVisible(R.id.tv_coupon_price, false);
            }
        } else {
            //月卡
            holder.setText(R.id.tvName, unpaidOrder.getName());
            // Monthly passes reuse tv_time to show the pass number and hide both deduction blocks,
            // whatever their amounts.
            holder.setText(R.id.temp_time, "月卡编号");
            if (CheckUtils.isNotEmpty(unpaidOrder.getTimeOrCode())) {
                holder.setText(R.id.tv_time, unpaidOrder.getTimeOrCode());
            } else {
                holder.setText(R.id.tv_time, "");
            }
            holder.setVisible(R.id.lly02, false);
            holder.setVisible(R.id.tv_charge_recode, false);
            holder.setVisible(R.id.tv_consumption_price, false);
            holder.setVisible(R.id.lly03, false);
            holder.setVisible(R.id.tv_coupon_recode, false);
            holder.setVisible(R.id.tv_coupon_price, false);
        }
        if (CheckUtils.isNotEmpty(unpaidOrder.getName())) {
            holder.setText(R.id.tvName, unpaidOrder.getName());
        } else {
            holder.setText(R.id.tvName, "");
        }
        if (CheckUtils.isNotEmpty(unpaidOrder.getCreateTime())) {
            holder.setText(R.id.tv_create_time, unpaidOrder.getCreateTime());
        } else {
            holder.setText(R.id.tv_create_time, "");
        }
        // Missing amounts fall back to ￥0 and "实付: 0" (paid: 0) instead of being left blank.
        if (CheckUtils.isNotEmpty(unpaidOrder.getPayableMoney())) {
            holder.setText(R.id.tv_price, "￥" + unpaidOrder.getPayableMoney());
        } else {
            holder.setText(R.id.tv_price, "￥0");
        }
        if (CheckUtils.isNotEmpty(unpaidOrder.getActualMoney())) {
            holder.setText(R.id.tv_call_phone, "实付: " + unpaidOrder.getActualMoney());
        } else {
            holder.setText(R.id.tv_call_phone, "实付: " + 0);
        }
        if (CheckUtils.isNotEmpty(unpaidOrder.getId())) {
            holder.setText(R.id.tv_order_num, unpaidOrder.getId());
        } else {
            holder.setText(R.id.tv_order_num, "");
        }
        if (CheckUtils.isNotEmpty(unpaidOrder.getChargeDeductionMoney())) {
            holder.setText(R.id.tv_consumption_price, unpaidOrder.getChargeDeductionMoney());
        } else {
            holder.setText(R.id.tv_consumption_price, "");
        }
        if (CheckUtils.isNotEmpty(unpaidOrder.getCouponDeductionMoney())) {
            holder.setText(R.id.tv_coupon_price, unpaidOrder.getCouponDeductionMoney());
        } else {
            holder.setText(R.id.tv_coupon_price, "");
        }

        // Status "0" is pending and gets the pay button. "10" (succeeded), "11" (cancelled) and
        // "12" (closed) get the delete button. Any other status sets neither the status text nor
        // the button.
        if ("0".equals(unpaidOrder.getOrderStatus())) {
            holder.setText(R.id.tvStatus, "待支付");
            holder.setText(R.id.tv_btn, "付款");
            bindActionButton(true, holder, unpaidOrder, pos);
        } else if ("10".equals(unpaidOrder.getOrderStatus())) {
            holder.setText(R.id.tvStatus, "已成功");
            bindActionButton(false, holder, unpaidOrder, pos);
        } else if ("12".equals(unpaidOrder.getOrderStatus())) {
            holder.setText(R.id.tvStatus, "已关闭");
            bindActionButton(false, holder, unpaidOrder, pos);
        } else if ("11".equals(unpaidOrder.getOrderStatus())) {
            holder.setText(R.id.tvStatus, "已取消");
            bindActionButton(false, holder, unpaidOrder, pos);
        }
    }

    private void bindActionButton(boolean pay, CommonViewHolder holder, OrderInfoDto order, int pos) {
        if (pay) {
            holder.setText(R.id.tv_btn, "付款");
            // This color resource comes from the com.just.agentweb R class, not from the app's own
            // resources.
            holder.setTextColor(R.id.tv_btn, com.just.agentweb.R.color.white);
            holder.setBackgroundResource(R.id.tv_btn, R.drawable.shape_home_guide);
            holder.setOnClickListener(R.id.tv_btn, v -> {
                // The pay screen receives a ParkingRecordCacheDto of type "1" and a BoPostpaidDto
                // carrying actualMoney as the amount and the order id as the code, plus fromPage
                // 0. The screen is started through the adapter's Context.
                Intent intent = new Intent(context, UserPayActivity.class);
                ParkingRecordCacheDto currentRecordDto = new ParkingRecordCacheDto();
                currentRecordDto.setType("1");
                currentRecordDto.setRecordCode("1111111");
                BoPostpaidDto boPostpaidDto = new BoPostpaidDto();
                boPostpaidDto.setPayMoney(order.getActualMoney());
                boPostpaidDto.setBoPkinCode(order.getId());
                intent.putExtra("parkBean", currentRecordDto);
                intent.putExtra("boPostpaidDto", boPostpaidDto);
                intent.putExtra("fromPage", 0);
                context.startActivity(intent);
            });
        } else {
            holder.setText(R.id.tv_btn, "删除订单");
            holder.setTextColor(R.id.tv_btn, R.color.chocolate);
            holder.setBackgroundResource(R.id.tv_btn, R.drawable.shape_blue_line);
            // pos is captured when the row is bound, so the listener receives the position as it
            // was at the last bind.
            holder.setOnClickListener(R.id.tv_btn, v -> {
                if (listener != null)
                    listener.onAction(order, pos);
            });
        }
    }

    /**
     * Can be called at any time; the click handler reads the field when clicked, so the new
     * listener applies from the next delete click.
     */
    public void setOnActionListener(OnOrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getItemLayout(int type, OrderInfoDto o) {
        return R.layout.item_unpaid_layout;
    }
}
