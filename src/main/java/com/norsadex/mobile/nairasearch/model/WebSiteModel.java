/*
 * Gson builds this through the default constructor, so the list starts empty and stays empty when
 * the JSON has no details key.
 */
package com.norsadex.mobile.nairasearch.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the server's site list; Gson fills it from the JSON.
 */
public class WebSiteModel {
    private List<Detail> details = new ArrayList<>();

    public List<Detail> getDetails() {
        return details;
    }
}
