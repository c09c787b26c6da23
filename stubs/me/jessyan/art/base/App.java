/*
 * Stand-in for the MVPArt framework (not served by any registry), written from this app's callers:
 * the App interface, which hands out the AppComponent.
 */
package me.jessyan.art.base;

public interface App {
    me.jessyan.art.di.component.AppComponent getAppComponent();
}
