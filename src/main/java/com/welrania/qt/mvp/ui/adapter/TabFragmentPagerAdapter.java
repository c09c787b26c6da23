/*
 * Adds no pages or behaviour; only forwards the FragmentManager to TicketPagerAdapter.
 */
package com.welrania.qt.mvp.ui.adapter;

import androidx.fragment.app.FragmentManager;

import com.welrania.qt.adapter.TicketPagerAdapter;

/**
 * 会员券页：点券、次券两个标签（同 TicketPagerAdapter）
 */
public class TabFragmentPagerAdapter extends TicketPagerAdapter {

    public TabFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
