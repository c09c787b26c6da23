/*
 * Stateless IModel: the RepositoryManager passed in is discarded right away, and onDestroy has
 * nothing to release.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class SubscribePilesDetailRepository implements IModel {

    public SubscribePilesDetailRepository(RepositoryManager manager) {
    }

    @Override
    public void onDestroy() {

    }
}
