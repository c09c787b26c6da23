/*
 * Binds complaint records to item_complaint_layout: creation time, the suggestion text, reply time
 * and a styled reply line. The reply line is always set. When there is no reply text it reads 暂无回复
 * and the lly02 block is hidden, otherwise it shows the reply and lly02 is visible.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.ComplainDto;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;

public class ComplaintAdapter extends BaseAdapter<ComplainDto> {
    private Context context;
    public ComplaintAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getItemLayout(int viewType, ComplainDto item) {
        return R.layout.item_complaint_layout;
    }

    @Override
    protected void convert(BaseViewHolder holder, ComplainDto item, int position) {
        holder.setText(R.id.tvTime,item.getCreateTime());
        // A null problemContent is concatenated as the text null after the prefix.
        holder.setText(R.id.tvContent,"建议: " + item.getProblemContent());
        if(StringUtils.isNotEmpty(item.getReplyTime())){
            holder.setText(R.id.tvReplyTime,item.getReplyTime());
        }else {
            holder.setText(R.id.tvReplyTime,"");
        }

        if(StringUtils.isNotEmpty(item.getProblemReplyText())){
            // Each colour or size setter applies to the segment appended just before it. The label
            // is orange at 16dp converted to pixels, and the reply body is grey at the default
            // size.
            holder.setText(R.id.tvReply,new SpanUtils()
                    .append("回复: ").setForegroundColor(Color.parseColor("#FF9118")).setFontSize(me.jessyan.art.utils.ArtUtils.dip2px(context,16))
                    .append(item.getProblemReplyText()).setForegroundColor(Color.parseColor("#555555"))
                    .create());
            // Visibility is set in both branches so a recycled row matches the current item.
            holder.setVisible(R.id.lly02,true);
        }else {
            holder.setText(R.id.tvReply,new SpanUtils()
                    .append("暂无回复").setForegroundColor(Color.parseColor("#FF9118")).setFontSize(me.jessyan.art.utils.ArtUtils.dip2px(context,16))
                    .create());
            holder.setVisible(R.id.lly02,false);
        }
    }
}
