/*
 * Stateless IModel: the constructor does not keep its RepositoryManager, and onDestroy does
 * nothing.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class RecordRepository implements IModel {

    public RecordRepository(RepositoryManager manager) {
    }

    @Override
    public void onDestroy() {

    }
}
