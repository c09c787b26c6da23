/*
 * Shows a focusable, full-width popup panel from the addresspop_layout resource that holds 35
 * tappable text views and one image view. The constructor inflates the layout, looks up each view
 * by id and gives every one the single click listener passed in by the caller, so the caller
 * decides what a tap means by checking the clicked view. The popup takes the screen width and its
 * content height, and gets an opaque background. A touch listener on the inflated root closes the
 * popup when a finger lifts above the pop_layout panel.
 */
package com.welrania.yancheng.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrania.yancheng.R;

public class AddressPopupWindow extends PopupWindow {
	
	/**
	 * Root of the inflated layout. It is both the popup's content and the view whose touch
	 * listener measures where the panel starts, so it must be assigned before either use.
	 */
	private View mMenuView;
	/**
	 * Each text view field below is looked up once in the constructor and used only there to
	 * attach the shared listener; none is read again in this class.
	 */
	private TextView jing;
	private TextView hu;
	private TextView e;
	private TextView zhe;
	private TextView jin;
	private TextView yu;
	private TextView hei;
	private TextView ji;
	private TextView liao;
	private TextView meng;
	private TextView ji2;
	private TextView xin;
	private TextView gan;
	private TextView qing;
	private TextView shan;
	private TextView ning;
	private TextView yu2;
	private TextView lu;
	private TextView jin2;
	private TextView wan;
	private TextView xiang;
	private TextView su;
	private TextView chuan;
	private TextView gui;
	private TextView qian;
	private TextView dian;
	private TextView gui2;
	private TextView zang;
	private TextView gan2;
	private TextView yue;
	private TextView min;
	private TextView tai;
	private TextView qiong;
	private TextView gang;
	private TextView yun;
	private ImageView deleteAddress;
 	/**
 	 * The caller's listener receives the clicked View and can tell keys apart with getId(). One
 	 * listener object serves all 36 views, so any state it keeps is shared across every key.
 	 */
 	public AddressPopupWindow(Activity context,OnClickListener itemsOnClick) {
 		super(context);
 		 LayoutInflater inflater = (LayoutInflater) context
         .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         // Inflating with a null parent drops the layout root's own width and height, which is why
         // setWidth and setHeight below decide the popup's size.
         mMenuView = inflater.inflate(R.layout.addresspop_layout, null);
         // findViewById returns null for an id the layout lacks, and the matching
         // setOnClickListener call further down would then throw a NullPointerException, so every
         // id used here must exist in addresspop_layout.
         jing = (TextView) mMenuView.findViewById(R.id.jing);
         hu = (TextView) mMenuView.findViewById(R.id.hu);
         e = (TextView) mMenuView.findViewById(R.id.e);
         zhe = (TextView) mMenuView.findViewById(R.id.zhe);
         jin = (TextView) mMenuView.findViewById(R.id.jin);
         yu = (TextView) mMenuView.findViewById(R.id.yu);
         hei = (TextView) mMenuView.findViewById(R.id.hei);
         ji = (TextView) mMenuView.findViewById(R.id.ji);
         liao = (TextView) mMenuView.findViewById(R.id.liao);
         meng = (TextView) mMenuView.findViewById(R.id.meng);
         ji2 = (TextView) mMenuView.findViewById(R.id.ji2);
         xin = (TextView) mMenuView.findViewById(R.id.xin);
         gan = (TextView) mMenuView.findViewById(R.id.gan);
         qing = (TextView) mMenuView.findViewById(R.id.qing);
         shan = (TextView) mMenuView.findViewById(R.id.shan);
         ning = (TextView) mMenuView.findViewById(R.id.ning);
         yu2 = (TextView) mMenuView.findViewById(R.id.yu2);
         lu = (TextView) mMenuView.findViewById(R.id.lu);
         jin2 = (TextView) mMenuView.findViewById(R.id.jin2);
         wan = (TextView) mMenuView.findViewById(R.id.wan);
         xiang  = (TextView) mMenuView.findViewById(R.id.xiang);
         su   = (TextView) mMenuView.findViewById(R.id.su);
         chuan   = (TextView) mMenuView.findViewById(R.id.chuan);
         gui   = (TextView) mMenuView.findViewById(R.id.gui);
         qian    = (TextView) mMenuView.findViewById(R.id.qian);
         dian    = (TextView) mMenuView.findViewById(R.id.dian);
         gui2    = (TextView) mMenuView.findViewById(R.id.gui2);
         zang    = (TextView) mMenuView.findViewById(R.id.zang);
         gan2    = (TextView) mMenuView.findViewById(R.id.gan2);
         yue    = (TextView) mMenuView.findViewById(R.id.yue);
         min    = (TextView) mMenuView.findViewById(R.id.min);
         tai    = (TextView) mMenuView.findViewById(R.id.tai);
         qiong    = (TextView) mMenuView.findViewById(R.id.qiong);
         gang    = (TextView) mMenuView.findViewById(R.id.gang);
         yun    = (TextView) mMenuView.findViewById(R.id.yun);
         deleteAddress=(ImageView)mMenuView.findViewById(R.id.deleteAddress);
         jing.setOnClickListener(itemsOnClick);
         hu.setOnClickListener(itemsOnClick);
         e.setOnClickListener(itemsOnClick);
         zhe.setOnClickListener(itemsOnClick);
         jin.setOnClickListener(itemsOnClick);
         yu.setOnClickListener(itemsOnClick);
         hei.setOnClickListener(itemsOnClick);
         ji.setOnClickListener(itemsOnClick);
         liao.setOnClickListener(itemsOnClick);
         meng.setOnClickListener(itemsOnClick);
         ji2.setOnClickListener(itemsOnClick);
         xin.setOnClickListener(itemsOnClick);
         gan.setOnClickListener(itemsOnClick);
         qing.setOnClickListener(itemsOnClick);
         shan.setOnClickListener(itemsOnClick);
         ning.setOnClickListener(itemsOnClick);
         yu2.setOnClickListener(itemsOnClick);
         lu.setOnClickListener(itemsOnClick);
         jin2.setOnClickListener(itemsOnClick);
         wan.setOnClickListener(itemsOnClick);
         xiang.setOnClickListener(itemsOnClick);
         su.setOnClickListener(itemsOnClick);
         chuan.setOnClickListener(itemsOnClick);
         gui.setOnClickListener(itemsOnClick);
         qian.setOnClickListener(itemsOnClick);
         dian.setOnClickListener(itemsOnClick);
         gui2.setOnClickListener(itemsOnClick);
         zang.setOnClickListener(itemsOnClick);
         gan2.setOnClickListener(itemsOnClick);
         yue.setOnClickListener(itemsOnClick);
         min.setOnClickListener(itemsOnClick);
         tai.setOnClickListener(itemsOnClick);
         qiong.setOnClickListener(itemsOnClick);
         gang.setOnClickListener(itemsOnClick);
         yun.setOnClickListener(itemsOnClick);
         // The delete image gets the same listener as the text keys, so the listener must check
         // its id to treat it differently.
         deleteAddress.setOnClickListener(itemsOnClick);
         // 设置弹出窗体的View
         this.setContentView(mMenuView);
         // 设置弹出窗体的宽
         this.setWidth(LayoutParams.FILL_PARENT);
         // 设置弹出窗体的高
         this.setHeight(LayoutParams.WRAP_CONTENT);
         // 设置弹出窗体可获得焦点
       this.setFocusable(true);
        
         // 实例化一个白色的ColorDrawable
         ColorDrawable dw = new ColorDrawable(-1);
         // 设置弹出窗体的背景
         this.setBackgroundDrawable(dw);
        
         // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
         mMenuView.setOnTouchListener(new OnTouchListener() {
        
             @Override
             public boolean onTouch(View v, MotionEvent event) {
        
                 // getTop is measured from the panel's parent, which matches the frame of
                 // event.getY() when that parent is mMenuView. With the panel's top at 120 px, a
                 // release at y = 80 closes the popup, while a release at y = 200 lands on the
                 // panel and does nothing here.
                 int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                 int y=(int) event.getY();
                 // Only the lift of the finger is checked, so a drag that starts on the panel and
                 // ends above it still closes the popup, while a cancelled gesture does not.
                 if(event.getAction()==MotionEvent.ACTION_UP){
                     if(y<height){
                         dismiss();
                     }
                 }
                 // Returning true for every event consumes all touches that reach mMenuView
                 // itself, including those on parts of the panel that no child handles.
                 return true;
             }
         });
   
 	}

}
