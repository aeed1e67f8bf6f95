/*
 * Maps reward point figures from JSON through Gson as three doubles, a balance, a redeemed amount
 * and a used amount, with getters, setters and a toString listing all three.
 */
package ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model;

import com.google.gson.annotations.SerializedName;

public class RewardPoints {

    /**
     * All three are primitive doubles, so any key missing from the JSON reads as 0.0; the class
     * does no arithmetic between them.
     */
    @SerializedName("rewardPointsBalance")
    private double rewardPointsBalance;

    @SerializedName("redeemedRewardPoints")
    private double redeemedRewardPoints;

    @SerializedName("usedRewardPoints")
    private double usedRewardPoints;

    public RewardPoints() {
    }

    public double getRedeemedRewardPoints() {
        return redeemedRewardPoints;
    }

    public double getRewardPointsBalance() {
        return rewardPointsBalance;
    }

    public double getUsedRewardPoints() {
        return usedRewardPoints;
    }

    public void setRedeemedRewardPoints(double redeemedRewardPoints) {
        this.redeemedRewardPoints = redeemedRewardPoints;
    }

    public void setRewardPointsBalance(double rewardPointsBalance) {
        this.rewardPointsBalance = rewardPointsBalance;
    }

    public void setUsedRewardPoints(double usedRewardPoints) {
        this.usedRewardPoints = usedRewardPoints;
    }

    /**
     * Prints the doubles in Java's default form, so a balance of twelve shows as 12.0.
     */
    @Override
    public String toString() {
        return "RewardPoints{" +
                "rewardPointsBalance=" + rewardPointsBalance +
                ", redeemedRewardPoints=" + redeemedRewardPoints +
                ", usedRewardPoints=" + usedRewardPoints +
                '}';
    }

    /**
     * Takes the values in the order balance, redeemed, used, which matches the field order rather
     * than the getter order.
     */
    public RewardPoints(double rewardPointsBalance, double redeemedRewardPoints, double usedRewardPoints) {
        this.rewardPointsBalance = rewardPointsBalance;
        this.redeemedRewardPoints = redeemedRewardPoints;
        this.usedRewardPoints = usedRewardPoints;
    }
}
