/*
 * splash starts SplashActivity from a launcher Intent, with or without the stub site-list server
 * on port 8089, and waits until it finishes. fromSplash and home reuse it to get the Intent it
 * starts and the activity that Intent builds.
 */
package com.norsadex.mobile.nairasearch.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import sitelist.SiteListServer;

/**
 * Starts the app as the launcher does: the splash, with the stubs/ site-list server up or down,
 * until it hands on to the next screen.
 */
final class Launch {
    static Intent fromSplash(boolean serverUp) throws Exception {
        return shadowOf(splash(serverUp)).getNextStartedActivity();
    }

    static SplashActivity splash(boolean serverUp) throws Exception {
        HttpServer server = serverUp ? SiteListServer.start(8089) : null;
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            // Polls up to 200 times at 50 ms each, ten seconds in all. Sleeping gives the request
            // thread time, and idling runs the callbacks posted to the main looper.
            for (int i = 0; i < 200 && !splash.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(splash.isFinishing());
            return splash;
        } finally {
            // The server stops even when the wait fails, so the port is free for the next start.
            if (server != null) {
                server.stop(0);
            }
        }
    }

    static HomeActivity home() throws Exception {
        return Robolectric.buildActivity(HomeActivity.class, fromSplash(true)).setup().get();
    }
}
