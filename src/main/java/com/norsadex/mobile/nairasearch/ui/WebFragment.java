/*
 * Hosts a web page inside a fragment and ties the page's loading, navigation, settings and menus
 * to the surrounding activity. onCreateView binds the views, reads the start URL from the
 * arguments, installs the Chrome and WebView clients (the latter also starts the first load), then
 * applies the user's stored settings. Page events arrive through the AdvancedWebView listener
 * callbacks, which switch between the progress bar and the swipe spinner and copy page titles to
 * the action bar. Link routing sends a few kinds of URL to external apps. The options menu, the
 * back key and drawer clicks all drive the same web view.
 */
package com.norsadex.mobile.nairasearch.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.refactor.lib.colordialog.ColorDialog;
import cn.refactor.lib.colordialog.PromptDialog;

import com.norsadex.mobile.nairasearch.R;
import com.norsadex.mobile.nairasearch.interfaces.DrawerToFragment;
import com.norsadex.mobile.nairasearch.util.Util;

import es.dmoral.toasty.Toasty;

import im.delight.android.webview.AdvancedWebView;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Fragment that shows one web view; it receives page events as an AdvancedWebView listener and
 * drawer link clicks through DrawerToFragment.
 */
public class WebFragment extends Fragment implements AdvancedWebView.Listener, DrawerToFragment
{
    private String TAG = "WebFragment";

    @BindView(R.id.webview)AdvancedWebView webview;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.refresh_browser) SwipeRefreshLayout mswipeRefreshLayout;
    Unbinder unbinder;

    private String HOMEPAGE  ;
    /**
     * Set true when a page finishes loading and false when the offline page is shown; the reload
     * menu item reads it to choose between reload and reloading the home URL.
     */
    boolean iswebviewLoaded = false;
    private String title,actionbarTitle;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    /**
     * The URL is stored under the "URL" key, which onCreateView reads back as HOMEPAGE, so
     * fragments must be created here rather than with the bare constructor.
     */
    public static WebFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("URL", url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Keeps the activity's current title; onPageFinished later replaces it with the page
        // title.
        actionbarTitle = getActivity().getTitle().toString();

        // HOMEPAGE must be set before setWebViewClient runs, because that method loads it.
        HOMEPAGE = getArguments().getString("URL");
        webview.setListener(getActivity(), this);
        webview.setMixedContentAllowed(true);

        // The flag is compared as a string, so only the exact text "true" shows the bar.
        if(Util.useProgressBar.equals("true")){
            progressBar.setVisibility(View.VISIBLE);
        }else{
            progressBar.setVisibility(View.GONE);
        }

        preferences = getActivity().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // Order matters: the Chrome client must be in place before setWebViewClient starts the
        // first load so progress updates reach the bar, and applyPrefs runs only after that load
        // has been requested.
        setWebChromeClient();
        setWebViewClient();
        applyPrefs();

        return view;
    }

    void setWebViewClient(){
        webview.setWebViewClient(new WebViewClient(){
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Starts false, so a URL that fails to parse is treated as external and handed to
                // an intent.
                boolean IS_INTERNAL_URL = false;

                try {
                    URL web = new URL(url);
                    // A host containing any of the four substrings makes the URL external; for
                    // example "m.youtube.com" contains "youtube", so it opens outside the app,
                    // while "example.com" stays in the view.
                    IS_INTERNAL_URL = web.getHost().contains("play.google.com")
                            || web.getHost().contains("telephone")
                            || web.getHost().contains("mailto")
                            || web.getHost().contains("youtube")
                            ? false : true;
                } catch (MalformedURLException e) {}

                if (IS_INTERNAL_URL) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // Hand store, video, mail and phone links to an external app
                try{
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
                catch(ActivityNotFoundException e){}
                // Returning true tells the web view the URL was handled, even when no app could
                // open it and the ActivityNotFoundException was swallowed.
                return true;
            }

            @RequiresApi(api = 21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                boolean IS_INTERNAL_URL = false;
                String url = request.getUrl().toString();

                try {
                    URL web = new URL(url);
                    IS_INTERNAL_URL = web.getHost().contains("play.google.com")
                            || web.getHost().contains("telephone")
                            || web.getHost().contains("mailto")
                            || web.getHost().contains("youtube")
                            ? false : true;
                } catch (MalformedURLException e) {}

                if (IS_INTERNAL_URL) {
                    return super.shouldOverrideUrlLoading(view, request);
                }
                try{
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
                catch(ActivityNotFoundException e){}
                return true;
            }
        });


        // Any value other than "true" disables the pull-to-refresh gesture, but the colors and
        // listener below are still set.
        if (!Util.useSwipeRefresh.equals("true"))
            mswipeRefreshLayout.setEnabled(false);

        mswipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorPrimary));
        mswipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // With the progress bar on, the spinner is stopped at once because the bar
                        // shows the progress instead.
                        if (Util.useProgressBar.equals("true")) {
                            mswipeRefreshLayout.setRefreshing(false);
                        }
                        webview.reload();
                    }
                }
        );
        // The offline dialog is only a prompt; the home page load below is still requested.
        if (!isConnected()) {
            noInternetAlert();
        }

        webview.loadUrl(HOMEPAGE);
    }

    /**
     * Each stored setting is a string defaulting to "true". Only an exact "false" takes the else
     * branch, so any other stored text leaves that web setting unchanged.
     */
    void applyPrefs(){
        if(preferences.getString("CACHE","true").equals("true")){
            webview.getSettings().setAppCacheEnabled(true);
        }
        else if(preferences.getString("CACHE","false").equals("false")){
            webview.getSettings().setAppCacheEnabled(false);
        }
        if(preferences.getString("LOCATION","true").equals("true")){
            webview.setGeolocationEnabled(true);
        }
        else if(preferences.getString("LOCATION","false").equals("false")){
            webview.setGeolocationEnabled(false);
        }
        // The "COOCKIE" key is spelled this way, and writers of the preference must use the same
        // spelling.
        if(preferences.getString("COOCKIE","true").equals("true")){
            webview.setThirdPartyCookiesEnabled(true);
            webview.setCookiesEnabled(true);
        }
        else if(preferences.getString("COOCKIE","false").equals("false")){
            webview.setThirdPartyCookiesEnabled(false);
            webview.setCookiesEnabled(false);
        }
        if(preferences.getString("JAVASCRIPT","true").equals("true")){
            webview.getSettings().setJavaScriptEnabled(true);
        }
        else if(preferences.getString("JAVASCRIPT","false").equals("false")){
            webview.getSettings().setJavaScriptEnabled(false);
        }
        if(preferences.getString("ZOOM","true").equals("true")){
            webview.getSettings().setSupportZoom(true);
            webview.getSettings().setBuiltInZoomControls(true);
            webview.getSettings().setDisplayZoomControls(true);
        }
        else if(preferences.getString("ZOOM","false").equals("false")){
            webview.getSettings().setSupportZoom(false);
            webview.getSettings().setBuiltInZoomControls(false);
            webview.getSettings().setDisplayZoomControls(false);
        }
        if(preferences.getString("DESKTOPMODE","true").equals("true")){
            webview.setDesktopMode(true);
        }
        else if(preferences.getString("DESKTOPMODE","false").equals("false")){
            webview.setDesktopMode(false);
        }
        // Back key navigates the web history before leaving the screen
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent e) {

                // Only key release triggers navigation, so one press moves back once; with no
                // history left the press goes to the activity's back handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && e.getAction()==KeyEvent.ACTION_UP) {
                    if (webview.canGoBack()) {
                        webview.goBack();
                    } else {
                        getActivity().onBackPressed();
                    }
                    return true;
                }
                // Back key presses (the down event) are consumed without action so the activity
                // does not also react to them; other keys go on to the view.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    void setWebChromeClient(){
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Passes the 0–100 load progress straight to the bar.
                progressBar.setProgress(newProgress);
            }
        });
    }

    /**
     * Asks for confirmation before closing; only "Yes" calls exit(), and "No" just dismisses the
     * dialog.
     */
    public void exitAlert(){
        ColorDialog dialog = new ColorDialog(getActivity());
        dialog.setTitle("Exit ?");
        dialog.setContentText("Are you sure ?");
        dialog.setContentImage(getResources().getDrawable(R.drawable.ic_warning_white_48dp));
        dialog.setPositiveListener("Yes", new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                exit();
            }
        }).setNegativeListener("No", new ColorDialog.OnNegativeListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    void exit(){
        Toasty.success(getActivity(), "Thank you for using our application!").show();
        // Pauses the web view before the activity finishes so page activity stops with the screen.
        webview.onPause();
        getActivity().finish();
    }

    void noInternetText(){
        // Inline HTML page shown in place of a page that failed to load.
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>No Internet</title></head><body style=\"background-color:rgba(200,200,200,0.3)\"><h1 style=\"color:#F0AD4E;text-align:center\"> Warning ! </h1><h1 style=\"color:#337AB7;text-align:center\">There was an error!</h1><h3 style=\"color:#C44A7B;text-align:center\">Please Check Wi-Fi or Mobile Data</h3></body></html>\n";
        webview.loadData(html, "text/html", "utf-8");
        // Cleared so the reload menu item loads HOMEPAGE again instead of reloading this local
        // page.
        iswebviewLoaded = false;
    }

    public boolean isConnected(){
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting())
            return true;
        else
            return false;
    }

    public void noInternetAlert(){
        new AlertDialog.Builder(getActivity())
                .setTitle("No internet connection!")
                .setMessage("Do you want to turn on internet ?")
                .setIcon(R.mipmap.icon_warning)
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Opens the system Settings screen rather than a specific network panel.
                        startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                    }})
                .setNegativeButton("NO", null)
                .setCancelable(false)
                .show();
    }

    void aboutdialog(){
        new PromptDialog(getActivity())
                .setDialogType(0)
                .setAnimationEnable(true)
                .setTitleText("About Us")
                .setContentText(getString(R.string.AboutText))
                .setPositiveListener("ok", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void navActionClicked(String itemUrl) {
        Log.i(TAG, "Url Received from nav click");
        webview.loadUrl(itemUrl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the web view when its views go away; the binding is undone only after that,
        // while the field still points to the view.
        webview.onDestroy();
        unbinder.unbind();
    }

    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();
        webview.onResume();
    }

    @Override
    @SuppressLint("NewApi")
    public void onPause() {
        // The web view is paused before the fragment's own pause, the reverse of the order in
        // onResume.
        webview.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // onDestroy can run without the view having been bound, so the reference is checked first.
        if (webview != null) {
            webview.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards results of activities the web view started back to the view.
        webview.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // Picks one loading indicator: the bar when enabled, otherwise the swipe spinner stands in
        // for it until the page finishes.
        if(Util.useProgressBar.equals("true")){
            mswipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.VISIBLE);
        }
        else {
            progressBar.setVisibility(View.GONE);
            mswipeRefreshLayout.setRefreshing(true);

        }
    }

    @Override
    public void onPageFinished(String url) {
        // Clears both indicators whichever one onPageStarted chose.
        iswebviewLoaded = true;
        mswipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        title = webview.getTitle();
        try{
            // Skips empty titles and titles containing "http", such as a bare URL, so the action
            // bar keeps its last readable title. A null title or missing action bar throws
            // NullPointerException, which is caught and leaves the title as it was.
            if(!title.equals("") && !title.contains("http")){
                ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(title);
                actionbarTitle = title;
            }
        }
        catch (NullPointerException e){}
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // Any page error, not just a lost connection, replaces the page with the offline message.
        noInternetText();
        mswipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        mswipeRefreshLayout.setRefreshing(false);
        try{
            // If the library's download handling throws, the URL is handed to an external app
            // instead; the toast below is shown in both cases.
            AdvancedWebView.handleDownload(getActivity(),url , suggestedFilename);
        }catch (Exception e){
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }

        Toasty.success(getActivity(), "Downloading file", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onExternalPageRequest(String url) {
        // Pages the listener reports as external are loaded in this same view rather than sent to
        // another app.
        webview.loadUrl(url);
        mswipeRefreshLayout.setRefreshing(false);

    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.home, menu);
        // Items are looked up by position, so the first six entries of the home menu must be, in
        // order: back, reload, forward, home, about, exit.
        menu.getItem(0).setVisible(getResources().getBoolean(R.bool.backward_button_enable));
        menu.getItem(1).setVisible(getResources().getBoolean(R.bool.reload_button_enable));
        menu.getItem(2).setVisible(getResources().getBoolean(R.bool.forward_button_enable));
        menu.getItem(3).setVisible(getResources().getBoolean(R.bool.home_button_enable));
        menu.getItem(4).setVisible(getResources().getBoolean(R.bool.about_us_menu_enable));
        menu.getItem(5).setVisible(getResources().getBoolean(R.bool.exit_button_enable));
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){

            case R.id.menu_relaod:
                // After a successful load the current page is refreshed; after an error the home
                // URL is loaded, because reloading would only show the local offline page again.
                if(iswebviewLoaded)
                    webview.reload();
                else
                    webview.loadUrl(HOMEPAGE);
                break;

            case R.id.menu_back:
                // At the start of the history the back item asks to exit instead.
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    exitAlert();
                }
                break;

            case R.id.menu_forward:
                if (webview.canGoForward()) {
                    webview.goForward();
                }
                break;

            case R.id.menu_home:
                webview.loadUrl(HOMEPAGE);
                break;

            case R.id.menu_exit:
                exitAlert();
                break;

            case R.id.menu_about:
                aboutdialog();
                break;
        }
        // The item is always passed on to the superclass, whose result is returned, so other
        // handlers may still see it.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked.
        setHasOptionsMenu(true);

    }
}
