/*
 * Supplies two pages for a parking-record pager, road records at position 0 and parking-lot
 * records at position 1, with tab titles taken from the titles array.
 */
package com.welrania.qt.mvp.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welrania.qt.mvp.ui.fragment.ParkLotFragment;
import com.welrania.qt.mvp.ui.fragment.RoadParkFragment;

public class ParkingRecordPagerAdapter extends FragmentPagerAdapter {
    /**
     * getCount and getPageTitle both read this array, so its order and length must stay in step
     * with the cases in getItem.
     */
    private static final String[] titles = new String[]{"道路", "停车场"};

    public ParkingRecordPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int postion) {
        switch (postion) {
            case 0:
                return RoadParkFragment.newInstance();
            case 1:
                return ParkLotFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
