package com.welrania.qt.adapter;

import android.view.View;

import com.welrania.qt.user.holder.UserHolder;
import com.welrania.qt.mvp.model.entity.User;

import java.util.List;

import me.jessyan.art.base.c_2;
import me.jessyan.art.base.d_2;

public class UserListAdapter extends d_2<User> {

    public UserListAdapter(List<User> infosList) {
        super(infosList);
    }

    @Override
    public int getLayoutId(int viewType) {
        // No layout id is given here. Each row holder is a UserHolder built around the view it is
        // passed.
        return 0;
    }

    @Override
    public c_2<User> a(View view, int viewType) {
        return new UserHolder(view);
    }
}
