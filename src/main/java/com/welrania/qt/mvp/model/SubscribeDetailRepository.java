/*
 * Empty IModel: the constructor ignores its RepositoryManager argument entirely, and onDestroy has
 * nothing to release.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class SubscribeDetailRepository implements IModel {

    public SubscribeDetailRepository(RepositoryManager manager) {
    }

    @Override
    public void onDestroy() {

    }
}
