/*
 * Shows the invoice application layout only, with no listeners and no data loading.
 */
package com.welrania.yancheng.activity;

import android.os.Bundle;

import com.welrania.yancheng.R;

/**
 * 发票申领
 */
public class InvoiceGetActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoicegetactivity);
    }
}
