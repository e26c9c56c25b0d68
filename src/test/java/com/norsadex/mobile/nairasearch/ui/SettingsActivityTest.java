/*
 * Checks SettingsActivity against the SETTINGS preferences file. Each switch stores its change,
 * the theme list shows and stores the chosen theme, and saving or leaving shows a toast and
 * returns to the home screen chosen by Util.tabStyle.
 */
package com.norsadex.mobile.nairasearch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.norsadex.mobile.nairasearch.R;
import com.norsadex.mobile.nairasearch.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import vn.luongvo.widget.iosswitchview.SwitchView;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * This is the same preferences file the activity reads, so writes here are seen by the next
     * activity built.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", 0);

    @Test
    public void switchesStartOnAndStoreEachChange() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SwitchView[] switches = {settings.switchviewCache, settings.switchviewLoc, settings.switchviewJavascipt,
                settings.switchviewZoom, settings.switchviewCookie, settings.switchviewDesktop};
        // The keys pair with the switches by index and are spelled exactly as stored.
        String[] keys = {"CACHE", "LOCATION", "JAVASCRIPT", "ZOOM", "COOCKIE", "DESKTOPMODE"};
        for (int i = 0; i < switches.length; i++) {
            // With nothing stored, every switch starts on. One click stores the string "false"
            // under its key, and the key serves as the assertion's message.
            assertTrue(switches[i].isChecked());
            switches[i].performClick();
            assertEquals(keys[i], "false", prefs.getString(keys[i], null));
        }
        // A fresh activity reads the stored value back, so the switch starts off.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(settings.switchviewJavascipt.isChecked());
    }

    @Test
    public void themeListShowsTheStoredThemeAndStoresTheChosenOne() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // themeText toggles the theme list: the first tap shows it and the second hides it.
        settings.themeText.performClick();
        assertEquals(View.VISIBLE, settings.lblListItem.getVisibility());
        assertTrue(settings.defaultThemeBtn.isChecked());
        // Picking red stores "3". A later activity then checks the red button and colours its
        // toolbar red.
        settings.redThemeBtn.performClick();
        assertEquals("3", prefs.getString("THEME", null));
        settings.themeText.performClick();
        assertEquals(View.GONE, settings.lblListItem.getVisibility());

        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.themeText.performClick();
        assertTrue(settings.redThemeBtn.isChecked());
        assertEquals(settings.getResources().getColor(R.color.colorRedPrimary),
                ((ColorDrawable) settings.toolbar.getBackground()).getColor());

        // An unrecognised stored value falls back to the default button.
        prefs.edit().putString("THEME", "red").commit();
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.themeText.performClick();
        assertTrue(settings.defaultThemeBtn.isChecked());
    }

    @Test
    public void saveBackAndUpConfirmAndReturnHome() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Saving from the menu only shows a toast; the activity stays open.
        shadowOf(settings).clickMenuItem(R.id.menu_save);
        assertEquals("Settings Saved!", ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());

        // tabStyle decides where leaving goes: "false" opens HomeActivity and "true" opens
        // TabActivity, and both finish settings.
        Util.tabStyle = "false";
        settings.onBackPressed();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());

        Util.tabStyle = "true";
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The up button also saves, showing the same toast as the save menu.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertEquals("Settings Saved!", ShadowToast.getTextOfLatestToast());
        assertEquals(TabActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }
}
