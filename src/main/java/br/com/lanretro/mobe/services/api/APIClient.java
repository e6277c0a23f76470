/*
 * Builds a Retrofit service for APIInterface over the JSON API, using the OkHttp client from
 * APIHttpClient and Gson to map responses onto the model classes.
 */
package br.com.lanretro.mobe.services.api;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    private final Retrofit retrofit;

    private APIClient(Context context) {
        this.retrofit = new Retrofit.Builder()
                .baseUrl("https://api.transit-app.example/api/v1/")
                .client(APIHttpClient.client(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private Retrofit retrofit() {
        return retrofit;
    }

    public static APIInterface instance(Context context) {
        // Each call builds a new Retrofit and, through APIHttpClient.client, rebuilds the header
        // interceptor with this context.
        return new APIClient(context).retrofit().create(APIInterface.class);
    }
}
