/*
 * Drives the WebFragment that HomeActivity shows after a splash start. It covers settings read
 * from SETTINGS, the WebViewClient's page events, links that leave the app, history moves from the
 * menu and back key, the no-network dialog, downloads and pull to refresh. Most cases call the
 * fragment's registered client and listeners directly.
 */
package com.norsadex.mobile.nairasearch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.norsadex.mobile.nairasearch.R;
import com.norsadex.mobile.nairasearch.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboWebSettings;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {
    /**
     * The home page that every start loads first.
     */
    private static final String HOMEPAGE = "https://www.google.com/";

    @Test
    public void appliesTheStoredSettingsToTheWebView() throws Exception {
        WebFragment page = HomeActivityTest.webFragment(Launch.home());
        WebSettings settings = page.webview.getSettings();
        assertEquals(HOMEPAGE, shadowOf(page.webview).getLastLoadedUrl());
        // With nothing stored, JavaScript, zoom, geolocation and cookies are on, and the wide
        // viewport is off.
        assertTrue(settings.getJavaScriptEnabled() && settings.supportZoom() && ((RoboWebSettings) settings).getGeolocationEnabled());
        assertTrue(CookieManager.getInstance().acceptCookie());
        assertFalse(settings.getUseWideViewPort());

        // Storing "false" for four keys and starting again turns each of those off, third-party
        // cookies included.
        RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", 0).edit()
                .putString("LOCATION", "false").putString("COOCKIE", "false")
                .putString("JAVASCRIPT", "false").putString("ZOOM", "false").commit();
        page = HomeActivityTest.webFragment(Launch.home());
        settings = page.webview.getSettings();
        assertFalse(settings.getJavaScriptEnabled() || settings.supportZoom() || ((RoboWebSettings) settings).getGeolocationEnabled());
        assertFalse(CookieManager.getInstance().acceptCookie());
        assertFalse(CookieManager.getInstance().acceptThirdPartyCookies(page.webview));

        // the splash resets desktop mode, so it is switched on after the start
        RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", 0).edit()
                .putString("DESKTOPMODE", "true").commit();
        // applyPrefs re-reads SETTINGS on the page already shown. The WebSettings fetched earlier
        // therefore reflect the change: wide viewport on and a desktop user agent containing X11.
        page.applyPrefs();
        assertTrue(settings.getUseWideViewPort());
        assertTrue(settings.getUserAgentString().contains("X11"));
    }

    @Test
    public void pageEventsShowLoadingTitlesAndErrors() throws Exception {
        HomeActivity home = Launch.home();
        WebFragment page = HomeActivityTest.webFragment(home);
        WebViewClient client = shadowOf(page.webview).getWebViewClient();

        // While useProgressBar is "true", a starting page shows the progress bar and not the
        // refresh spinner.
        client.onPageStarted(page.webview, HOMEPAGE, null);
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());
        assertFalse(page.mswipeRefreshLayout.isRefreshing());
        // With the flag off, the same event hides the bar and starts the spinner instead.
        Util.useProgressBar = "false";
        client.onPageStarted(page.webview, HOMEPAGE, null);
        assertEquals(View.GONE, page.progressBar.getVisibility());
        assertTrue(page.mswipeRefreshLayout.isRefreshing());

        page.webview.loadUrl("about:blank");
        // Finishing stops the spinner. The toolbar then shows about:blank and keeps it through the
        // next finish.
        client.onPageFinished(page.webview, "about:blank");
        assertFalse(page.mswipeRefreshLayout.isRefreshing());
        assertEquals("about:blank", home.getSupportActionBar().getTitle());
        page.webview.loadUrl(HOMEPAGE);
        client.onPageFinished(page.webview, HOMEPAGE);
        assertEquals("about:blank", home.getSupportActionBar().getTitle());

        // Reload calls WebView.reload while the last load succeeded.
        shadowOf(home).clickMenuItem(R.id.menu_relaod);
        assertEquals(1, shadowOf(page.webview).getReloadInvocations());
        // An error replaces the page with inline HTML loaded through loadData, which holds the
        // Wi-Fi hint.
        client.onReceivedError(page.webview, -2, "offline", HOMEPAGE);
        assertTrue(shadowOf(page.webview).getLastLoadData().data.contains("Please Check Wi-Fi"));
        page.webview.loadUrl("about:blank");
        // After an error, reload loads the failed URL again instead of calling reload. The count
        // therefore stays at 1, even though about:blank was loaded last.
        shadowOf(home).clickMenuItem(R.id.menu_relaod);
        assertEquals(1, shadowOf(page.webview).getReloadInvocations());
        assertEquals(HOMEPAGE, shadowOf(page.webview).getLastLoadedUrl());
    }

    @Test
    public void storeAndVideoLinksLeaveTheApp() throws Exception {
        HomeActivity home = Launch.home();
        WebFragment page = HomeActivityTest.webFragment(home);
        WebViewClient client = shadowOf(page.webview).getWebViewClient();

        // An ordinary link returns false and stays in the WebView. Store and video links return
        // true and go out as ACTION_VIEW Intents carrying the same URL.
        assertFalse(client.shouldOverrideUrlLoading(page.webview, "https://www.nairaland.com/news"));
        assertTrue(client.shouldOverrideUrlLoading(page.webview, "https://play.google.com/store"));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store", intent.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(page.webview, "https://www.youtube.com/watch"));
        assertEquals("https://www.youtube.com/watch", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void menuAndBackKeyMoveThroughTheHistory() throws Exception {
        HomeActivity home = Launch.home();
        WebFragment page = HomeActivityTest.webFragment(home);
        ShadowWebView web = shadowOf(page.webview);
        Menu menu = home.toolbar.getMenu();
        // There are six toolbar items, all visible.
        assertEquals(6, menu.size());
        for (int i = 0; i < 6; i++) {
            assertTrue(menu.getItem(i).isVisible());
        }

        // Two history entries give the page somewhere to go back to, so the back item calls goBack
        // rather than asking to exit.
        web.pushEntryToHistory(HOMEPAGE);
        web.pushEntryToHistory("https://www.jumia.com.ng/");
        shadowOf(home).clickMenuItem(R.id.menu_back);
        assertEquals(1, web.getGoBackInvocations());
        shadowOf(home).clickMenuItem(R.id.menu_forward);
        assertEquals(1, web.getGoForwardInvocations());
        // the shadow WebView hands key events to no provider, so the fragment's key listener is called
        View.OnKeyListener keys = ReflectionHelpers.getField(
                ReflectionHelpers.getField(page.webview, "mListenerInfo"), "mOnKeyListener");
        // The listener consumes the back key's ACTION_UP and goes back once more.
        assertTrue(keys.onKey(page.webview, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertEquals(2, web.getGoBackInvocations());
        shadowOf(home).clickMenuItem(R.id.menu_home);
        assertEquals(HOMEPAGE, web.getLastLoadedUrl());
        shadowOf(home).clickMenuItem(R.id.menu_about);
        assertEquals("About Us", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        // After these moves, back opens the "Exit ?" dialog instead of moving. The exit item opens
        // the same choice, whose positive button shows a toast and finishes the activity.
        shadowOf(home).clickMenuItem(R.id.menu_back);
        assertEquals("Exit ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        shadowOf(home).clickMenuItem(R.id.menu_exit);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Thank you for using our application!", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
    }

    @Test
    public void withoutNetworkAsksToTurnItOnAndStillLoads() throws Exception {
        // The splash runs with the network up. Only then is the active network cleared, so only
        // HomeActivity sees no connection.
        Intent start = Launch.fromSplash(true);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeActivity home = org.robolectric.Robolectric.buildActivity(HomeActivity.class, start).setup().get();

        // The dialog cannot be cancelled, and the home page still loads beneath it. Its positive
        // button opens the system settings.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(HOMEPAGE, shadowOf(HomeActivityTest.webFragment(home).webview).getLastLoadedUrl());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void downloadsAndPullToRefresh() throws Exception {
        HomeActivity home = Launch.home();
        WebFragment page = HomeActivityTest.webFragment(home);
        // A download start enqueues one DownloadManager request and shows a toast.
        shadowOf(page.webview).getDownloadListener().onDownloadStart("https://www.nairaland.com/a.pdf",
                "agent", "attachment; filename=a.pdf", "application/pdf", 10);
        DownloadManager manager = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals("Downloading file", ShadowToast.getTextOfLatestToast());

        // Swipe refresh is enabled because the splash sets useSwipeRefresh to "true".
        assertTrue(page.mswipeRefreshLayout.isEnabled());
        page.mswipeRefreshLayout.setRefreshing(true);
        // The listener is read from SwipeRefreshLayout's private mListener field. Refreshing
        // reloads the page and stops the spinner.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(page.mswipeRefreshLayout, "mListener")
                .onRefresh();
        assertEquals(1, shadowOf(page.webview).getReloadInvocations());
        assertFalse(page.mswipeRefreshLayout.isRefreshing());
    }
}
