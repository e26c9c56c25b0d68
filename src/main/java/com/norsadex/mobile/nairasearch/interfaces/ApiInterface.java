/*
 * Declares a Retrofit GET request that returns a list of website models from whatever full URL the
 * caller passes.
 */
package com.norsadex.mobile.nairasearch.interfaces;

import com.norsadex.mobile.nairasearch.model.WebSiteModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiInterface {

    @GET
    Call<List<WebSiteModel>> getWebsites(@Url String url);
}
