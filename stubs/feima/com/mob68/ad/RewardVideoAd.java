// Stand-in for the Feima (mob68) SDK's RewardVideoAd (the real SDK can't be had here): only probed with Class.forName.
package com.mob68.ad;

public class RewardVideoAd {
}
