/*
 * Starts the splash through Launch with the stub server up or down. It checks what the splash
 * leaves in Util and in the SETTINGS file, and which screen it opens.
 */
package com.norsadex.mobile.nairasearch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.norsadex.mobile.nairasearch.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void withServerUpKeepsTheSecondEntryAndOpensHome() throws Exception {
        // DESKTOPMODE is stored as "true" before the start, to show that the splash writes "false"
        // over it.
        RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", 0).edit()
                .putString("DESKTOPMODE", "true").commit();
        Intent next = Launch.fromSplash(true);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The kept entry holds three sites, and the three flags hold the values read during the
        // start.
        assertEquals(3, Util.model.getDetails().size());
        assertEquals("Nairaland", Util.model.getDetails().get(0).getTitle());
        assertEquals("https://www.nairaland.com/", Util.model.getDetails().get(0).getUrl());
        assertEquals("false", Util.tabStyle);
        assertEquals("true", Util.useProgressBar);
        assertEquals("true", Util.useSwipeRefresh);
        assertEquals("false", RuntimeEnvironment.getApplication()
                .getSharedPreferences("SETTINGS", 0).getString("DESKTOPMODE", null));
    }

    @Test
    public void withServerDownToastsAndStillOpensHome() throws Exception {
        // Without a server the splash shows a toast and still opens HomeActivity, leaving a model
        // with an empty details list rather than null.
        Intent next = Launch.fromSplash(false);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Unable to connect with server.", ShadowToast.getTextOfLatestToast());
        assertTrue(Util.model.getDetails().isEmpty());
    }
}
