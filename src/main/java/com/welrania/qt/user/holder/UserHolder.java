/*
 * Binds a User to a list row by setting the row view's text to the user's id, converted with
 * String.valueOf. The constructor obtains the app component from the view's context.
 */
package com.welrania.qt.user.holder;

import android.view.View;
import android.widget.TextView;

import com.welrania.qt.mvp.model.entity.User;

import me.jessyan.art.base.BaseHolder;

public class UserHolder extends BaseHolder<User> {
    private me.jessyan.art.di.component.AppComponent mImageLoader;

    public UserHolder(View itemView) {
        super(itemView);
        mImageLoader = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(itemView.getContext());
        mImageLoader.imageLoader();
    }

    @Override
    protected void onRelease() {

    }

    /**
     * itemView must itself be a TextView, since any other view type makes the cast throw
     * ClassCastException.
     */
    @Override
    public void setData(User data, int position) {
        ((TextView) itemView).setText(String.valueOf(data.getId()));
    }
}
