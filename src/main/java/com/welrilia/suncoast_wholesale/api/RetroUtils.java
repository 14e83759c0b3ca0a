package com.welrilia.suncoast_wholesale.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.UrlConnectionClient;
import retrofit.converter.GsonConverter;

/**
 * Builds the Retrofit clients for ApiEndpointInterface.
 */
public class RetroUtils {

    private static final ExecutorService HTTP_EXECUTOR = Executors.newCachedThreadPool();

    /**
     * A client for baseUrl that sends the stored login token as a Bearer token, when there is one.
     * The system property "backend.url" (for example http://127.0.0.1:8765), when set, replaces
     * every base URL the code passes in (SPLASH_URL included): the endpoint paths are absolute.
     */
    public static RestAdapter getHostAdapter(final Context context, String baseUrl) {
        String backendUrl = System.getProperty("backend.url");
        String endpoint = TextUtils.isEmpty(backendUrl) ? baseUrl : backendUrl;

        // Callbacks run on the main thread, as Retrofit does on Android.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Executor callbackExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                mainHandler.post(command);
            }
        };

        return new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setClient(new UrlConnectionClient())
                .setExecutors(HTTP_EXECUTOR, callbackExecutor)
                .setConverter(new GsonConverter(new Gson()))
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        String token = PreferenceHandler.readString(context, "TOKEN", "");
                        if (!TextUtils.isEmpty(token)) {
                            request.addHeader("Authorization", "Bearer " + token);
                        }
                    }
                })
                .build();
    }
}
