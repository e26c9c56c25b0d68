/*
 * Checks TabActivity after a splash start. Its tab strip replaces the single page, with Home and
 * one tab per site, and selecting a tab loads that site. The options list still works.
 */
package com.norsadex.mobile.nairasearch.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.norsadex.mobile.nairasearch.R;
import com.norsadex.mobile.nairasearch.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {
    @Test
    public void showsATabPerSiteAndItsPage() throws Exception {
        Launch.fromSplash(true);
        // tabStyle is set after the splash because the splash assigns it during the start.
        Util.tabStyle = "true";
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();

        assertEquals(View.VISIBLE, tabs.tab.getVisibility());
        assertEquals(View.GONE, tabs.fragmentContainer.getVisibility());
        // There are four tabs: Home at 0, then the stub's three sites, with the third at position
        // 3.
        assertEquals(4, tabs.tab.getTabCount());
        assertEquals("Home", tabs.tab.getTabAt(0).getText());
        assertEquals("Punch", tabs.tab.getTabAt(3).getText());
        tabs.tab.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tabs.viewPager.getCurrentItem());
        WebFragment page = (WebFragment) tabs.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":2");
        assertEquals("https://www.jumia.com.ng/", shadowOf(page.webview).getLastLoadedUrl());

        tabs.listItem.performItemClick(null, 1, 1);
        assertEquals("About Us", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
