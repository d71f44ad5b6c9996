/*
 * Turns the RTA server's JSON answer into either a simple splash view added to the request's
 * container or an error for its listener. Every view change and listener call is moved onto the
 * activity's UI thread, because OkHttp calls back on its own worker thread.
 */
package com.kc.openset.rta;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reads the RTA answer: code 1 with data.title shows a splash in the request's container (its
 * click and its skip button reported), any other code or a failed request is an error.
 */
public class RequestCallback implements Callback {
    private final SplashRequest request;

    public RequestCallback(SplashRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Network failures use code -1, and a null exception message arrives as the text "null".
        error("-1", String.valueOf(e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            JSONObject json = new JSONObject(response.body().string());
            final JSONObject data = json.optJSONObject("data");
            // A missing code reads as 0, so an answer without a code is reported as error "0".
            if (json.optInt("code") != 1 || data == null) {
                error(String.valueOf(json.optInt("code")), json.optString("message"));
                return;
            }
            request.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    show(data.optString("title"));
                }
            });
        } catch (Exception e) {
            // A body that is not JSON lands here as code -2, and the finally block still closes
            // the response, also after the early return above.
            error("-2", "解析失败");
        } finally {
            response.close();
        }
    }

    private void show(String title) {
        Activity activity = request.activity;
        final FrameLayout splash = new FrameLayout(activity);
        TextView content = new TextView(activity);
        content.setText(title);
        splash.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(activity);
        skip.setText("跳过");
        // The skip label is added after the content, so it sits on top at the container's top-left
        // and gets touches first, and its own click handler keeps a skip from also counting as a
        // splash click.
        splash.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        splash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request.rtaListener.onClick();
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request.container.removeView(splash);
                request.rtaListener.onClose();
            }
        });
        request.container.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // onShow is reported only after the splash is attached to the container.
        request.rtaListener.onShow();
    }

    private void error(final String code, final String message) {
        request.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                request.rtaListener.onError(code, message);
            }
        });
    }
}
