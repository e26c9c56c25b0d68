/*
 * Connects BaseActivity's annotated view fields to views found by id, and clears them again. The
 * one-argument constructor searches the activity's decor view, so it must run after the content
 * view is set; the two-argument form searches any root it is given. unbind nulls every field and
 * may be called only once.
 */
package com.norsadex.mobile.nairasearch.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsadex.mobile.nairasearch.R;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // The quoted field name labels the error raised when an id is not found or the view has
    // another type, so a layout change fails at bind time rather than as a later null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listItem = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'listItem'", ExpandableHeightListView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.listItemWeb = Utils.findRequiredViewAsType(source, R.id.list_item_web, "field 'listItemWeb'", ExpandableHeightListView.class);
    target.mDrawerList = Utils.findRequiredViewAsType(source, R.id.drawer_list, "field 'mDrawerList'", LinearLayout.class);
    target.textWeb = Utils.findRequiredViewAsType(source, R.id.text_web, "field 'textWeb'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", ScrollView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.tvOptions = Utils.findRequiredViewAsType(source, R.id.tv_options, "field 'tvOptions'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views after unbinding.
    target.toolbar = null;
    target.listItem = null;
    target.drawerLayout = null;
    target.listItemWeb = null;
    target.mDrawerList = null;
    target.textWeb = null;
    target.tab = null;
    target.drawer = null;
    target.viewPager = null;
    target.fragmentContainer = null;
    target.tvOptions = null;
  }
}
