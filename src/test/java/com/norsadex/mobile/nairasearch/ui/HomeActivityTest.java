/*
 * Checks HomeActivity after a real splash start against the stub server: the drawer's site rows
 * and option rows, loading a tapped site, each option's dialog or Intent, and the theme colours
 * taken from stored settings. webFragment finds the page the activity placed in
 * fragment_container.
 */
package com.norsadex.mobile.nairasearch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.GravityCompat;

import com.norsadex.mobile.nairasearch.R;
import com.norsadex.mobile.nairasearch.model.NavigationMenuItem;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    static WebFragment webFragment(HomeActivity home) {
        return (WebFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void drawerListsTheSitesAndOpensOneInTheWebView() throws Exception {
        HomeActivity home = Launch.home();
        // The four rows are Home plus the stub's three sites, so row 2 is the second site.
        assertEquals(4, home.listItemWeb.getAdapter().getCount());
        assertEquals("Home", ((NavigationMenuItem) home.listItemWeb.getAdapter().getItem(0)).title);
        assertEquals("Jumia", ((NavigationMenuItem) home.listItemWeb.getAdapter().getItem(2)).title);
        // The seven option rows are used below as positions 0 to 6: settings, about, phone, email,
        // rate, share and exit.
        assertEquals(7, home.listItem.getAdapter().getCount());
        assertEquals("https://www.google.com/", shadowOf(webFragment(home).webview).getLastLoadedUrl());

        // Opening without animation makes the drawer open at once, and the toolbar title changes
        // to Options while it is open.
        home.drawerLayout.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Options", home.getSupportActionBar().getTitle());
        // Position 2 carries id 2, so the second site's URL is loaded.
        home.listItemWeb.performItemClick(null, 2, 2);
        // the slide runs on frames: let its time pass, then draw one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll lets the drawer finish settling after the idled time, so the close
        // completes before the checks.
        home.drawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://www.jumia.com.ng/", shadowOf(webFragment(home).webview).getLastLoadedUrl());
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals("NairaSearch", home.getSupportActionBar().getTitle());
        // Row 0 goes back to the home page.
        home.listItemWeb.performItemClick(null, 0, 0);
        assertEquals("https://www.google.com/", shadowOf(webFragment(home).webview).getLastLoadedUrl());
    }

    @Test
    public void eachOptionDoesItsJob() throws Exception {
        HomeActivity home = Launch.home();
        home.listItem.performItemClick(null, 1, 1);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("About Us", shadowOf(about).getTitle());
        // The positive button dismisses About once its posted work runs.
        about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(about.isShowing());

        home.listItem.performItemClick(null, 2, 2);
        // Each of these options starts one Intent, which is taken here from the shadow in order.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:" + home.getString(R.string.phone_number), intent.getDataString());
        home.listItem.performItemClick(null, 3, 3);
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:" + home.getString(R.string.email_address), intent.getDataString());
        home.listItem.performItemClick(null, 4, 4);
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(home.getString(R.string.rate_url), intent.getDataString());
        home.listItem.performItemClick(null, 5, 5);
        // Share starts a chooser, so the ACTION_SEND Intent sits inside it under EXTRA_INTENT.
        intent = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals(home.getString(R.string.share_link), intent.getStringExtra(Intent.EXTRA_TEXT));

        home.listItem.performItemClick(null, 6, 6);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // Negative closes the exit dialog and leaves the activity running. Positive, below, shows
        // a toast and finishes the activity.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        home.listItem.performItemClick(null, 6, 6);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Thank you for using our application!", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());

        // A new start is needed because the previous activity is finishing. Settings also finishes
        // home as it opens SettingsActivity.
        home = Launch.home();
        home.listItem.performItemClick(null, 0, 0);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void storedThemeColoursTheToolbarAndTheDrawer() throws Exception {
        HomeActivity home = Launch.home();
        assertEquals(home.getResources().getColor(R.color.colorPrimary),
                ((ColorDrawable) home.toolbar.getBackground()).getColor());
        assertEquals(home.getResources().getColor(R.color.drawerBackground),
                ((ColorDrawable) home.mDrawerList.getBackground()).getColor());

        // THEME "3" is the red theme: the toolbar takes its primary colour and the drawer list its
        // dark colour. The default theme gives the drawer drawerBackground instead.
        RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", 0).edit()
                .putString("THEME", "3").commit();
        home = Launch.home();
        assertEquals(home.getResources().getColor(R.color.colorRedPrimary),
                ((ColorDrawable) home.toolbar.getBackground()).getColor());
        assertEquals(home.getResources().getColor(R.color.colorRedPrimaryDark),
                ((ColorDrawable) home.mDrawerList.getBackground()).getColor());
    }
}
