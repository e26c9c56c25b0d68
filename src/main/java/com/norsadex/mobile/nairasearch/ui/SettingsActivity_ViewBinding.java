/*
 * Finds each bound view of SettingsActivity by its resource id and assigns it to the matching
 * field, and clears those fields again on unbind. ButterKnife.bind in SettingsActivity reaches
 * this class through the library's naming convention. Each @BindView field there therefore needs a
 * matching lookup here and a matching reset in unbind.
 */
package com.norsadex.mobile.nairasearch.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsadex.mobile.nairasearch.R;

import vn.luongvo.widget.iosswitchview.SwitchView;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value marks the binding as cleared.
     */
    private SettingsActivity target;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view is of another
        // type. The quoted text is used only in that message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.switchviewCache = Utils.findRequiredViewAsType(source, R.id.switchview_cache, "field 'switchviewCache'", SwitchView.class);
        target.switchviewLoc = Utils.findRequiredViewAsType(source, R.id.switchview_loc, "field 'switchviewLoc'", SwitchView.class);
        target.switchviewJavascipt = Utils.findRequiredViewAsType(source, R.id.switchview_javascipt, "field 'switchviewJavascipt'", SwitchView.class);
        target.switchviewZoom = Utils.findRequiredViewAsType(source, R.id.switchview_zoom, "field 'switchviewZoom'", SwitchView.class);
        target.switchviewCookie = Utils.findRequiredViewAsType(source, R.id.switchview_Cookie, "field 'switchviewCookie'", SwitchView.class);
        target.switchviewDesktop = Utils.findRequiredViewAsType(source, R.id.switchview_desktop, "field 'switchviewDesktop'", SwitchView.class);
        target.defaultThemeBtn = Utils.findRequiredViewAsType(source, R.id.default_theme_btn, "field 'defaultThemeBtn'", RadioButton.class);
        target.blueThemeBtn = Utils.findRequiredViewAsType(source, R.id.blue_theme_btn, "field 'blueThemeBtn'", RadioButton.class);
        target.redThemeBtn = Utils.findRequiredViewAsType(source, R.id.red_theme_btn, "field 'redThemeBtn'", RadioButton.class);
        target.orangeThemeBtn = Utils.findRequiredViewAsType(source, R.id.orange_theme_btn, "field 'orangeThemeBtn'", RadioButton.class);
        target.purpleThemeBtn = Utils.findRequiredViewAsType(source, R.id.purple_theme_btn, "field 'purpleThemeBtn'", RadioButton.class);
        target.indigoThemeBtn = Utils.findRequiredViewAsType(source, R.id.indigo_theme_btn, "field 'indigoThemeBtn'", RadioButton.class);
        target.lblListItem = Utils.findRequiredViewAsType(source, R.id.lblListItem, "field 'lblListItem'", RadioGroup.class);
        target.themeText = Utils.findRequiredViewAsType(source, R.id.theme_text, "field 'themeText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its references to the views.
        target.toolbar = null;
        target.switchviewCache = null;
        target.switchviewLoc = null;
        target.switchviewJavascipt = null;
        target.switchviewZoom = null;
        target.switchviewCookie = null;
        target.switchviewDesktop = null;
        target.defaultThemeBtn = null;
        target.blueThemeBtn = null;
        target.redThemeBtn = null;
        target.orangeThemeBtn = null;
        target.purpleThemeBtn = null;
        target.indigoThemeBtn = null;
        target.lblListItem = null;
        target.themeText = null;
    }
}
