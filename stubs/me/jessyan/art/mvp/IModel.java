/*
 * Stand-in for the MVPArt framework: IModel, the model (repository) a BasePresenter holds.
 */
package me.jessyan.art.mvp;

public interface IModel {
    void onDestroy();
}
