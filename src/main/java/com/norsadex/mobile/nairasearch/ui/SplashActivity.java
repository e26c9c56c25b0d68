/*
 * Reads layout and API settings from string resources into static fields and Util, resets some
 * stored settings, shows a four-second splash screen and fetches website data from the configured
 * API. Navigation to TabActivity or HomeActivity happens only when the request completes, whether
 * it succeeds or fails. By then the Util values set in onCreate are already in place for the next
 * screen to read.
 */
package com.norsadex.mobile.nairasearch.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.norsadex.mobile.nairasearch.R;
import com.norsadex.mobile.nairasearch.interfaces.ApiClient;
import com.norsadex.mobile.nairasearch.interfaces.ApiInterface;
import com.norsadex.mobile.nairasearch.model.WebSiteModel;
import com.norsadex.mobile.nairasearch.util.Util;

import gr.net.maroulis.library.EasySplashScreen;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    /**
     * Copied from resources in onCreate and mirrored into Util; the initial values hold only until
     * onCreate runs.
     */
    public static String useTab = "false",
            useProgressBar = "false",
            swipeRefresh = "false";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        useTab = getResources().getString(R.string.tab_style);
        useProgressBar = getResources().getString(R.string.page_loading_style);
        swipeRefresh = getResources().getString(R.string.swipe_refresh);
        Util.APIUrl = getResources().getString(R.string.api_url);

        // A resource value of "circle" turns the progress bar off; any other value turns it on.
        if (useProgressBar.equals("circle")) {
            useProgressBar = "false";
        } else {
            useProgressBar = "true";
        }
        Util.tabStyle = useTab;
        Util.useProgressBar = useProgressBar;
        Util.useSwipeRefresh = swipeRefresh;

        Log.i("SplashActivity", "Use tab " + useTab);
        Log.i("SplashActivity", "Use progressbar " + useProgressBar);
        Log.i("SplashActivity", "Use swipeRefresh " + swipeRefresh);

        // Catches the NullPointerException thrown when the theme provides no action bar.
        try {
            getSupportActionBar().hide();
        } catch (NullPointerException e) {
        }
        SharedPreferences inPref = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = inPref.edit();
        // Desktop mode is reset to off on every launch, whatever the user last chose.
        editor.putString("DESKTOPMODE", "false");
        // When the settings menu is disabled, the theme from resources overwrites any stored
        // choice, and SettingsActivity's checkThemepref reads that value.
        if (!getResources().getBoolean(R.bool.settings_menu_enable)) {
            editor.putString("THEME", getResources().getString(R.string.default_theme));
        }
        editor.apply();

        // Replaces the layout set at the start of onCreate with the splash view.
        setContentView(new EasySplashScreen(SplashActivity.this)
                .withFullScreen()
                .withSplashTimeOut(4000)
                .withBackgroundResource(android.R.color.white)
                .withLogo(R.drawable.img)
                .create());

        networkCall();

    }

    private void networkCall() {
        ApiInterface apiService = ApiClient.getRetrofitClient().create(ApiInterface.class);
        // The URL is passed with each call; it comes from the resource copied into Util.APIUrl
        // above.
        Call<List<WebSiteModel>> call = apiService.getWebsites(Util.APIUrl);
        call.enqueue(new Callback<List<WebSiteModel>>() {
            @Override
            public void onResponse(Call<List<WebSiteModel>> call, Response<List<WebSiteModel>> response) {
                try {
                    // Takes the second element of the list. A missing body or a list with fewer
                    // than two items throws; the exception is caught and Util.model is left
                    // unchanged before navigation continues.
                    Util.model = response.body().get(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                gotoHome();
            }

            @Override
            public void onFailure(Call<List<WebSiteModel>> call, Throwable t) {
                // On network failure Util.model gets a fresh empty model instead of keeping any
                // earlier one.
                Util.model = new WebSiteModel();
                Toast.makeText(SplashActivity.this, "Unable to connect with server.", Toast.LENGTH_SHORT).show();
                Log.i("SplashActivity", "" + t.getMessage());
                gotoHome();
            }
        });
    }

    private void gotoHome() {
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        if (Util.tabStyle.equals("true")) {
            startActivity(new Intent(SplashActivity.this, TabActivity.class));
            finish();
        } else {
            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
            finish();
        }
    }

}
