/*
 * Stateless model: the RepositoryManager passed in is not kept, and onDestroy does nothing.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class ArrearsPayRepository implements IModel {

    public ArrearsPayRepository(RepositoryManager manager) {
    }

    @Override
    public void onDestroy() {

    }
}
