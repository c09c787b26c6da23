/*
 * Stand-in for the MVPArt framework: IPresenter. The framework calls onDestroy() when the screen that
 * obtained the presenter is destroyed.
 */
package me.jessyan.art.mvp;

public interface IPresenter {
    void onDestroy();
}
