package com.welrania.yancheng.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrania.yancheng.R;

/**
 * 增值服务 tab of MainActivity. The current version has this service still in development, so the
 * tab only says so.
 */
public class IncrementServiceFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.incrementservicefragment, container, false);
    }
}
