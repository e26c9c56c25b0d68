/*
 * Hosts the main screen: a toolbar, a banner ad and a navigation drawer with a list built from
 * Util.model's details and a list of options. onCreate must apply the saved theme before inflating
 * the layout. It then binds views and loads the ad, and addItem builds both lists before
 * setUpDrawer wires the toggle and the option clicks. Option rows carry fixed ids that
 * optionClicked maps to settings, dialogs, dial, mail, rate, share and exit. The "THEME" string in
 * the "SETTINGS" preferences drives both the theme and the drawer background colour.
 */
package com.norsadex.mobile.nairasearch.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.refactor.lib.colordialog.ColorDialog;
import cn.refactor.lib.colordialog.PromptDialog;

import com.norsadex.mobile.nairasearch.R;
import com.norsadex.mobile.nairasearch.adapter.DrawerListAdapter;
import com.norsadex.mobile.nairasearch.model.Detail;
import com.norsadex.mobile.nairasearch.model.NavigationMenuItem;
import com.norsadex.mobile.nairasearch.util.Util;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list_item)
    ExpandableHeightListView listItem;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.list_item_web)
    ExpandableHeightListView listItemWeb;
    @BindView(R.id.drawer_list)
    LinearLayout mDrawerList;
    @BindView(R.id.text_web)
    TextView textWeb;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.drawer)
    ScrollView drawer;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.tv_options)
    TextView tvOptions;
    /**
     * Null-checked in every lifecycle hook, since findViewById gives null when the layout has no
     * adView.
     */
    public AdView adView;
    /**
     * Empty until onCreate fills it from the homepage string resource.
     */
    public String HomePage = "";
    /**
     * Title captured right after setSupportActionBar, so the drawer-close callback can put it back
     * after showing "Options".
     */
    private String actionbarTitle;
    private ActionBarDrawerToggle mActionbarDrawerToggle;
    public List<NavigationMenuItem> optionList = new ArrayList<>();
    /**
     * Opened first in onCreate; checkThemepref and setDrawerColor both read it, so neither may run
     * before that.
     */
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        // The theme has to be set before setContentView inflates the layout, or the chosen style
        // would not reach the views.
        checkThemepref();
        setContentView(R.layout.activity_base);
        // Fills the @BindView fields; toolbar, the lists and the drawer stay null until this runs,
        // so everything below depends on it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        MobileAds.initialize(this, getResources().getString(R.string.admobunitID));
        actionbarTitle = getSupportActionBar().getTitle().toString();
        HomePage = getResources().getString(R.string.homepage);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // addItem sets adapters and visibility on bound views, and setUpDrawer then adds the click
        // listener to listItem, which already holds the options adapter.
        addItem();
        setUpDrawer();
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity's own pause and resumed after super, so it runs
        // only while the screen is in the foreground.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The ad view is released before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds the drawer's two lists and picks which parts of the drawer show, based on
     * Util.tabStyle.
     */
    public void addItem() {
        List<NavigationMenuItem> list = new ArrayList<>();
        // Home always comes first with id 0 and each detail then gets id i+1; three details give
        // ids 0 to 3 and four rows. Without Util.model, only Home is listed.
        if(Util.model!=null)
        {
            List<Detail> webList = Util.model.getDetails();

            list.add(new NavigationMenuItem("Home", R.drawable.ic_home_black_24dp, 0));

            for (int i = 0; i < webList.size(); i++) {
                list.add(new NavigationMenuItem(webList.get(i).getTitle(), R.drawable.ic_grid_world, i+1));
            }
        }
        else
        {
            list.add(new NavigationMenuItem("Home", R.drawable.ic_home_black_24dp, 0));
        }

            // optionList is a field, so each call appends to it. Option ids are fixed per option
            // whatever else is enabled: with Settings off, About us still has id 1.
            if (getResources().getBoolean(R.bool.settings_menu_enable)) {
                optionList.add(new NavigationMenuItem("Settings", R.drawable.ic_build_black_24dp, 0));
            }
            if (getResources().getBoolean(R.bool.about_us_menu_enable)) {
                optionList.add(new NavigationMenuItem("About us", R.drawable.ic_info_black_24dp, 1));
            }
            if (getResources().getBoolean(R.bool.call_us_menu_enable)) {
                optionList.add(new NavigationMenuItem("Call us", R.drawable.ic_call_black_24dp, 2));
            }
            if (getResources().getBoolean(R.bool.mail_us_menu_enable)) {
                optionList.add(new NavigationMenuItem("Email us", R.drawable.ic_email_black_24dp, 3));
            }

            if (getResources().getBoolean(R.bool.rate_menu_enable)) {
                optionList.add(new NavigationMenuItem("Rate", R.drawable.ic_star_black_24dp, 4));
            }
            if (getResources().getBoolean(R.bool.share_menu_enable)) {
                optionList.add(new NavigationMenuItem("Share", R.drawable.ic_share_black_24dp, 5));
            }

            if (getResources().getBoolean(R.bool.exit_menu_enable)) {
                optionList.add(new NavigationMenuItem("Exit", R.drawable.ic_power_settings_new_black_24dp, 6));
            }
        DrawerListAdapter adapter = new DrawerListAdapter(this, list);
        DrawerListAdapter optionAdapter = new DrawerListAdapter(this, optionList);
        // The Options header hides only when every option flag is off.
        if (optionList.size() == 0) {
            tvOptions.setVisibility(View.GONE);
        } else {
            tvOptions.setVisibility(View.VISIBLE);
        }
        // Compared as the exact string "true", so "True" or any other value takes the second
        // branch. Tab style shows the tab strip and only the options list, and leaves the details
        // list without an adapter.
        if (Util.tabStyle.equals("true")) {
            textWeb.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.GONE);
            listItem.setAdapter(optionAdapter);
            listItem.setExpanded(true);
            tab.setVisibility(View.VISIBLE);
        } else {
            tab.setVisibility(View.GONE);
            textWeb.setVisibility(View.VISIBLE);
            // The second branch shows the details header, the fragment container and both lists.
            fragmentContainer.setVisibility(View.VISIBLE);
            listItemWeb.setAdapter(adapter);
            listItemWeb.setExpanded(true);
            listItem.setAdapter(optionAdapter);
            listItem.setExpanded(true);
        }

    }

    /**
     * Links the drawer to the action bar toggle, swaps the title while the drawer is open and
     * routes option clicks by item id.
     */
    private void setUpDrawer() {
        mActionbarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                getSupportActionBar().setTitle("Options");
                // Asks the system to rebuild the options menu for the new drawer state.
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getSupportActionBar().setTitle(actionbarTitle);
                invalidateOptionsMenu();
            }

        };
        mActionbarDrawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.addDrawerListener(mActionbarDrawerToggle);
        listItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's id, not the row position, is passed on: with Settings disabled, row 0
                // is About us and still calls optionClicked(1).
                optionClicked(((NavigationMenuItem) parent.getItemAtPosition(position)).id);
            }
        });

        // The colour comes from preferences, which onCreate opened before this call.
        setDrawerColor();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called here rather than in onCreate so the hamburger indicator matches the drawer state
        // after it has been restored.
        mActionbarDrawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button tap to open or close the drawer; other items fall
        // through to the default handling.
        if (mActionbarDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // Back only closes an open drawer. Super is never called, so with the drawer shut the
        // press does nothing and the activity stays open.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT | Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.LEFT | Gravity.START);
        }
    }

    /**
     * Runs a drawer option by the fixed id addItem gives it, in both home styles.
     */
    void optionClicked(int id) {
        // The drawer closes before any action, so it is shut when a dialog or another screen
        // appears; an id outside 0 to 6 only closes it.
        drawerLayout.closeDrawer(GravityCompat.START);
        switch (id) {
            case 0:
                // Settings opens the home screen again when it closes, with the theme it saved.
                startActivity(new Intent(this, SettingsActivity.class));
                finish();
                break;
            case 1:
                aboutdialog();
                break;
            case 2:
                // ACTION_DIAL only fills in the dialer and places no call itself.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.phone_number))));
                break;
            case 3:
                // ACTION_SENDTO with a mailto URI limits the handlers to mail apps.
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.email_address))));
                break;
            case 4:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rate_url))));
                break;
            case 5:
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_link));
                // Wrapping the share intent in a chooser makes the picker appear every time,
                // titled "Share via".
                startActivity(Intent.createChooser(share, "Share via"));
                break;
            case 6:
                exitAlert();
                break;
        }
    }

    /**
     * Shows the AboutText string in a prompt dialog whose ok button only dismisses it.
     */
    public void aboutdialog() {
        new PromptDialog(this)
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

    /**
     * Asks for confirmation: Yes calls exit, and No only dismisses the dialog, leaving the screen
     * open.
     */
    public void exitAlert() {
        ColorDialog colorDialog = new ColorDialog(this);
        colorDialog.setTitle("Exit ?");
        colorDialog.setContentText("Are you sure ?");
        colorDialog.setContentImage(getResources().getDrawable(R.drawable.ic_warning_white_48dp));
        colorDialog.setPositiveListener("Yes", new ColorDialog.OnPositiveListener() {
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

    void exit() {
        // The toast is shown before finish so the thank-you message still appears as the screen
        // closes.
        Toasty.success(this, "Thank you for using our application!").show();
        finish();
    }
    /**
     * Reads THEME with default "0". The values differ, so at most one branch matches. "0", a
     * missing key or any value outside "1" to "6" keeps the current theme.
     */
    void checkThemepref() {
        Log.i("BaseActivity", "Theme " + preferences.getString("THEME", "0"));
        if (preferences.getString("THEME", "0").equals("1")) {
            setTheme(R.style.NoActionBar);

        } else if(preferences.getString("THEME", "0").equals("2")){
            setTheme(R.style.BlueTheme);
        }
        if (preferences.getString("THEME", "0").equals("3")) {
            setTheme(R.style.RedTheme);
        }
        if (preferences.getString("THEME", "0").equals("4")) {
            setTheme(R.style.OrangeTheme);
        }
        if (preferences.getString("THEME", "0").equals("5")) {
            setTheme(R.style.PurpleTheme);
        }
        if (preferences.getString("THEME", "0").equals("6")) {
            setTheme(R.style.IndigoTheme);
        }
    }

    /**
     * Gives the drawer the dark colour matching the same THEME value; for example, "2" goes with
     * BlueTheme and gets colorBluePrimaryDark. For "0" or an unknown value, the layout's own
     * background stays.
     */
    void setDrawerColor() {

        if (preferences.getString("THEME", "0").equals("1")) {
            mDrawerList.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else if(preferences.getString("THEME", "0").equals("2")){
            mDrawerList.setBackgroundColor(getResources().getColor(R.color.colorBluePrimaryDark));
        }
        if (preferences.getString("THEME", "0").equals("3")) {
            mDrawerList.setBackgroundColor(getResources().getColor(R.color.colorRedPrimaryDark));
        }
        if (preferences.getString("THEME", "0").equals("4")) {
            mDrawerList.setBackgroundColor(getResources().getColor(R.color.colorOrangePrimaryDark));
        }
        if (preferences.getString("THEME", "0").equals("5")) {
            mDrawerList.setBackgroundColor(getResources().getColor(R.color.colorPurplePrimaryDark));
        }
        if (preferences.getString("THEME", "0").equals("6")) {
            mDrawerList.setBackgroundColor(getResources().getColor(R.color.colorIndigoPrimaryDark));
        }
    }

}
