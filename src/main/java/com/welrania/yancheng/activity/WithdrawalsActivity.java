package com.welrania.yancheng.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrania.yancheng.R;

/**
 * 提现, opened from MyBalanceActivity. The server has no withdrawal service, so the screen holds only
 * its title and back button.
 */
public class WithdrawalsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdrawalsactivity);
        ((TextView) findViewById(R.id.title)).setText("提现");
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
