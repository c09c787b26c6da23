/*
 * Shows one complaint per row: creation time, the suggestion text, the reply time and a styled
 * reply line built with SpanUtils. When the complaint has reply text, the lly02 block is shown and
 * tvReply holds a "回复: " prefix followed by the reply. Otherwise lly02 is hidden and tvReply gets
 * the placeholder 暂无回复.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.welrania.qt.mvp.model.entity.ComplainDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;

public class ComplaintAdapter extends UcAdapter<ComplainDto> {

    public ComplaintAdapter(Context context) {
        super(context);
        this.context = context;
    }
    /**
     * Declared after the constructor but assigned there; it supplies the colours and the
     * dip-to-pixel conversion.
     */
    private Context context;
    @Override
    protected int getLayoutId(int position, ComplainDto record) {
        return R.layout.item_complaint_layout;
    }

    @Override
    protected void convert(CommonViewHolder holder, ComplainDto complainDto, int position) {
        holder.setText(R.id.tvTime,complainDto.getCreateTime());
        holder.setText(R.id.tvContent,"建议: "+complainDto.getProblemContent());
        // Cleared rather than skipped, so a recycled row does not keep another complaint's reply
        // time.
        if(CheckUtils.isNotEmpty(complainDto.getReplyTime())){
            holder.setText(R.id.tvReplyTime,complainDto.getReplyTime());
        }else{
            holder.setText(R.id.tvReplyTime,"");
        }
        if (CheckUtils.isNotEmpty(complainDto.getProblemReplyText())) {
            // Each append is followed by its own setters: the prefix gets chocolate and 16dp
            // converted to pixels, and the reply text gets gray.
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("回复: ");
            spanUtils.setForegroundColor(ContextCompat.getColor(context, R.color.chocolate));
            spanUtils.setFontSize(ArtUtils.dip2px(context, 16));
            spanUtils.append(complainDto.getProblemReplyText());
            spanUtils.setForegroundColor(ContextCompat.getColor(context, R.color.gray_color));
            holder.setText(R.id.tvReply, spanUtils.create());
            holder.setVisible(R.id.lly02, true);
        } else {
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("暂无回复");
            spanUtils.setForegroundColor(ContextCompat.getColor(context, R.color.chocolate));
            spanUtils.setFontSize(ArtUtils.dip2px(context, 16));
            holder.setText(R.id.tvReply, spanUtils.create());
            holder.setVisible(R.id.lly02, false);
        }
    }
}
