/*
 * Stacks two inflated layouts, an empty frame with a caption and a photo frame with a delete
 * button, and switches between them to show either a placeholder for a document type or a loaded
 * photo. The constructor reads the caption, background and starting type from XML attributes, then
 * builds both layouts. currentState holds the frame type: setStatus with a frame type records it
 * and shows the placeholder, and setStatus with BG_NO loads a Uri and picks the photo background
 * from the recorded type, so the frame type must be set first. Clicks on the empty frame, photo
 * area or delete button all go to one listener together with that state.
 */
package com.welrania.qt.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.annotation.IntDef;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.LogUtils;

/**
 * @Description: 身份证、驾驶证、行驶证相框容器
 */
public class PicContainerView extends FrameLayout implements View.OnClickListener {
    /**
     * The values 10 to 14 name document frames, while BG_NO (15) instead asks setStatus to show a
     * photo.
     */
    public static final int BG_ID_BEFORE = 10;
    public static final int BG_ID_BACK = 11;
    public static final int BG_DRIVE = 12;
    public static final int BG_DRIVING = 13;
    public static final int BG_HOUSE = 14;
    public static final int BG_NO = 15;
    @IntDef({BG_ID_BEFORE, BG_ID_BACK, BG_DRIVE, BG_DRIVING, BG_HOUSE, BG_NO})
    public @interface Flavour {
    }

    private View noPicView;// 没有照片视图
    private View picView;// 有照片视图
    private TextView tvEmptyText;
    private ImageView imgPic;
    private RelativeLayout rlPicBed;
    private FrameLayout flEmptyView;
    private Context mContext;
    /**
     * Starts as the XML type attribute and is what getStatus returns and the click listener
     * receives.
     */
    private int currentState;
    private ImageView imgDelete;
    private OnClickViewListener onClickViewListener;

    private String picShowText;// 相框下的文字说明
    private int picType;// 相框类型
    private int picDrawableId;// 控件布局内的图片ID

    public PicContainerView(Context context) {
        this(context, null);
    }

    public PicContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // Attributes are read by index: 0 gives the empty frame background (default
        // mouth_pic_id_0_bg), 1 the caption and 3 the starting type (default 0). They must be read
        // before recycle, after which the array can't be used, and before initView, which applies
        // the caption and background.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.welrania.qt.R.styleable.PicContainerView);
        picShowText = typedArray.getString(1);
        picDrawableId = typedArray.getResourceId(0, R.drawable.mouth_pic_id_0_bg);
        picType = typedArray.getInt(3, 0);
        currentState = picType;
        LogUtils.debugInfo("shi", picType + "<--------dd-------" + picShowText);
        typedArray.recycle();

        initView();
    }

    /**
     * 获取删除按钮
     */
    public ImageView getImgDelete() {
        return imgDelete;
    }

    /**
     * 备案：
     * 身份证前面：10、身份证后面：11、驾驶证：12；
     * 动车：
     * 行驶证：13；
     * 房车：
     * 房产证：14
     */
    public int getStatus() {
        // Until a setStatus call this is the XML type, or 0 when that attribute is absent.
        return currentState;
    }

    public interface OnClickViewListener {
        void onClickView(View v, int status);
    }

    public void setOnClickViewListener(OnClickViewListener onClickViewListener) {
        this.onClickViewListener = onClickViewListener;
    }

    @Override
    public void onClick(View v) {
        // All three views send the same state, so the listener tells them apart by the id of v.
        // Clicks are dropped when no listener is set.
        switch (v.getId()) {
            case R.id.imgDelete:
                if (onClickViewListener != null) onClickViewListener.onClickView(v, getStatus());
                break;
            case R.id.rlPicBed:
                if (onClickViewListener != null) onClickViewListener.onClickView(v, getStatus());
                break;
            case R.id.flEmptyView:// 空白没有照片的框
                if (onClickViewListener != null) onClickViewListener.onClickView(v, getStatus());
                break;
        }
    }

    /**
     * 备案：
     * 身份证前面：10、身份证后面：11、驾驶证：12；
     * 动车：
     * 行驶证：13、房车：房产证：14；
     * 15：显示uri指向的照片
     *
     * @param state
     * @param uri
     */
    public void setStatus(@Flavour int state, Uri uri) {
        // Showing a photo (BG_NO) keeps the frame's state, so the photo gets that frame's
        // background and getStatus still names the frame. Any other value is stored, even one
        // outside the Flavour set, which changes no view.
        if (state != BG_NO) currentState = state;
        // Each frame type shows the placeholder and replaces the XML caption with a fixed label.
        // The uri is read only for BG_NO.
        switch (state) {
            case PicContainerView.BG_ID_BEFORE:// 身份证前面
                noPicView.setVisibility(VISIBLE);
                picView.setVisibility(GONE);
                tvEmptyText.setText("身份证前");
                break;
            case PicContainerView.BG_ID_BACK:// 身份证后面
                noPicView.setVisibility(VISIBLE);
                picView.setVisibility(GONE);
                tvEmptyText.setText("身份证后");
                break;
            case PicContainerView.BG_DRIVE:// 驾驶证
                noPicView.setVisibility(VISIBLE);
                picView.setVisibility(GONE);
                tvEmptyText.setText("驾驶证");
                break;
            case PicContainerView.BG_DRIVING:// 行驶证
                noPicView.setVisibility(VISIBLE);
                picView.setVisibility(GONE);
                tvEmptyText.setText("行驶证");
                break;
            case PicContainerView.BG_HOUSE:// 房产证
                noPicView.setVisibility(VISIBLE);
                picView.setVisibility(GONE);
                tvEmptyText.setText("房产证");
                break;
            case PicContainerView.BG_NO:// 显示照片
                ImageLoader.getInstance().loadUriImage(mContext, uri, imgPic);
                // The background follows the frame type recorded earlier. For example,
                // setStatus(BG_ID_BACK, null) followed by setStatus(BG_NO, uri) leaves
                // currentState at 11 and picks mouth_pic_id_1_bg. Driving and vehicle licences
                // share one background, and a state outside 10 to 14, such as the default 0, keeps
                // the current background.
                if (currentState == BG_ID_BEFORE) {
                    rlPicBed.setBackgroundResource(R.drawable.mouth_pic_id_0_bg);
                } else if (currentState == BG_ID_BACK) {
                    rlPicBed.setBackgroundResource(R.drawable.mouth_pic_id_1_bg);
                } else if (currentState == BG_DRIVE) {
                    rlPicBed.setBackgroundResource(R.drawable.mouth_pic_drive_bg);
                } else if (currentState == BG_DRIVING) {
                    rlPicBed.setBackgroundResource(R.drawable.mouth_pic_drive_bg);
                } else if (currentState == BG_HOUSE) {
                    rlPicBed.setBackgroundResource(R.drawable.mouth_pic_house_bg);
                }
                noPicView.setVisibility(GONE);
                picView.setVisibility(VISIBLE);
                break;
        }
    }

    public void setStatus(Context context, @Flavour int state, String url) {
        // The state is stored as given, even BG_NO, and the photo view is shown whatever its
        // value. After BG_NO is stored here, a later setStatus(BG_NO, uri) matches no frame and
        // keeps the old background.
        currentState = state;
        noPicView.setVisibility(GONE);
        picView.setVisibility(VISIBLE);
        // Loading goes through the application context of the view's own context.
        ImageLoader.getInstance().loadImage(mContext.getApplicationContext(), url, imgPic);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // 没有照片的相框
        LayoutInflater inflaterNoPic = LayoutInflater.from(mContext);
        // Both layouts are inflated with no parent, so their roots' layout attributes are dropped
        // and addView gives each the FrameLayout default of match_parent in both directions.
        noPicView = inflaterNoPic.inflate(R.layout.layout_no_pic_container, null);
        flEmptyView = (FrameLayout) noPicView.findViewById(R.id.flEmptyView);
        tvEmptyText = (TextView) noPicView.findViewById(R.id.tvEmptyText);
        flEmptyView.setOnClickListener(this);
        // 有照片的View
        LayoutInflater inflaterPic = LayoutInflater.from(mContext);
        picView = inflaterPic.inflate(R.layout.layout_pic_container, null);
        rlPicBed = (RelativeLayout) picView.findViewById(R.id.rlPicBed);
        imgPic = (ImageView) picView.findViewById(R.id.imgPic);
        imgDelete = (ImageView) picView.findViewById(R.id.imgDelete);
        imgDelete.setOnClickListener(this);
        rlPicBed.setOnClickListener(this);

        // 设置显示的文字及背景
        tvEmptyText.setText(picShowText);
        flEmptyView.setBackgroundResource(picDrawableId);

        // The empty frame is added last, so it is drawn above the photo view whenever both are
        // visible.
        addView(picView);
        addView(noPicView);

        // Only a type of 5 hides the photo view at start. Any other type, including the default 0,
        // leaves it visible.
        if (picType == 5) {
            picView.setVisibility(View.GONE);
        } else {
            picView.setVisibility(View.VISIBLE);
        }
    }
}
