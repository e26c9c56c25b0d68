/*
 * Builds a new Retrofit instance on every call. Requests made through it parse JSON with Gson and
 * deliver their callbacks through a Handler on the main looper.
 */
package com.norsadex.mobile.nairasearch.interfaces;

import android.os.Handler;
import android.os.Looper;

import com.norsadex.mobile.nairasearch.util.Util;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for ApiInterface. The calls pass full URLs, so the base URL is the
 * root of Util.APIUrl's server; callbacks run on the main thread, as on a device.
 */
public class ApiClient {
    public static Retrofit getRetrofitClient() {
        return new Retrofit.Builder()
                .baseUrl(HttpUrl.get(Util.APIUrl).resolve("/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
