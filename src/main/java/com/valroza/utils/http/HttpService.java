/*
 * A Retrofit service with a single call: an unbuffered GET whose caller must read and close the
 * ResponseBody.
 */
package com.valroza.utils.http;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HttpService {
    /** The file at the absolute url, read as it arrives. */
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);
}
