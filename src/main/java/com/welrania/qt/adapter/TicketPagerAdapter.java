/*
 * Backs a two-page pager of ticket fragments. TITLES fixes both the page count and the tab labels,
 * and getItem builds a new fragment for each index.
 */
package com.welrania.qt.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welrania.qt.mvp.ui.fragment.PointTicketFragment;
import com.welrania.qt.mvp.ui.fragment.TimeStampstFragment;

public class TicketPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"点券", "次券"};

    public TicketPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 occur, because getCount returns the length of TITLES; the null
        // return is reached only if TITLES gains an entry without a matching case.
        switch(position) {
            case 0:
                return PointTicketFragment.newInstance();
            case 1:
                return TimeStampstFragment.newInstance();
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
