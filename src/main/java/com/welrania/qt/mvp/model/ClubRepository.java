/*
 * Empty IModel: the constructor ignores its RepositoryManager, and onDestroy does nothing at all.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class ClubRepository implements IModel {

    public ClubRepository(RepositoryManager manager) {
    }

    @Override
    public void onDestroy() {

    }
}
