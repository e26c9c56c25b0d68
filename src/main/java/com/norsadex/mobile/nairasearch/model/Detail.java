/*
 * Gson sets the private title and url fields by reflection, so the class has getters but no
 * setters.
 */
package com.norsadex.mobile.nairasearch.model;

/**
 * One site of a WebSiteModel: the title shown in the drawer or tab, and the URL it opens.
 */
public class Detail {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
