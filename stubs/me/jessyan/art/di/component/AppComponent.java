/*
 * Stand-in for the MVPArt framework: AppComponent under its plain name; the same type as a.a.a_2.
 */
package me.jessyan.art.di.component;

public interface AppComponent extends me.jessyan.art.a.a.a_2 {
}
