/*
 * Connects CarAuthenticationActivity's annotated fields to its layout. The constructor finds each
 * view by id in source, casts it to the field's type and assigns it. It also attaches a click
 * listener to each of the two photo views and the submit button, and the listener forwards the
 * click to onViewClicked. Those three views are also kept here so that unbind can later detach
 * their listeners. unbind nulls every field it set and clears the target, so it can run only once
 * per binding.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class CarAuthenticationActivity_ViewBinding implements Unbinder {
	/**
	 * The bound activity. It becomes null after unbind, which is how a second unbind is detected.
	 */
	private CarAuthenticationActivity target;

	private View viewImgPhoto01;
	private View viewImgPhoto02;
	private View viewTvSure;

	/**
	 * findRequiredView and castView throw when an id is missing or the view has another type, so
	 * the layout must contain every id used here.
	 */
	public CarAuthenticationActivity_ViewBinding(final CarAuthenticationActivity target, View source) {
		this.target = target;

		View view;
		target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
		target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", SuperTextView.class);
		target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", SuperTextView.class);
		target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
		target.etCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'etCarNumber'", EditText.class);
		target.tempTv01 = Utils.findRequiredViewAsType(source, R.id.temp_tv01, "field 'tempTv01'", TextView.class);
		view = Utils.findRequiredView(source, R.id.img_photo01, "field 'imgPhoto01' and method 'onViewClicked'");
		target.imgPhoto01 = Utils.castView(view, R.id.img_photo01, "field 'imgPhoto01'", ImageView.class);
		viewImgPhoto01 = view;
		// ButterKnife's DebouncingOnClickListener ignores clicks that arrive while an earlier
		// click is still being processed, which keeps one tap from starting two permission
		// requests or two dialogs.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_photo02, "field 'imgPhoto02' and method 'onViewClicked'");
		target.imgPhoto02 = Utils.castView(view, R.id.img_photo02, "field 'imgPhoto02'", ImageView.class);
		viewImgPhoto02 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
		target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", SuperButton.class);
		viewTvSure = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		CarAuthenticationActivity target = this.target;
		// A second call throws instead of silently touching fields that are already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titlebar = null;
		target.tvCarNum = null;
		target.tvCarType = null;
		target.etName = null;
		target.etCarNumber = null;
		target.tempTv01 = null;
		target.imgPhoto01 = null;
		target.imgPhoto02 = null;
		target.tvSure = null;

		// Detaches the click listeners so the views no longer hold a reference to the activity
		// through them.
		viewImgPhoto01.setOnClickListener(null);
		viewImgPhoto01 = null;
		viewImgPhoto02.setOnClickListener(null);
		viewImgPhoto02 = null;
		viewTvSure.setOnClickListener(null);
		viewTvSure = null;
	}
}
