package com.welrania.yancheng.activity;

import android.os.Bundle;

import com.amap.api.services.core.LatLonPoint;
import com.welrania.qt.mvp.ui.utils.NavigationUtils;

/**
 * Navigation to the point in the "endlat"/"endlng" extras, handed to a map app the way the current
 * version navigates.
 */
public class GPSNaviActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationUtils.navigate(this, new LatLonPoint(Double.parseDouble(getIntent().getStringExtra("endlat")),
                Double.parseDouble(getIntent().getStringExtra("endlng"))));
        finish();
    }
}
