/*
 * A plain drawer-row record with public, mutable fields. HomeActivity reads id to choose between
 * Home and a site.
 */
package com.norsadex.mobile.nairasearch.model;

/**
 * One drawer row: its title, its icon resource and the id that tells which row was tapped.
 */
public class NavigationMenuItem {
    public String title;
    public int icon;
    public int id;

    public NavigationMenuItem(String title, int icon, int id) {
        this.title = title;
        this.icon = icon;
        this.id = id;
    }
}
