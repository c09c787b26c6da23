/*
 * Empty IModel: the constructor discards its RepositoryManager, and onDestroy has nothing to
 * release.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class BillApplyRepository implements IModel {

    public BillApplyRepository(RepositoryManager manager) {
    }

    @Override
    public void onDestroy() {

    }
}
