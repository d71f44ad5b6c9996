// Stand-in for the Beizi/AdScope SDK's AdListener (the real SDK can't be had here): splash callbacks.
package com.beizi.fusion;

public interface AdListener {

    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdShown();

    void onAdTick(long millisUntilFinished);

    void onAdClicked();

    void onAdClosed();
}
