/*
 * Shared base screen for the app's activities. onCreate hides the title bar, keeps the screen on,
 * records screen size and density, builds the UserService instance and starts the analytics and
 * push agents, so subclasses must call super.onCreate before setContentView and before using
 * newService, mContext or the screen fields. It then offers helpers: one reused toast, a progress
 * dialog tracked in mProgressDialog whose cancel listener can also cancel an AsyncTask, popups
 * tracked in mPopupwindow, keyboard hiding, bitmap cleanup, a looping recording animation, and
 * direct calls and SMS. Dialog and popup helpers keep only the latest instance, which the close
 * methods act on.
 */
package com.welrania.yancheng.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.telephony.SmsManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.welrania.yancheng.http.ServiceFactory;
import com.welrania.yancheng.http.UserService;
import com.welrania.yancheng.utils.ImageUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BaseActivity extends FragmentActivity {

	/**
	 * Latest popup created by any showPopWindow overload; closePopWindow() dismisses only this
	 * one, so an earlier popup left open can only be closed through its own reference.
	 */
	public PopupWindow mPopupwindow;
	/**
	 * Root view inflated for the latest popup, kept so subclasses can find its child views after
	 * showing it.
	 */
	public View vPopupWindow;
	protected LinearLayout mMoreLayout;
	/**
	 * One progress dialog reference per activity, so it goes with the activity, and a close or
	 * replace affects only the dialog this activity opened.
	 */
	protected ProgressDialog mProgressDialog;
	protected TextView mMoreText;
	protected int mSelectId = -1;
	// 上一个选择的ID
	protected static boolean mIsMidea = false;
	protected AnimationDrawable anim = null;// 首页录音按钮帧动画
	protected String mKeyword = "";
	/**
	 * One toast reused by every showToast overload, so quick successive calls replace the text
	 * already on screen instead of queueing several toasts.
	 */
	private Toast mToast = null;
	/**
	 * 界面高度
	 */
	protected int nowHeigth;
	/**
	 * 界面宽度
	 */
	protected int nowWidth;
	/**
	 * 屏幕密度
	 */
	protected float nowDensity;

	protected Dialog mLoadingDialog;

	protected View mLoadingDialogContentView;

	protected SharedPreferences sp;

	private AlertDialog.Builder builder;

	int mSingleChoiceID = -1;

	/** 服务类 */

	protected UserService newService;

	protected Context mContext;

	protected Activity mActivity;

	/**
	 * Steps run in this order because the window feature request in setNoTitle must come before
	 * any content is set, and subclasses set their content after this returns; newService,
	 * mContext and the screen size fields are ready only once super.onCreate has run.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("login", "-->2onCreate BaseActivity");
		setNoTitle();
		mContext = this;
		mActivity = this;
		getHWScreen();
		newService = ServiceFactory
				.createNewService(UserService.class);
		ImageUtil.init(this);

		// 友盟
		MobclickAgent.setDebugMode(true);
		// Activity duration tracking is switched off here, while onResume and onPause below still
		// report each screen to the analytics agent.
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.setScenarioType(this,
				MobclickAgent.EScenarioType.E_UM_NORMAL);

		// Runs for every screen that extends this class, so the push agent is told of each start.
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
	}

	private void setNoTitle() {
		// 保持屏幕常亮 去掉标题栏
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
				LayoutParams.FLAG_KEEP_SCREEN_ON);
		// requestWindowFeature throws if called after content has been added, which is why
		// onCreate calls this before a subclass's setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * 测量当前屏幕分辩率
	 */
	private void getHWScreen() {
		DisplayMetrics dm = new DisplayMetrics();
		// Values are physical pixels of the default display, read once in onCreate and not updated
		// afterwards.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		nowWidth = dm.widthPixels;
		nowHeigth = dm.heightPixels;
		nowDensity = dm.density;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}

	/**
	 * The context matters only on the first call, when the toast is created; later calls ignore it
	 * and only swap the text.
	 */
	public void showToast(CharSequence text, Context context) {
		if (mToast == null) {
			mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(text);
		}
		mToast.show();
	}

	protected void showToast(String text, Context context) {
		if (mToast == null) {
			mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(text);
		}
		mToast.show();
	}

	/**
	 * Creates the toast with the application context but looks the string up through the given
	 * context; once mToast exists only the text changes.
	 */
	public void showToast(int resId, Context context) {
		if (mToast == null) {
			mToast = Toast.makeText(getApplicationContext(), context
					.getResources().getString(resId), Toast.LENGTH_SHORT);
		} else {
			mToast.setText(context.getResources().getString(resId));
		}
		mToast.show();
	}

	/**
	 * Unlike the other overloads this also resets the duration of the reused toast, so a later
	 * call without a length keeps whatever duration was last set here.
	 */
	protected void showToast(int resId, Context context, int length) {
		if (mToast == null) {
			mToast = Toast.makeText(context,
					context.getResources().getString(resId), length);
		} else {
			mToast.setText(context.getResources().getString(resId));
			mToast.setDuration(length);
		}
		mToast.show();
	}

	/**
	 * Each call builds a fresh dialog and stores it in mProgressDialog, which setMessage,
	 * closeProgressDialog and the 15-second timer then act on; isDismiss decides both whether back
	 * cancels it and whether the cancel listener dismisses it and cancels the task.
	 */
	public ProgressDialog getProgressDialog(String message, Context context,
											AsyncTask<?, ?, ?> task, boolean isDismiss) {
		ProgressDialog progressDialog = new ProgressDialog(context,
				ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(isDismiss);
		progressDialog.setOnCancelListener(new LoadingDialogCancelListener(task,
				isDismiss));
		mProgressDialog = progressDialog;
		return mProgressDialog;
	}

	/**
	 * Only updates an existing dialog and does nothing when there is none; the new listener makes
	 * a later cancel stop this task instead of the one given when the dialog was created.
	 */
	public void setMessage(String message, AsyncTask<?, ?, ?> task,
						   boolean isDismiss) {
		if (mProgressDialog != null) {
			mProgressDialog.setOnCancelListener(new LoadingDialogCancelListener(
					task, isDismiss));
			mProgressDialog.setMessage(message);
		}
	}

	public void setMessage(int message, AsyncTask<?, ?, ?> task,
						   boolean isDismiss) {
		if (mProgressDialog != null) {
			mProgressDialog.setOnCancelListener(new LoadingDialogCancelListener(
					task, isDismiss));
			mProgressDialog.setMessage(getString(message));
		}
	}

	/**
	 * Reuses the current dialog when there is one, dismissing it first so it can be shown again
	 * with the new title; a newly created dialog gets a listener with no task, so cancelling only
	 * closes it and clears mProgressDialog.
	 */
	public void showProgressDialog(String title, String message) {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(mContext,
					ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
			mProgressDialog.setOnCancelListener(new LoadingDialogCancelListener(null, true));
		} else
			mProgressDialog.dismiss();
		mProgressDialog.setTitle(title);
		mProgressDialog.setMessage(message);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setCancelable(true);
		mProgressDialog.show();
	}

	/**
	 * 弹出等待框
	 *
	 * @param message
	 * @param context
	 * @param task
	 */
	public void showProgressDialog(String message, Context context,
								   AsyncTask<?, ?, ?> task, boolean isDismiss) {
		ProgressDialog progressDialog = getProgressDialog(message, context,
				task, isDismiss);
		progressDialog.show();
	}

	/**
	 * 弹出等待框，15秒后自动关闭
	 *
	 * @param messageId
	 * @param context
	 * @param task
	 */
	public void showProgressDialog(int messageId, Context context,
								   AsyncTask<?, ?, ?> task, boolean isDismiss) {
		final ProgressDialog progressDialog = getProgressDialog(messageId, context,
				task, isDismiss);
		progressDialog.show();
		// new Handler() binds to the calling thread's looper, so this overload has to be called
		// from a thread that has one, normally the main thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The identity check skips the close when the dialog was already closed or
				// replaced, e.g. a second dialog opened at 10 s is not closed when the first
				// dialog's timer fires at 15 s.
				if (progressDialog == mProgressDialog)
					closeProgressDialog();
			}
		}, 15000);
	}

	/**
	 * 获取等待框
	 *
	 * @param messageId
	 * @param context
	 * @param task
	 * @param isDismiss
	 * @return
	 */
	public ProgressDialog getProgressDialog(int messageId, Context context,
											AsyncTask<?, ?, ?> task, boolean isDismiss) {
		return getProgressDialog(getString(messageId), context, task, isDismiss);
	}

	/**
	 * Cancel handler for every progress dialog; it clears mProgressDialog only when the cancelled
	 * dialog is still the current one, so cancelling an old dialog never drops a newer reference.
	 */
	class LoadingDialogCancelListener implements DialogInterface.OnCancelListener {
		AsyncTask<?, ?, ?> task;
		boolean isDismiss = true;

		LoadingDialogCancelListener(AsyncTask<?, ?, ?> task, boolean isDismiss) {
			this.task = task;
			this.isDismiss = isDismiss;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			if (dialog == mProgressDialog)
				mProgressDialog = null;
			if (isDismiss) {
				dialog.dismiss();
				// Only a task still running is cancelled, with interruption allowed; a pending or
				// finished task is left alone, and any exception from cancel is ignored.
				if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
					try {
						task.cancel(true);
					} catch (Exception e) {
					}
				}
			}
		}
	}

	/**
	 * 弹出框
	 *
	 * @param ResId
	 *            弹出的View的id
	 * @param v
	 *            pop挂载的目标View
	 * @param xoff
	 *            父View水平偏移多少个像素
	 * @param yoff
	 *            父View重直偏移多少个像素
	 * @param isCenter
	 *            是否居中显示
	 */
	public void showPopWindow(int ResId, View v, int xoff, int yoff,
							  boolean isCenter) {
		// 获得弹出window的布局
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null root the inflated layout's own size params are dropped, so the popup size
		// comes from the width and height passed to PopupWindow below.
		vPopupWindow = inflater.inflate(ResId, null, true);
		// 对于pop的宽高都是自适应的，但是要给pop加一个动画效果，也就是在显示的时候，背景不是很突兀，首先是需要设置pop的背景
		mPopupwindow = new PopupWindow(vPopupWindow,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// A non-null background together with focusable lets touches outside the popup and the
		// back key dismiss it.
		mPopupwindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupwindow.setFocusable(true);
		// 动画效果
		mPopupwindow
				.setAnimationStyle(android.R.style.Animation_Dialog);
		// Offsets apply only to the drop-down placement; the centered branch ignores xoff and
		// yoff.
		if (!isCenter) {
			mPopupwindow.showAsDropDown(v, xoff, yoff);
		} else {
			mPopupwindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * 弹出框
	 *
	 * @param ResId
	 *            弹出的View的id
	 * @param v
	 *            pop挂载的目标View
	 * @param xoff
	 *            父View水平偏移多少个像素
	 * @param yoff
	 *            父View重直偏移多少个像素
	 * @param isCenter
	 *            是否居中显示
	 * @param resId
	 *            动画样式
	 */
	public void showPopWindow(int ResId, View v, int xoff, int yoff,
							  boolean isCenter, int resId) {
		// 获得弹出window的布局
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vPopupWindow = inflater.inflate(ResId, null, true);
		// 对于pop的宽高都是自适应的，但是要给pop加一个动画效果，也就是在显示的时候，背景不是很突兀，首先是需要设置pop的背景
		mPopupwindow = new PopupWindow(vPopupWindow,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mPopupwindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupwindow.setFocusable(true);
		// 动画效果
		mPopupwindow.setAnimationStyle(resId);
		if (!isCenter) {
			mPopupwindow.showAsDropDown(v, xoff, yoff);
		} else {
			mPopupwindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * 弹出框
	 *
	 * @param ResId
	 *            弹出的View的id
	 * @param v
	 *            pop挂载的目标View
	 */
	public void showPopWindow(int ResId, View v) {
		// 获得弹出window的布局
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vPopupWindow = inflater.inflate(ResId, null, true);
		// The semi-transparent black fills the whole screen, since this popup is MATCH_PARENT in
		// both directions.
		vPopupWindow.setBackgroundColor(Color.parseColor("#b0000000"));
		// Taps on the dimmed area close the popup; taps on child views that handle clicks
		// themselves do not reach this listener.
		vPopupWindow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				closePopWindow();
			}
		});
		// 要给pop加动画效果，让显示时背景不突兀，需要先设置pop的背景
		mPopupwindow = new PopupWindow(vPopupWindow, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		mPopupwindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupwindow.setFocusable(true);
		// 动画效果
		mPopupwindow
				.setAnimationStyle(android.R.style.Animation_Dialog);
		mPopupwindow.showAtLocation(v, Gravity.CENTER, 0, 0);
	}

	/**
	 * 弹出框
	 *
	 * @param ResId
	 *            弹出的View的id
	 * @param v
	 *            pop挂载的目标View
	 * @param xoff
	 *            父View水平偏移多少个像素
	 * @param yoff
	 *            父View重直偏移多少个像素
	 */
	public void showPopWindow(int ResId, View v, int xoff, int yoff) {
		// 获得弹出window的布局
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Uses this activity instead of mContext for the inflater; after onCreate both refer to
		// the same object.
		vPopupWindow = inflater.inflate(ResId, null, true);
		// 要给pop加动画效果，让显示时背景不突兀，需要先设置pop的背景
		mPopupwindow = new PopupWindow(vPopupWindow, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		mPopupwindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupwindow.setFocusable(true);
		// 动画效果
		mPopupwindow
				.setAnimationStyle(android.R.style.Animation_Dialog);
		mPopupwindow.showAsDropDown(v, xoff, yoff);
	}

	/**
	 * 关闭弹出框
	 */
	protected void closePopWindow() {
		// A popup never shown or already dismissed is left alone; the references are kept, so
		// mPopupwindow and vPopupWindow still point at the last popup after closing.
		if (mPopupwindow != null && mPopupwindow.isShowing()) {
			mPopupwindow.dismiss();
		}
	}

	public void closePopWindow(PopupWindow pop) {
		// vPopupWindow只是获得弹出框的布局，而不是弹出框
		if (pop != null && pop.isShowing()) {
			pop.dismiss();
		}
	}

	/**
	 * Exceptions from dismiss, such as when the window is already gone, are swallowed; a dialog
	 * that is not showing keeps its reference.
	 */
	public void closeLoadingDialog() {
		try {
			if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
				mLoadingDialog = null;
			}
		} catch (Exception e) {
		}
	}
	/**
	 * 关闭加载等待框
	 */
	public void closeProgressDialog() {
		try {
			// Clearing mProgressDialog after dismiss makes the next showProgressDialog(title,
			// message) create a new dialog, and keeps a pending 15-second timer from matching a
			// later dialog.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		} catch (Exception e) {
		}
	}

	public void hideSoftKeyWord(EditText edit) {// 由activity 调用
		if (edit != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
		}
	}

	/** 首次绘制时启动帧动画 */
	class LoadingDialogAnimImgPreDrawListener implements
			ViewTreeObserver.OnPreDrawListener {
		/**
		 * Starts the animation once, on the first frame drawn, and is a no-op afterwards;
		 * returning true never cancels a draw.
		 */
		boolean isFirstDraw = true;
		AnimationDrawable animDrawable;

		LoadingDialogAnimImgPreDrawListener(AnimationDrawable animDrawable) {
			this.animDrawable = animDrawable;
		}

		@Override
		public boolean onPreDraw() {
			if (isFirstDraw && animDrawable != null) {
				animDrawable.start();
				isFirstDraw = false;
			}
			return true;
		}
	}

	/**
	 * 将TextView中的字体设置成粗体
	 *
	 * @param tv
	 *            TextView对象
	 */
	public void setTextStyle(TextView tv) {
		tv.getPaint().setFakeBoldText(true);
	}

	/**
	 * 录音抬起手刷新EditView
	 *
	 * @param editText
	 * @param builder
	 */
	public void refreshEditAfterRecord2(EditText editText, String builder,
										int length) {

		// Cuts the text to at most length characters and puts the cursor at its end, e.g. "abcdef"
		// with length 4 shows "abcd" with the cursor at 4; a negative length makes substring
		// throw.
		String str = builder;
		if (builder.length() > length) {
			str = builder.substring(0, length);
		}

		editText.setText(str);
		editText.setSelection(str.length());
	}

	/**
	 * Recycles each non-null bitmap and removes every entry through the iterator, so the map ends
	 * empty without a ConcurrentModificationException; the bitmaps must not be drawn anywhere once
	 * this runs.
	 */
	protected void clearBitmapMap(Map<?, Bitmap> bmMap) {
		if (bmMap != null && !bmMap.isEmpty()) {
			Iterator<Bitmap> iterator = bmMap.values().iterator();
			while (iterator.hasNext()) {
				Bitmap bm = iterator.next();
				if (bm != null) {
					bm.recycle();
				}
				iterator.remove();
			}
		}
	}

	/**
	 * Names are resolved to drawable ids at runtime in the given context's package; a missing name
	 * gives id 0 and getDrawable then throws. The order 1,3,4,3,5,6,4,5,6,7,9,10,11,7,3 gives 15
	 * frames of 100 ms, so one loop lasts 1.5 s and repeats until stopped.
	 */
	public AnimationDrawable getAnimationDrawable(Context mContext) {
		final AnimationDrawable animationDrawable = new AnimationDrawable();
		int id01 = getResources().getIdentifier("record_image1",
				"drawable", mContext.getPackageName());
		int id03 = getResources().getIdentifier("record_image3",
				"drawable", mContext.getPackageName());
		int id04 = getResources().getIdentifier("record_image4",
				"drawable", mContext.getPackageName());
		int id05 = getResources().getIdentifier("record_image5",
				"drawable", mContext.getPackageName());
		int id06 = getResources().getIdentifier("record_image6",
				"drawable", mContext.getPackageName());
		int id07 = getResources().getIdentifier("record_image7",
				"drawable", mContext.getPackageName());
		int id09 = getResources().getIdentifier("record_image9",
				"drawable", mContext.getPackageName());
		int id10 = getResources().getIdentifier("record_image10",
				"drawable", mContext.getPackageName());
		int id11 = getResources().getIdentifier("record_image11",
				"drawable", mContext.getPackageName());
		animationDrawable.addFrame(getResources().getDrawable(id01), 100);
		animationDrawable.addFrame(getResources().getDrawable(id03), 100);
		animationDrawable.addFrame(getResources().getDrawable(id04), 100);
		animationDrawable.addFrame(getResources().getDrawable(id03), 100);
		animationDrawable.addFrame(getResources().getDrawable(id05), 100);
		animationDrawable.addFrame(getResources().getDrawable(id06), 100);
		animationDrawable.addFrame(getResources().getDrawable(id04), 100);
		animationDrawable.addFrame(getResources().getDrawable(id05), 100);
		animationDrawable.addFrame(getResources().getDrawable(id06), 100);
		animationDrawable.addFrame(getResources().getDrawable(id07), 100);
		animationDrawable.addFrame(getResources().getDrawable(id09), 100);
		animationDrawable.addFrame(getResources().getDrawable(id10), 100);
		animationDrawable.addFrame(getResources().getDrawable(id11), 100);
		animationDrawable.addFrame(getResources().getDrawable(id07), 100);
		animationDrawable.addFrame(getResources().getDrawable(id03), 100);

		animationDrawable.setOneShot(false);
		return animationDrawable;
	}

	/**
	 * Builds the same call intent as callClientOffLine but is reachable only from this class.
	 */
	private void callColleagueOffLine(String num) {
		Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + num));
		startActivity(intent);
	}

	/**
	 * ACTION_CALL places the call directly without the dialer confirming it and needs the
	 * CALL_PHONE permission; without it startActivity throws a SecurityException.
	 */
	public void callClientOffLine(String num) {
		Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + num));
		startActivity(intent);
	}

	/**
	 * 发送短信通知
	 *
	 * @param num
	 * @param content
	 */
	public void smsOffLine(String num, String content) {
		// divideMessage splits content into pieces that each fit one SMS, and each piece goes out
		// as its own message to the number with a fixed prefix; no sent or delivery intents are
		// given, so the outcome is never reported.
		SmsManager smsManager = SmsManager.getDefault();
		List<String> conter2 = smsManager.divideMessage(content);
		for (Iterator<String> iterator = conter2.iterator(); iterator.hasNext(); ) {
			String senconter = iterator.next();
			smsManager.sendTextMessage("106901911" + num, null, senconter,
					null, null);

		}
	}

}
