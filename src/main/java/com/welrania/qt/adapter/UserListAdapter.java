/*
 * Shows a list of User items through the framework's DefaultAdapter; each row uses one layout and
 * is bound by UserHolder.
 */
package com.welrania.qt.adapter;

import android.view.View;

import com.welrania.qt.user.holder.UserHolder;
import com.welrania.qt.mvp.model.entity.User;
import com.welrania.yancheng.R;

import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

public class UserListAdapter extends DefaultAdapter<User> {

    /**
     * The given list is handed to DefaultAdapter as the data source.
     */
    public UserListAdapter(List<User> infosList) {
        super(infosList);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Each row is item_user_list, held by a UserHolder.
        return R.layout.item_user_list;
    }

    @Override
    public BaseHolder<User> getHolder(View view, int viewType) {
        // viewType is ignored, so every row gets a UserHolder.
        return new UserHolder(view);
    }
}
