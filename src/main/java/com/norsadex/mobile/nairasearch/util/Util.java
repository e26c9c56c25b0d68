/*
 * The flags are held as the strings "true" and "false", not as booleans. The splash assigns them
 * and model during the start, and the screens read them afterwards.
 */
package com.norsadex.mobile.nairasearch.util;

import com.norsadex.mobile.nairasearch.model.WebSiteModel;

/**
 * App-wide state: the site list fetched by the splash, its URL, and the layout flags it reads from
 * string resources.
 */
public class Util {
    public static WebSiteModel model;
    public static String APIUrl = "";
    public static String tabStyle = "false",
            useProgressBar = "false",
            useSwipeRefresh = "false";
}
