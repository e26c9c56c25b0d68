/*
 * Collects Home plus each site of Util.model into two index-aligned lists. A FragmentPagerAdapter
 * serves them as one WebFragment per position, and the tab strip is then linked to the pager.
 */
package com.norsadex.mobile.nairasearch.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.norsadex.mobile.nairasearch.model.Detail;
import com.norsadex.mobile.nairasearch.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab style home: a web page per site in view_pager, Home first, each tab titled with its site.
 */
public class TabActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> titles = new ArrayList<>();
        final List<String> urls = new ArrayList<>();
        titles.add("Home");
        urls.add(HomePage);
        // Without a model only the Home tab exists. With three sites, positions 0 to 3 give Home
        // and then the three sites in order.
        if (Util.model != null) {
            for (Detail detail : Util.model.getDetails()) {
                titles.add(detail.getTitle());
                urls.add(detail.getUrl());
            }
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The pager calls getItem only for positions it has no fragment for yet, so each
                // page is built once while its fragment is kept.
                return WebFragment.newInstance(urls.get(position));
            }

            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        tab.setupWithViewPager(viewPager);
    }
}
