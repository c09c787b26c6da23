/*
 * Shows a ParkBean's rules text in a dialog built from the rulesdialog layout when onCreate runs,
 * with a close icon that dismisses it.
 */
package com.welrania.yancheng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrania.yancheng.R;
import com.welrania.yancheng.entity.ParkBean;
import com.welrania.yancheng.utils.StringUtil;

public class RulesDialog extends Dialog {
	
	/**
	 * The constructor replaces this default with the bean it receives, and init reads rules from
	 * that bean, so the caller must pass a non-null bean.
	 */
	private ParkBean parkBean= new ParkBean();
	private Context context;

	public RulesDialog(Context context,int themeResId, ParkBean parkBean){
		super(context,themeResId);
		this.context = context;	
		this.parkBean = parkBean;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	
	private void init(){
		View view=LayoutInflater.from(context).inflate(R.layout.rulesdialog, null);
		ImageView close=(ImageView) view.findViewById(R.id.close);
		TextView rules=(TextView) view.findViewById(R.id.rules);
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				RulesDialog.this.dismiss();
			}
		});
		// When the bean's rules fail StringUtil.isNotEmpty, a fixed rate text is shown instead, so
		// the view never stays blank.
		if(StringUtil.isNotEmpty(parkBean.getRules())){
			rules.setText(parkBean.getRules());
		}else{
			rules.setText("3元/2小时");
		}
		// Set after the listener and text are wired, so the dialog receives a fully prepared view.
		this.setContentView(view);
	}
}
