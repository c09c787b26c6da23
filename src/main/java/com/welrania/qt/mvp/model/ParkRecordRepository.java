/*
 * Stateless IModel: the constructor ignores its RepositoryManager, and onDestroy has nothing to
 * release.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class ParkRecordRepository implements IModel {

    public ParkRecordRepository(RepositoryManager manager) {
    }

    @Override
    public void onDestroy() {

    }
}
