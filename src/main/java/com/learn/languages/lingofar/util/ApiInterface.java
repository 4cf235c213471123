/*
 * Retrofit service with one GET of languages.json, resolved against the base URL and parsed into a
 * LanguageResponse.
 */
package com.learn.languages.lingofar.util;

import retrofit2.Call;
import retrofit2.http.GET;
import unnamed.LanguageResponse;

public interface ApiInterface {

    @GET("languages.json")
    Call<LanguageResponse> getDataCall();
}
