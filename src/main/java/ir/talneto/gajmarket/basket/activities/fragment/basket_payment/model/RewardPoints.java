/*
 * Gson model of a user's reward points as three long counters: points redeemed, the current
 * balance and the points used.
 */
package ir.talneto.gajmarket.basket.activities.fragment.basket_payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardPoints {

    /**
     * Each counter is 0 when its key is absent from the JSON.
     */
    @Expose
    @SerializedName("redeemedRewardPoints")
    public long redeemedRewardPoints;

    @Expose
    @SerializedName("rewardPointsBalance")
    public long rewardPointsBalance;

    @Expose
    @SerializedName("usedRewardPoints")
    public long usedRewardPoints;

    public RewardPoints() {
    }

    /**
     * The constructor takes balance first, then redeemed, then used, which differs from the field
     * order; all three are long, so swapped arguments compile without error.
     */
    public RewardPoints(long rewardPointsBalance,
                        long redeemedRewardPoints,
                        long usedRewardPoints) {
        this.redeemedRewardPoints = redeemedRewardPoints;
        this.rewardPointsBalance = rewardPointsBalance;
        this.usedRewardPoints = usedRewardPoints;
    }

    public long getRedeemedRewardPoints() {
        return redeemedRewardPoints;
    }

    public void setRedeemedRewardPoints(long redeemedRewardPoints) {
        this.redeemedRewardPoints = redeemedRewardPoints;
    }

    public long getRewardPointsBalance() {
        return rewardPointsBalance;
    }

    public void setRewardPointsBalance(long rewardPointsBalance) {
        this.rewardPointsBalance = rewardPointsBalance;
    }

    public long getUsedRewardPoints() {
        return usedRewardPoints;
    }

    public void setUsedRewardPoints(long usedRewardPoints) {
        this.usedRewardPoints = usedRewardPoints;
    }

}
