package com.kc.openset.reward;

import com.kc.openset.config.AppConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Adds the app's key to every request of the reward client, so the ad server knows whose request it is. */
public class AuthInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // An appKey header already on the request is kept; while no key is set, requests go out
        // unchanged.
        if (AppConfig.appKey != null && request.header("appKey") == null) {
            request = request.newBuilder().addHeader("appKey", AppConfig.appKey).build();
        }
        return chain.proceed(request);
    }
}
