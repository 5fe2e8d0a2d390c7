/*
 * Live counters shared by AppConfig's listeners and GameState, which changes these fields directly
 * before calling notifyChanged.
 */
package app.config;

public class ConfigSnapshot {
    public int points;
    public int coins;
    public int completedOrders;
    public int orderPoints; //每完成一个订单获得的红包

    public int getPoints() {
        return points;
    }

    public int getCoins() {
        return coins;
    }

    public int getCompletedOrders() {
        return completedOrders;
    }

    public int getOrderPoints() {
        return orderPoints;
    }
}
