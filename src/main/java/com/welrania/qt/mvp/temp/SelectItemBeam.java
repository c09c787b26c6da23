/*
 * Plain holder for one row of a multi-select list: a public name and index, plus a checked flag
 * that starts false and is toggled by SelectItemFragment.
 */
package com.welrania.qt.mvp.temp;

public class SelectItemBeam {

    public String mName;
    public int mIndex;
    private boolean checked;

    public SelectItemBeam(String mName, int mIndex) {
        this.mName = mName;
        this.mIndex = mIndex;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
