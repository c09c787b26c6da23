/*
 * Lists arrears bills in item_bill_apply_layout with a photo, an optional section name, a coloured
 * plate, entry and exit times, and an amount drawn as a large price-coloured number followed by a
 * grey unit. Selection lives in each item's isCheck flag. Tapping a row flips the flag,
 * notifyDataSetChanged redraws the selection images from those flags, and then the
 * ArrearItemListener is told, so the host can react to the new selection.
 */
package com.welrania.qt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cc.shinichi.library.ImagePreview;

import com.welrania.qt.mvp.model.entity.SectionArrearPageDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.PlateColorUtils;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 欠费账单
 * </pre>
 */

public class SectionArrearAdapter extends UcAdapter<SectionArrearPageDto> {
    private List<SectionArrearPageDto> sections;
    private Context context;
    public ArrearItemListener listener;
    private boolean showSectionName;

    /**
     * showSectionName is fixed at construction and decides, for every row, whether the section
     * name view is shown.
     */
    public SectionArrearAdapter(Context context, List<SectionArrearPageDto> sections, boolean showSectionName) {
        super(context);
        this.context = context;
        this.sections = new ArrayList<>();
        this.showSectionName = showSectionName;
        // The passed list is copied into a new ArrayList, and a null list leaves the copy empty.
        if(sections!=null)this.sections.addAll(sections);
    }

    @Override
    protected void convert(CommonViewHolder holder, SectionArrearPageDto item, int position) {
        //欠费图片
        ImageLoader.getInstance().loadImage(context, item.getPic1(), (ImageView) holder.getView(R.id.carPic));

        // Visibility is set in both branches, so a reused row never keeps the other state.
        if (showSectionName) {
            holder.setVisible(R.id.sectionName, true);
            if (CheckUtils.isNotEmpty(item.getSectionName())){
                holder.setText(R.id.sectionName, item.getSectionName());
            }else{
                holder.setText(R.id.sectionName, "停车路段获取失败");
            }
        } else {
            holder.setVisible(R.id.sectionName, false);
        }

        //车牌字体颜色
        TextView plateView = (TextView) holder.getView(R.id.plate);
        PlateColorUtils.setPlateColor(context, item.getPlateColor(), plateView);

        if (CheckUtils.isNotEmpty(item.getStartTime())) {
            holder.setText(R.id.inTime, "驶入时间：" + item.getStartTime());
        } else {
            holder.setText(R.id.inTime, "驶入时间：");
        }

        if (CheckUtils.isNotEmpty(item.getEndTime())) {
            holder.setText(R.id.outTime, "离开时间：" + item.getEndTime());
        } else {
            holder.setText(R.id.outTime, "离开时间：");
        }

        // Each colour and size call follows the text it styles. The amount gets the price colour
        // and a 20dp size converted to pixels, then the unit gets the grey colour. An empty amount
        // is shown as 0.0 with the same styling.
        if (CheckUtils.isNotEmpty(item.getArrearMoney())) {
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append(item.getArrearMoney());
            spanUtils.setForegroundColor(ContextCompat.getColor(context, R.color.price_color));
            spanUtils.setFontSize(me.jessyan.art.utils.ArtUtils.dip2px(context, 20));
            spanUtils.append("元");
            spanUtils.setForegroundColor(ContextCompat.getColor(context, R.color.gray_color));
            holder.setText(R.id.price, spanUtils.create());
        } else {
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("0.0");
            spanUtils.setForegroundColor(ContextCompat.getColor(context, R.color.price_color));
            spanUtils.setFontSize(me.jessyan.art.utils.ArtUtils.dip2px(context, 20));
            spanUtils.append("元");
            spanUtils.setForegroundColor(ContextCompat.getColor(context, R.color.gray_color));
            holder.setText(R.id.price, spanUtils.create());
        }

        if (CheckUtils.isNotEmpty(item.getPlate())) {
            holder.setText(R.id.plate, item.getPlate());
        } else {
            holder.setText(R.id.plate, "");
        }

        ImageView checkBerth = (ImageView) holder.getView(R.id.checkBerth);
        // The selection image is redrawn from item.isCheck on each bind, which is how a toggle
        // becomes visible after notifyDataSetChanged.
        if (item.isCheck) {
            checkBerth.setImageResource(R.drawable.img_xz);
        } else {
            checkBerth.setImageResource(R.drawable.img_wxz);
        }

        holder.setOnClickListener(R.id.rlyItem, v -> {
            // The flag is flipped on the item object itself, so the choice survives row reuse and
            // the host can read the selected bills from its data.
            if (item.isCheck) {
                item.isCheck = false;
            } else {
                item.isCheck = true;
            }
            // The list is refreshed before the listener runs, so the listener sees the flag
            // already changed.
            notifyDataSetChanged();
            if (listener != null)
                listener.onItemCheck();
        });

        holder.setOnClickListener(R.id.carPic, v -> {
            String url = com.welrania.qt.app.ServerAddress.of("http://203.0.113.10:1080/city_file-srv/download.do?file=") + item.getPic1();
            previewImage(url, v);
        });


    }

    // 图片查看
    private void previewImage(String url, View view) {
        // Logs the full URL under the debug tag before opening the preview.
        me.jessyan.art.utils.LogUtils.debugInfo("debug", url);
        ImagePreview.getInstance()
                .setContext(context)
                .setIndex(0)
                .setImage(url)
                .start();
    }

    public void setListener(ArrearItemListener listener) {
        this.listener = listener;
    }

    public interface ArrearItemListener {
        void onItemCheck();
    }

    @Override
    protected int getLayoutId(int position, SectionArrearPageDto obj) {
        return R.layout.item_bill_apply_layout;
    }
}
