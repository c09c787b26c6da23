/*
 * Stand-in for the MVPArt framework: IPresenter under its plain name; the same contract as b_2.
 */
package me.jessyan.art.mvp;

public interface IPresenter extends b_2 {
}
