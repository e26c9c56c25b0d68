/*
 * The constructor finds the three views in the given root and writes them into WebFragment's
 * package-visible fields. Unbind nulls those fields and drops the target, so each binding can be
 * released only once.
 */
package com.norsadex.mobile.nairasearch.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsadex.mobile.nairasearch.R;

import im.delight.android.webview.AdvancedWebView;

/**
 * Binds WebFragment's annotated fields to views in its inflated layout, and clears them again in
 * unbind.
 */
public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  @UiThread
  public WebFragment_ViewBinding(WebFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, instead of leaving the field null.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", AdvancedWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mswipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_browser, "field 'mswipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind call finds the target null and throws above.
    this.target = null;

    target.webview = null;
    target.progressBar = null;
    target.mswipeRefreshLayout = null;
  }
}
