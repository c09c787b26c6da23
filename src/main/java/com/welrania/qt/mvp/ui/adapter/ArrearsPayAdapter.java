/*
 * Shows unpaid parking records as selectable rows and tells a listener when a row's selection
 * changes. convert fills each row from a SectionArrearPageDto, putting fixed text, an empty string
 * or "0" in place of empty fields, and draws a checked or unchecked icon from the item's isCheck
 * flag. Tapping a row flips that flag on the item itself, redraws the whole list, then calls
 * CheckListener.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.SectionArrearPageDto;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.PlateColorUtils;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ArrearsPayAdapter extends BaseAdapter<SectionArrearPageDto> {
    private Context context;
    private List<SectionArrearPageDto> items;
    /**
     * Public and also set through setListener; null is allowed and simply skips the callback.
     */
    public CheckListener listener;

    public interface CheckListener {
        void onItemChecked();
    }


    /**
     * data may be null, which leaves the local copy empty.
     */
    public ArrearsPayAdapter(Context context, List<SectionArrearPageDto> data) {
        super(context);
        this.context = context;
        items = new ArrayList<>();
        if (data != null) {
            items.addAll(data);
        }
    }

    @Override
    protected int getItemLayout(int i, SectionArrearPageDto sectionArrearPageDto) {
        return R.layout.item_bill_apply_layout;
    }

    @Override
    protected void convert(BaseViewHolder holder, final SectionArrearPageDto item, int position) {
        // The image is loaded from the pic1 field straight into the row's carPic view.
        ImageLoader.getInstance().load(context, item.getPic1(), (ImageView) holder.getView(R.id.carPic));
        if (StringUtils.isNotEmpty(item.getSectionName())) {
            holder.setText(R.id.sectionName, item.getSectionName());
        } else {
            // An empty section name shows a fixed failure message instead of a blank field.
            holder.setText(R.id.sectionName, "停车路段获取失败");
        }
        TextView tvPlate = (TextView) holder.getView(R.id.plate);
        // Colours the plate view from the plate colour before its text is set further down.
        PlateColorUtils.setPlateColor(context, item.getPlateColor(), tvPlate);
        if (StringUtils.isNotEmpty(item.getStartTime())) {
            holder.setText(R.id.inTime, "驶入时间：" + item.getStartTime());
        } else {
            holder.setText(R.id.inTime, "驶入时间：");
        }
        if (StringUtils.isNotEmpty(item.getEndTime())) {
            holder.setText(R.id.outTime, "离开时间：" + item.getEndTime());
        } else {
            holder.setText(R.id.outTime, "离开时间：");
        }
        // The arrears amount is shown as the raw string, or "0" when it is empty.
        if (StringUtils.isNotEmpty(item.getArrearMoney())) {
            holder.setText(R.id.price, item.getArrearMoney());
        } else {
            holder.setText(R.id.price, "0");
        }
        if (StringUtils.isNotEmpty(item.getPlate())) {
            holder.setText(R.id.plate, item.getPlate());
        } else {
            holder.setText(R.id.plate, "");
        }
        ImageView imgCheck = (ImageView) holder.getView(R.id.checkBerth);
        // Selection lives on the item, not the view, so a recycled row is redrawn correctly from
        // the flag on each bind.
        if (item.isCheck) {
            imgCheck.setImageResource(R.drawable.img_xz);
        } else {
            imgCheck.setImageResource(R.drawable.img_wxz);
        }
        holder.setOnClickListener(R.id.rlyItem, view -> {
            if (item.isCheck) {
                item.isCheck = false;
            } else {
                item.isCheck = true;
            }
            // Rebinds every row after the flip, then notifies the listener, so the owner sees the
            // new isCheck value on the item.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemChecked();
            }
        });
    }

    /**
     * Replaces any previous listener; only one is held.
     */
    public void setListener(CheckListener checkListener) {
        this.listener = checkListener;
    }
}
