// Stand-in for the Sigmob ad SDK (com.sigmob.windad), which no registry serves: the reward a reward video grants.
package com.sigmob.windad.rewardVideo;

public class WindRewardInfo {
    private final boolean reward;

    public WindRewardInfo(boolean reward) {
        this.reward = reward;
    }

    public boolean isReward() {
        return reward;
    }
}
