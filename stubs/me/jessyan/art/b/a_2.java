/*
 * Stand-in for the MVPArt framework: the code also calls ArtUtils by this name.
 */
package me.jessyan.art.b;

public final class a_2 extends me.jessyan.art.c.a_2 {
    private a_2() {
    }
}
