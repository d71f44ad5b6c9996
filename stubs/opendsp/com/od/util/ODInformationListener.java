// Stand-in for the OpenDsp SDK's ODInformationListener (the real SDK can't be had here): information-flow (native feed) callbacks.
package com.od.util;

import android.view.View;

import java.util.List;

public interface ODInformationListener {

    void loadSuccess(List<View> views);

    void onError(String code, String message);

    void onShow(View view);

    void onClick(View view);

    void onClose(View view);
}
