/*
 * Shows a focusable, full-width popup keypad from the carnumberpop_layout resource, with 36
 * tappable text views and one delete image. The constructor inflates the layout, finds each key by
 * id and attaches the caller's single click listener to all 37 views, so the caller tells keys
 * apart by the clicked view's id. Width follows the screen, height follows the content, and the
 * popup gets an opaque background. A touch listener on the inflated root closes the popup when a
 * finger lifts above the pop_layout panel.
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

public class CarNumberPopupWindow extends PopupWindow {
	
	/**
	 * Inflated root view. It is the popup's content and also the frame in which the touch listener
	 * compares the touch position with the panel's top.
	 */
	private View mMenuView;
	private TextView zero;
	private TextView one;
	private TextView two;
	private TextView three;
	private TextView four;
	private TextView five;
	private TextView six;
	private TextView seven;
	private TextView eight;
	private TextView nine;
	private TextView Q;
	private TextView W;
	private TextView E;
	/**
	 * Named Rr rather than R because a field called R would obscure the generated R class inside
	 * this class. The R.layout and R.id references would then resolve to the field and fail to
	 * compile.
	 */
	private TextView Rr;
	private TextView T;
	private TextView Y;
	private TextView U;
	private TextView I;
	private TextView O;
	private TextView P;
	private TextView A;
	private TextView S;
	private TextView D;
	private TextView F;
	private TextView G;
	private TextView H;
	private TextView J;
	private TextView K;
	private TextView L;
	private TextView Z;
	private TextView X;
	private TextView C;
	private TextView V;
	private TextView B;
	private TextView N;
	private TextView M;
	private ImageView deleteNumber;
	/**
	 * Every key and the delete image share the one listener passed here, so the listener must
	 * switch on the clicked view's id, and any state it holds is common to all keys.
	 */
	public CarNumberPopupWindow(Activity context,OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the layout root's own size attributes are dropped, so the popup size
        // comes only from setWidth and setHeight below.
        mMenuView = inflater.inflate(R.layout.carnumberpop_layout, null);
        // Each lookup must succeed. A missing id yields null, and the later setOnClickListener on
        // that field would throw a NullPointerException.
        zero=(TextView) mMenuView.findViewById(R.id.zero);
        one=(TextView) mMenuView.findViewById(R.id.one);
        two=(TextView) mMenuView.findViewById(R.id.two);
        three=(TextView) mMenuView.findViewById(R.id.three);
        four=(TextView) mMenuView.findViewById(R.id.four);
        five=(TextView) mMenuView.findViewById(R.id.five);
        six=(TextView) mMenuView.findViewById(R.id.six);
        seven=(TextView) mMenuView.findViewById(R.id.seven);
        eight=(TextView) mMenuView.findViewById(R.id.eight);
        nine=(TextView) mMenuView.findViewById(R.id.nine);
        Q=(TextView) mMenuView.findViewById(R.id.Q);
        W=(TextView) mMenuView.findViewById(R.id.W);
        E=(TextView) mMenuView.findViewById(R.id.E);
        // This is the one key whose field name differs from its id, because of the clash described
        // at the field.
        Rr=(TextView) mMenuView.findViewById(R.id.R);
        T=(TextView) mMenuView.findViewById(R.id.T);
        Y=(TextView) mMenuView.findViewById(R.id.Y);
        U=(TextView) mMenuView.findViewById(R.id.U);
        I=(TextView) mMenuView.findViewById(R.id.I);
        O=(TextView) mMenuView.findViewById(R.id.O);
        P=(TextView) mMenuView.findViewById(R.id.P);
        A=(TextView) mMenuView.findViewById(R.id.A);
        S=(TextView) mMenuView.findViewById(R.id.S);
        D=(TextView) mMenuView.findViewById(R.id.D);
        F=(TextView) mMenuView.findViewById(R.id.F);
        G=(TextView) mMenuView.findViewById(R.id.G);
        H=(TextView) mMenuView.findViewById(R.id.H);
        J=(TextView) mMenuView.findViewById(R.id.J);
        K=(TextView) mMenuView.findViewById(R.id.K);
        L=(TextView) mMenuView.findViewById(R.id.L);
        Z=(TextView) mMenuView.findViewById(R.id.Z);
        X=(TextView) mMenuView.findViewById(R.id.X);
        C=(TextView) mMenuView.findViewById(R.id.C);
        V=(TextView) mMenuView.findViewById(R.id.V);
        B=(TextView) mMenuView.findViewById(R.id.B);
        N=(TextView) mMenuView.findViewById(R.id.N);
        M=(TextView) mMenuView.findViewById(R.id.M);
        deleteNumber=(ImageView) mMenuView.findViewById(R.id.deleteNumber);
        zero.setOnClickListener(itemsOnClick);
        one.setOnClickListener(itemsOnClick);
        two.setOnClickListener(itemsOnClick);
        three.setOnClickListener(itemsOnClick);
        four.setOnClickListener(itemsOnClick);
        five.setOnClickListener(itemsOnClick);
        six.setOnClickListener(itemsOnClick);
        seven.setOnClickListener(itemsOnClick);
        eight.setOnClickListener(itemsOnClick);
        nine.setOnClickListener(itemsOnClick);
        Q.setOnClickListener(itemsOnClick);
        W.setOnClickListener(itemsOnClick);
        E.setOnClickListener(itemsOnClick);
        Rr.setOnClickListener(itemsOnClick);
        T.setOnClickListener(itemsOnClick);
        Y.setOnClickListener(itemsOnClick);
        U.setOnClickListener(itemsOnClick);
        I.setOnClickListener(itemsOnClick);
        O.setOnClickListener(itemsOnClick);
        P.setOnClickListener(itemsOnClick);
        A.setOnClickListener(itemsOnClick);
        S.setOnClickListener(itemsOnClick);
        D.setOnClickListener(itemsOnClick);
        F.setOnClickListener(itemsOnClick);
        G.setOnClickListener(itemsOnClick);
        H.setOnClickListener(itemsOnClick);
        J.setOnClickListener(itemsOnClick);
        K.setOnClickListener(itemsOnClick);
        L.setOnClickListener(itemsOnClick);
        Z.setOnClickListener(itemsOnClick);
        X.setOnClickListener(itemsOnClick);
        C.setOnClickListener(itemsOnClick);
        V.setOnClickListener(itemsOnClick);
        B.setOnClickListener(itemsOnClick);
        N.setOnClickListener(itemsOnClick);
        M.setOnClickListener(itemsOnClick);
        // The delete image is wired last but fires the same listener, which must recognise it by
        // id to remove a character instead of adding one.
        deleteNumber.setOnClickListener(itemsOnClick);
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
       
                // getTop is relative to the panel's parent, matching event.getY() when that parent
                // is mMenuView. With the panel top at 150 px, lifting at y = 90 dismisses, while
                // lifting at y = 300 leaves the popup open.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y=(int) event.getY();
                // Down and move events are ignored. Only the final lift decides, so where the
                // gesture ends counts, not where it began.
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                // Always returning true claims every touch that reaches the root, even ones inside
                // the panel that no key handles.
                return true;
            }
        });

}
}
