/*
 * Empty IModel: the RepositoryManager is discarded at construction, and onDestroy has nothing to
 * release.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class ReportRepository implements IModel {

    public ReportRepository(RepositoryManager manager) {
    }

    @Override
    public void onDestroy() {

    }
}
