/*
 * Binds each order record to a row of item_unpaid_layout, filling in the plate, name, time or card
 * number, amounts and status text, and wires up the row's action button. convert fills the text
 * fields, then picks the button mode from the order status and hands it to bindActionButton.
 * bindActionButton either opens UserPayActivity with the order's amount and id, or reports a
 * delete click to the listener set through setActionListener. Rows are recycled, so most fields
 * are written on every bind, with an empty string when the value is missing.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.OrderInfoDto;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.model.entity.payreq.BoPostpaidDto;
import com.welrania.qt.mvp.ui.activity.UserPayActivity;
import com.welrania.qt.mvp.ui.utils.PlateColorUtils;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;

public class UnpaidAdapter extends BaseAdapter<OrderInfoDto> {
	/**
	 * Used for plate coloring and for starting the payment screen; it must be an Activity context
	 * because startActivity is called without a new-task flag.
	 */
	private Context context;
	public UnpaidAdapter(Context context) {
		super(context);
		this.context = context;
	}
	/**
	 * Runs for every row that is bound. Later writes override earlier ones: tvName is set in the
	 * non-"1" branch and again unconditionally further down, so the final name text always comes
	 * from the block after the branch.
	 */
	@Override
	protected void convert(BaseViewHolder holder, final OrderInfoDto data, final int position) {
		if (StringUtils.isNotEmpty(data.getPlate())) {
			holder.setText(R.id.tv_car_plate, data.getPlate());
		} else {
			holder.setText(R.id.tv_car_plate, "");
		}
		TextView text = (TextView) holder.getView(R.id.tv_car_plate);
		PlateColorUtils.setPlateColor(context, data.getPlateColor(), text);
		// Type "1" is shown as a parking order with the "停车时长" (parking duration) label. Any other
		// type labels the same field "月卡编号" (monthly card number) and hides both deduction rows.
		if ("1".equals(data.getType())) {
			holder.setText(R.id.temp_time, "停车时长");
			if (StringUtils.isNotEmpty(data.getTimeOrCode())) {
				holder.setText(R.id.tv_time, data.getTimeOrCode());
			} else {
				holder.setText(R.id.tv_time, "");
			}
			// The charge-deduction row and its two views are visible only when that amount is
			// non-empty; the coupon row below follows the same rule.
			if (StringUtils.isNotEmpty(data.getChargeDeductionMoney())) {
				holder.setVisible(R.id.lly02, true);
				holder.setVisible(R.id.tv_charge_recode, true);
				holder.setVisible(R.id.tv_consumption_price, true);
			} else {
				holder.setVisible(R.id.lly02, false);
				holder.setVisible(R.id.tv_charge_recode, false);
				holder.setVisible(R.id.tv_consumption_price, false);
			}

			if (StringUtils.isNotEmpty(data.getCouponDeductionMoney())) {
				holder.setVisible(R.id.lly03, true);
				holder.setVisible(R.id.tv_coupon_recode, true);
				holder.setVisible(R.id.tv_coupon_price, true);
			} else {
				holder.setVisible(R.id.lly03, false);
				holder.setVisible(R.id.tv_coupon_recode, false);
				holder.setVisible(R.id.tv_coupon_price, false);
			}
		} else {
			holder.setText(R.id.tvName, data.getName());
			holder.setText(R.id.temp_time, "月卡编号");
			if (StringUtils.isNotEmpty(data.getTimeOrCode())) {
				holder.setText(R.id.tv_time, data.getTimeOrCode());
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
		if (StringUtils.isNotEmpty(data.getName())) {
			holder.setText(R.id.tvName, data.getName());
		} else {
			holder.setText(R.id.tvName, "");
		}
		if (StringUtils.isNotEmpty(data.getCreateTime())) {
			holder.setText(R.id.tv_create_time, data.getCreateTime());
		} else {
			holder.setText(R.id.tv_create_time, "");
		}
		// A missing payable amount shows as "￥0"; a value of "12.5" shows as "￥12.5".
		if (StringUtils.isNotEmpty(data.getPayableMoney())) {
			holder.setText(R.id.tv_price, "￥" + data.getPayableMoney());
		} else {
			holder.setText(R.id.tv_price, "￥0");
		}

		// The tv_call_phone view shows the amount actually paid, with the prefix "实付" (paid).
		if (StringUtils.isNotEmpty(data.getActualMoney())) {
			holder.setText(R.id.tv_call_phone, "实付: " + data.getActualMoney());
		} else {
			holder.setText(R.id.tv_call_phone, "实付: 0");
		}

		if (StringUtils.isNotEmpty(data.getId())) {
			holder.setText(R.id.tv_order_num, data.getId());
		} else {
			holder.setText(R.id.tv_order_num, "");
		}

		if (StringUtils.isNotEmpty(data.getChargeDeductionMoney())) {
			holder.setText(R.id.tv_consumption_price, data.getChargeDeductionMoney());
		} else {
			holder.setText(R.id.tv_consumption_price, "");
		}

		if (StringUtils.isNotEmpty(data.getCouponDeductionMoney())) {
			holder.setText(R.id.tv_coupon_price, data.getCouponDeductionMoney());
		} else {
			holder.setText(R.id.tv_coupon_price, "");
		}

		// Only status "0" (pending payment) gets the pay button; "10", "12" and "11" show
		// succeeded, closed or cancelled, with a delete button. Any other status string changes
		// neither the status text nor the button.
		if ("0".equals(data.getOrderStatus())) {
			holder.setText(R.id.tvStatus, "待支付");
			holder.setText(R.id.tv_btn, "付款");

			bindActionButton(true, holder, data, position);
		} else if ("10".equals(data.getOrderStatus())) {
			holder.setText(R.id.tvStatus, "已成功");
			bindActionButton(false, holder, data, position);
		} else if ("12".equals(data.getOrderStatus())) {
			holder.setText(R.id.tvStatus, "已关闭");
			bindActionButton(false, holder, data, position);
		} else if ("11".equals(data.getOrderStatus())) {
			holder.setText(R.id.tvStatus, "已取消");
			bindActionButton(false, holder, data, position);
		}
	}

	/**
	 * Switches tv_btn between two modes. The text, color, background and click listener are all
	 * reset each time, so a recycled button never keeps the other mode's look or action.
	 */
	private void bindActionButton(boolean contentPay, BaseViewHolder holder, final OrderInfoDto data, final int position) {
		if (contentPay) {
			holder.setText(R.id.tv_btn, "付款");
			holder.setTextColorRes(R.id.tv_btn, R.color.white);
			holder.setBackgroundRes(R.id.tv_btn, R.drawable.shape_home_guide);
			// The pay click builds a parking-record bean of type "1" and a postpaid request that
			// carries the actual paid amount as the payment and the order id as the record code.
			// It passes both to UserPayActivity, with fromPage 0, under the keys parkBean,
			// boPostpaidDto and fromPage.
			holder.setOnClickListener(R.id.tv_btn, v -> {
				Intent intent = new Intent(context, UserPayActivity.class);
				ParkingRecordCacheDto dto = new ParkingRecordCacheDto();
				dto.setType("1");
				dto.setRecordCode("1111111");
				BoPostpaidDto postpaidDto = new BoPostpaidDto();
				postpaidDto.setPayMoney(data.getActualMoney());
				postpaidDto.setBoPkinCode(data.getId());
				intent.putExtra("parkBean", dto);
				intent.putExtra("boPostpaidDto", postpaidDto);
				intent.putExtra("fromPage", 0);
				context.startActivity(intent);
			});
		} else {
			holder.setText(R.id.tv_btn, "删除订单");
			holder.setTextColorRes(R.id.tv_btn, R.color.chocolate);
			holder.setBackgroundRes(R.id.tv_btn, R.drawable.shape_blue_line);
			// Delete clicks go to the listener with the item and the position captured at bind
			// time; if no listener is set, the click is ignored.
			holder.setOnClickListener(R.id.tv_btn, v -> {
				if (actionListener != null) {
					actionListener.onDeleteClick(data, position);
				}
			});
		}
	}

	@Override
	protected int getItemLayout(int i, OrderInfoDto data) {
		return R.layout.item_unpaid_layout;
	}

	/**
	 * Optional receiver of delete clicks, set from outside through setActionListener; it may stay
	 * null.
	 */
	private OnDeleteListener actionListener;

	public void setActionListener(OnDeleteListener actionListener) {
		this.actionListener = actionListener;
	}

	/**
	 * Callback for the delete button shown on succeeded, closed or cancelled orders.
	 */
	public interface OnDeleteListener {
		void onDeleteClick(OrderInfoDto dto, int position);
	}
}
