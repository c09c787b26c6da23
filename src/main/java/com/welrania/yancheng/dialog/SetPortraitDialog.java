/*
 * Presents a bottom sheet with three choices (choose a photo, take one, or cancel) and reports
 * each tap to the SelectOperation given at construction. onCreate builds the view and registers
 * this dialog as the click listener of all three text views. show then pins the window to the
 * bottom edge at full width. The dialog never dismisses itself here; the callback receives the
 * dialog and decides whether to close it.
 */
package com.welrania.yancheng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyboardShortcutGroup;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.welrania.yancheng.R;
import com.welrania.yancheng.http.ServiceFactory;
import com.welrania.yancheng.http.UserService;

import java.util.List;

@SuppressWarnings("deprecation")
public class SetPortraitDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private TextView selectPhoto;
	private TextView takePhoto;
	private TextView cancel;
	/**
	 * Assigned to this in onCreate before init attaches the listeners, so every clickOperation
	 * call receives a non-null dialog.
	 */
	public SetPortraitDialog dialog;//自身引用
	private SelectOperation selectOperation;
	private UserService newService;
	public SetPortraitDialog(Context context,int themeResId,SelectOperation selectOperation) {
		super(context,themeResId);
		this.context = context;	
		this.selectOperation=selectOperation;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialog=this;
		
		newService = ServiceFactory.createNewService(UserService.class);
		init();
	}
	
	private void init(){
		
		
		 LayoutInflater    inflater    = LayoutInflater.from(context);

	     View              v           = inflater.inflate(R.layout.setportraitdialog, null);

	     selectPhoto=(TextView) v.findViewById(R.id.photo);
	     takePhoto=(TextView) v.findViewById(R.id.takePhoto);
	     cancel=(TextView) v.findViewById(R.id.cancel);
	     selectPhoto.setOnClickListener(this);
	     takePhoto.setOnClickListener(this);
	     cancel.setOnClickListener(this);
	     this.setContentView(v);
	}
	
	/**
	 * Attributes are changed after super.show, so the content set in onCreate is already in place.
	 * Zeroing the decor padding lets the full-width layout reach both screen edges.
	 */
	@Override
	public void show() {
		super.show();
		// 获取dialog的参数
		WindowManager.LayoutParams wl = this.getWindow().getAttributes();
		wl.gravity = Gravity.BOTTOM;
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
		this.getWindow().setAttributes(wl);
	}
	/**
	 * onClick passes 0 for the photo view, 1 for takePhoto and 2 for cancel; an implementation
	 * must branch on these codes.
	 */
	public interface SelectOperation{
		public void clickOperation(SetPortraitDialog dialog, int type);
	}
	@Override
	public void onClick(View v) {
		// A click from any view not listed falls through the switch without a callback.
		switch (v.getId()) {
			case R.id.photo:
				selectOperation.clickOperation(dialog, 0);
				break;
			case R.id.takePhoto:
				selectOperation.clickOperation(dialog, 1);
				break;
			case R.id.cancel:
				selectOperation.clickOperation(dialog, 2);
				break;

		}
		
	  }


	@Override
	public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {

	}
}
