/*
 * Lets the user toggle six browser-related options and pick one of six colour themes. Each choice
 * is stored in the private "SETTINGS" shared preferences, as the strings "true"/"false" or "1" to
 * "6". onCreate applies the stored theme before inflating the layout, binds the views, then copies
 * the stored values into the switches before any listener is attached, so restoring them writes
 * nothing back. Each later change is written at once through one shared editor. The save item and
 * back navigation only show a toast and return to TabActivity or HomeActivity, depending on
 * Util.tabStyle.
 */
package com.norsadex.mobile.nairasearch.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsadex.mobile.nairasearch.R;
import com.norsadex.mobile.nairasearch.util.Util;

import es.dmoral.toasty.Toasty;

import vn.luongvo.widget.iosswitchview.SwitchView;

public class SettingsActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.switchview_cache)
    SwitchView switchviewCache;
    @BindView(R.id.switchview_loc)
    SwitchView switchviewLoc;
    @BindView(R.id.switchview_javascipt)
    SwitchView switchviewJavascipt;
    @BindView(R.id.switchview_zoom)
    SwitchView switchviewZoom;
    @BindView(R.id.switchview_Cookie)
    SwitchView switchviewCookie;
    @BindView(R.id.switchview_desktop)
    SwitchView switchviewDesktop;

    /**
     * Opened first in onCreate; checkThemepref, applyPrefs and the theme list all read from it, so
     * it must be set before any of them runs.
     */
    SharedPreferences preferences;
    /**
     * Created once in onCreate and shared by every listener. Each listener calls apply, which
     * updates the in-memory preferences at once and writes to disk in the background.
     */
    SharedPreferences.Editor editor;
    @BindView(R.id.default_theme_btn)
    RadioButton defaultThemeBtn;
    @BindView(R.id.blue_theme_btn)
    RadioButton blueThemeBtn;
    @BindView(R.id.red_theme_btn)
    RadioButton redThemeBtn;
    @BindView(R.id.orange_theme_btn)
    RadioButton orangeThemeBtn;
    @BindView(R.id.purple_theme_btn)
    RadioButton purpleThemeBtn;
    @BindView(R.id.indigo_theme_btn)
    RadioButton indigoThemeBtn;
    @BindView(R.id.lblListItem)
    RadioGroup lblListItem;
    @BindView(R.id.theme_text)
    TextView themeText;

    /**
     * The radio button selected from the stored theme the last time the theme list was expanded.
     */
    RadioButton button;

    /**
     * Whether the theme radio group is showing; it flips on every tap of the theme label.
     */
    boolean isExpandedList = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        // The theme is set before setContentView, so the inflated views take its colours.
        checkThemepref();
        setContentView(R.layout.activity_settings);
        // Must follow setContentView, because the bindings are looked up in the inflated layout.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        editor = preferences.edit();

        // Restores the switch states before setListeners attaches any listener, so restoring does
        // not go through the write path.
        applyPrefs();
        setListeners();

    }

    void setListeners() {
        switchviewCache.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, boolean isChecked) {
                // Booleans are stored as the strings "true" or "false", the form applyPrefs
                // compares against.
                editor.putString("CACHE", "" + isChecked);
                editor.apply();
            }
        });
        switchviewLoc.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, boolean isChecked) {
                editor.putString("LOCATION", "" + isChecked);
                editor.apply();
            }
        });
        switchviewCookie.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, boolean isChecked) {
                // The key is spelled as applyPrefs reads it; both places must change together.
                editor.putString("COOCKIE", "" + isChecked);
                editor.apply();
            }
        });
        switchviewJavascipt.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, boolean isChecked) {
                editor.putString("JAVASCRIPT", "" + isChecked);
                editor.apply();
            }
        });
        switchviewZoom.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, boolean isChecked) {
                editor.putString("ZOOM", "" + isChecked);
                editor.apply();
            }
        });
        switchviewDesktop.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, boolean isChecked) {
                editor.putString("DESKTOPMODE", "" + isChecked);
                editor.apply();
            }
        });
        themeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing only hides the group; its checked button and listener stay in place.
                if (isExpandedList) {
                    lblListItem.setVisibility(View.GONE);
                } else {
                    lblListItem.setVisibility(View.VISIBLE);
                    // Defaults to 1 (the first child) when the stored value is not a number; a
                    // missing key yields "1" directly from getString.
                    int specificTheme = 1;
                    try {
                        specificTheme = Integer.parseInt(preferences.getString("THEME", "1"));
                    } catch (NumberFormatException e) {
                    }
                    // Stored themes start at 1 and children at index 0, so "3" selects child index
                    // 2. This relies on the group's children being in the same order as the
                    // numbers the listener below writes.
                    button = (RadioButton) lblListItem.getChildAt(specificTheme - 1);
                    // On the first expansion this runs before the listener below exists, so the
                    // initial selection is not written back.
                    button.setChecked(true);
                    // Registered again on every expansion, replacing the previous listener. The
                    // chosen number changes this screen's theme only when checkThemepref runs in a
                    // later onCreate.
                    lblListItem.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                            if (i == R.id.default_theme_btn) {
                                editor.putString("THEME", "1").apply();
                            } else if (i == R.id.blue_theme_btn) {
                                editor.putString("THEME", "2").apply();
                            } else if (i == R.id.red_theme_btn) {
                                editor.putString("THEME", "3").apply();
                            } else if (i == R.id.orange_theme_btn) {
                                editor.putString("THEME", "4").apply();
                            } else if (i == R.id.purple_theme_btn) {
                                editor.putString("THEME", "5").apply();
                            } else if (i == R.id.indigo_theme_btn) {
                                editor.putString("THEME", "6").apply();
                            }
                        }
                    });
                }
                isExpandedList = !isExpandedList;
            }
        });
    }

    /**
     * Calls setTheme only for stored values "1" to "6". A missing key reads as "0" and any other
     * value matches nothing, so the activity keeps its existing theme. At most one branch matches,
     * since each test compares the same stored string.
     */
    void checkThemepref() {
        if (preferences.getString("THEME", "0").equals("1")) {
            setTheme(R.style.AppTheme);
        } else if (preferences.getString("THEME", "0").equals("2")) {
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
     * A missing key reads as "true" in the first test, so every switch defaults to on. A stored
     * "false" passes the second test and turns the switch off. Any other stored string matches
     * neither test and leaves the switch as the layout set it.
     */
    void applyPrefs() {
        if (preferences.getString("CACHE", "true").equals("true")) {
            switchviewCache.setChecked(true);
        } else if (preferences.getString("CACHE", "false").equals("false")) {
            switchviewCache.setChecked(false);
        }
        if (preferences.getString("LOCATION", "true").equals("true")) {
            switchviewLoc.setChecked(true);
        } else if (preferences.getString("LOCATION", "false").equals("false")) {
            switchviewLoc.setChecked(false);
        }
        if (preferences.getString("COOCKIE", "true").equals("true")) {
            switchviewCookie.setChecked(true);
        } else if (preferences.getString("COOCKIE", "false").equals("false")) {
            switchviewCookie.setChecked(false);
        }
        if (preferences.getString("JAVASCRIPT", "true").equals("true")) {
            switchviewJavascipt.setChecked(true);
        } else if (preferences.getString("JAVASCRIPT", "false").equals("false")) {
            switchviewJavascipt.setChecked(false);
        }
        if (preferences.getString("ZOOM", "true").equals("true")) {
            switchviewZoom.setChecked(true);
        } else if (preferences.getString("ZOOM", "false").equals("false")) {
            switchviewZoom.setChecked(false);
        }
        if (preferences.getString("DESKTOPMODE", "true").equals("true")) {
            switchviewDesktop.setChecked(true);
        } else if (preferences.getString("DESKTOPMODE", "false").equals("false")) {
            switchviewDesktop.setChecked(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Every value was already stored by the listeners, so this message reports earlier writes
        // and triggers none.
        Toasty.success(this, "Settings Saved!").show();
        // Util.tabStyle is copied from resources by SplashActivity, so back navigation returns to
        // the same start screen that the splash chose.
        if (Util.tabStyle.equals("true")) {
            startActivity(new Intent(SettingsActivity.this, TabActivity.class));
        } else {
            startActivity(new Intent(SettingsActivity.this, HomeActivity.class));
        }
        // The next activity is started before this one finishes; the default back handling then
        // runs on an activity that is already finishing.
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.settings, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Saving is only a notification; each value was written when it changed.
        if (id == R.id.menu_save) {
            Toasty.success(this, "Settings Saved!").show();
            return true;
        }
        // The up arrow enabled in onCreate acts like onBackPressed, without calling the default
        // back handling.
        if (id == android.R.id.home) {
            Toasty.success(this, "Settings Saved!").show();
            if (Util.tabStyle.equals("true")) {
                startActivity(new Intent(SettingsActivity.this, TabActivity.class));
            } else {
                startActivity(new Intent(SettingsActivity.this, HomeActivity.class));
            }
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
