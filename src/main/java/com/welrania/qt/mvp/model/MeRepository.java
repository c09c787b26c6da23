/*
 * Empty IModel: the RepositoryManager is ignored, and onDestroy has nothing to release.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class MeRepository implements IModel {

    public MeRepository(RepositoryManager manager) {
    }

    @Override
    public void onDestroy() {

    }
}
