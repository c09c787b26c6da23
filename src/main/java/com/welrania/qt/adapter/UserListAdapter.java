package com.welrania.qt.adapter;

import android.view.View;

import com.welrania.qt.user.holder.UserHolder;
import com.welrania.qt.mvp.model.entity.User;
import com.welrania.yancheng.R;

import java.util.List;

import me.jessyan.art.base.c_2;
import me.jessyan.art.base.d_2;

public class UserListAdapter extends d_2<User> {

    public UserListAdapter(List<User> infosList) {
        super(infosList);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Each row is item_user_list, held by a UserHolder.
        return R.layout.item_user_list;
    }

    @Override
    public c_2<User> a(View view, int viewType) {
        return new UserHolder(view);
    }
}
