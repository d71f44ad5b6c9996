// Stand-in for the GroMore SDK's RewardItem (the real SDK can't be had here): passed to onRewardVerify; no members are used.
package com.bytedance.msdk.api.reward;

public interface RewardItem {
}
