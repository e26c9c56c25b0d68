/*
 * Creates a WebFragment for HomePage in onCreate and keeps it as the DrawerToFragment that
 * receives site URLs from drawer taps. Each tap then closes the drawer.
 */
package com.norsadex.mobile.nairasearch.ui;

import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.AdapterView;

import com.norsadex.mobile.nairasearch.R;
import com.norsadex.mobile.nairasearch.interfaces.DrawerToFragment;
import com.norsadex.mobile.nairasearch.model.NavigationMenuItem;
import com.norsadex.mobile.nairasearch.util.Util;

/**
 * Drawer style home: one web page in fragment_container, and the drawer's site list opens each
 * site in it.
 */
public class HomeActivity extends BaseActivity {
    DrawerToFragment drawerToFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebFragment fragment = WebFragment.newInstance(HomePage);
        // The fragment is held through the interface, so later taps reach the same page instead of
        // replacing the fragment.
        drawerToFragment = fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();

        // Row ids follow addItem: 0 is Home, and id i is the i-th Detail of Util.model.
        listItemWeb.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NavigationMenuItem item = (NavigationMenuItem) parent.getItemAtPosition(position);
                // Example: tapping the row with id 2 opens getDetails().get(1).getUrl(), the
                // second site. Id 0 never indexes the list.
                drawerToFragment.navActionClicked(item.id == 0
                        ? HomePage : Util.model.getDetails().get(item.id - 1).getUrl());
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        });
    }
}
