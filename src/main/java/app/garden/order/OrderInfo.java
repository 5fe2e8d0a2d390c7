/*
 * One order as GameState.getOrder builds it: plant ids paired by position with required counts, a
 * reward and its place relative to completedOrders.
 */
package app.garden.order;

public class OrderInfo {
    public int index; //第几个订单，从1开始
    public int[] plantIds;
    public int[] requiredCounts;
    public int reward;
    public boolean claimed;
    public boolean inProgress;
    /**
     * Only set through setPoints; the constructor leaves it 0.
     */
    public int points;

    public OrderInfo(int index, int[] plantIds, int[] requiredCounts, int reward, boolean claimed, boolean inProgress) {
        this.index = index;
        this.plantIds = plantIds;
        this.requiredCounts = requiredCounts;
        this.reward = reward;
        this.claimed = claimed;
        this.inProgress = inProgress;
    }

    /**
     * plantIds and requiredCounts must be the same length, since callers index both with the same
     * i up to this count.
     */
    public int getPlantKindCount() {
        return plantIds.length;
    }

    public int getPlantId(int i) {
        return plantIds[i];
    }

    public int getRequiredCount(int i) {
        return requiredCounts[i];
    }

    public int getIndex() {
        return index;
    }

    public int getReward() {
        return reward;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public boolean isClaimed() {
        return claimed;
    }

    public boolean isInProgress() {
        return inProgress;
    }
}
