/*
 * Shows a floating image ad whose data comes from a network callback. That callback fills
 * errorCode, message, imageUrl and linkUrl and then sends message 1 or 2 to handler. If activity
 * is null, finishing or destroyed, the handler drops the message and reports S70070 to
 * suspendListener. Otherwise message 1 reports success, builds the image and calls loadSuccess,
 * and message 2 reports errorCode and calls itemListener.onerror. showImage reports one impression
 * when the image first becomes visible and opens linkUrl on each click.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.kc.openset.activity.OSETWebViewActivity;
import com.kc.openset.listener.OSETSuspendListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.track.OsetUtils;

/**
 *  悬浮广告类
 *  用于展示悬浮广告并处理广告交互事件
 */
public class SuspendAd {

    // 广告渠道标识，默认为"hdxf"
    public String channel = "hdxf";
    // 广告容器视图
    public ViewGroup container;
    // Activity上下文
    public Activity activity;
    // 错误码
    public int errorCode;
    // 错误信息
    public String message;
    // 跳转链接URL
    public String linkUrl;
    // 广告图片URL
    public String imageUrl;
    // 广告监听器
    public SDKItemLoadListener itemListener;
    // 广告ID
    public String adId;
    // 广告位ID
    public String slotId;
    // 应用ID
    public String appId;
    // 上报附加参数
    public String trackExtra;
    // 消息处理器
    public Handler handler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that creates this object, so
        // building SuspendAd on the main thread lets showImage touch views.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // isDestroyed exists only from API 17, so older devices check only isFinishing.
            if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                suspendListener.onError("S70070", "activity已经被关闭");
                return;
            }

            // Message codes other than 1 and 2 are ignored.
            switch (msg.what) {
                case 1:
                    OsetUtils.trackEventWithAd("http://track.adservice.example/track/event/request_success", adId, activity, slotId, appId, 7, channel, trackExtra);
                    showImage(); // 请求广告成功
                    suspendListener.loadSuccess();
                    break;
                case 2:
                    // errorCode is sent as text, for example 71000 after a response that fails to
                    // parse.
                    OsetUtils.trackEventFull("http://track.adservice.example/error/log", adId, activity, slotId, appId, 7, channel, errorCode + "", trackExtra);
                    // Failure is sent to itemListener, while success goes to suspendListener.
                    itemListener.onerror();
                    break;
            }
        }
    };

    // 悬浮广告监听器
    public OSETSuspendListener suspendListener;

    /**
     *  展示广告图片
     *  将广告图片加载到容器视图中并设置点击事件
     */
    public final void showImage() {
        // Each call adds another ImageView to container; two calls stack two images.
        ImageView imageView = new ImageView(container.getContext());
        container.addView(imageView);
        // addView supplies layout params, so they exist here; copying container's width and height
        // copies size constants such as MATCH_PARENT as they are.
        imageView.getLayoutParams().width = container.getLayoutParams().width;
        imageView.getLayoutParams().height = container.getLayoutParams().height;
        // The listener stays registered until the view has a visible rect, then removes itself, so
        // each ImageView reports at most one impression.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 判断 ImageView 是否可见，如果可见将进行后续操作，如果不可见则继续监听，直到 ImageView 可见
                // ImageView 可见，添加展示上报操作
                if (imageView.getLocalVisibleRect(new Rect())) {
                    OsetUtils.trackEventWithAd("http://track.adservice.example/track/event/imp", adId, activity, slotId, appId, 7, channel, trackExtra);

                    // 移除全局布局监听
                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        // The image is loaded asynchronously into the view, with the request tied to container's
        // context.
        Glide.with(container.getContext()).load(imageUrl).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OsetUtils.trackEventWithAd("http://track.adservice.example/track/event/click", adId, activity, slotId, appId, 7, channel, trackExtra);

                // Every click reports again and starts the web view activity with linkUrl under
                // the url extra.
                Intent intent = new Intent(activity, OSETWebViewActivity.class);
                intent.putExtra("url", linkUrl);
                activity.startActivity(intent);
            }
        });
    }
}
