/*
 * Keeps one static OkHttp client with 300-second timeouts and rebuilds it on every client(context)
 * call. The rebuilt client carries an interceptor that passes each request URL through
 * Helpers.servidor and uses the result as the new URL. The interceptor then adds the app version
 * header and, when a token is stored, a bearer Authorization header. The instance is created
 * lazily on first use.
 */
package br.com.lanretro.mobe.services.api;

import android.content.Context;

import br.com.lanretro.mobe.BuildConfig;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;
import br.com.lanretro.mobe.util.Helpers;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class APIHttpClient {

    private static APIHttpClient instance;
    public OkHttpClient client;

    private APIHttpClient() {
        this.client = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .callTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();
    }

    // Replaces any previous interceptor with one adding the version and, when logged in, the bearer token
    private static void addCommonHeaders(Context context) {
        OkHttpClient.Builder myNewClient = instance.client.newBuilder();
        // Clearing first stops repeated client() calls from stacking one interceptor per call. It
        // removes every application interceptor on the builder, not only this one.
        myNewClient.interceptors().clear();
        myNewClient.addInterceptor((Interceptor.Chain chain) -> {
            Request.Builder builder = chain.request().newBuilder().url(Helpers.servidor(chain.request().url().toString()));
            builder.addHeader("version", BuildConfig.VERSION_NAME);
            // The token is read from preferences on each request rather than when the client is
            // built, so a later login or logout affects clients already handed out. An empty token
            // sends no Authorization header.
            if (!PreferencesFacade.token(context).isEmpty()) {
                builder.addHeader("Authorization", "Bearer " + PreferencesFacade.token(context));
            }
            return chain.proceed(builder.build());
        });
        instance.client = myNewClient.build();
    }

    public static OkHttpClient client(Context context) {
        // Every later rebuild starts from this first client, so the 300-second timeouts carry
        // through each one.
        if (instance == null) {
            instance = new APIHttpClient();
        }
        addCommonHeaders(context);
        return instance.client;
    }
}
