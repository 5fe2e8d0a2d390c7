/*
 * Shows orders as a list by asking GameState for each position's order, so rows follow
 * completedOrders and the current plant counts after each notifyDataSetChanged.
 */
package app.garden.order;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import app.config.Formatter;
import app.game.GameState;
import app.text.TextBuilder;

/**
 * The claimed orders, the one in progress and the orders waiting behind it.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderViewHolder> {
    public GameState game;

    public OrderAdapter(GameState game) {
        this.game = game;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        OrderInfo o = game.getOrder(position);
        holder.orderData = o;
        holder.titleText.setText(TextBuilder.of("第").append(o.getIndex()).append("个订单").toString());
        holder.rewardTipsText.setText(Formatter.formatMoney(o.getReward()) + "元");
        holder.tagText.setText(o.isClaimed() ? "已领取" : o.isInProgress() ? "进行中" : "待完成");
        for (int i = 0; i < holder.plantViews.length; i++) {
            holder.plantViews[i].setVisible(i < o.getPlantKindCount());
            if (i < o.getPlantKindCount()) {
                int max = o.getRequiredCount(i);
                // A claimed order shows full progress, since its plants were used up; the others
                // show stock against need.
                holder.plantViews[i].bindPlant(o.getPlantId(i), o.isClaimed() ? max : game.getPlantCount(o.getPlantId(i)), max);
            }
        }
    }

    @Override
    public int getItemCount() {
        // All claimed orders plus one round of the data file. Example: 2 completed and 3 orders
        // give 5 rows: 0-1 claimed, 2 in progress, 3-4 waiting.
        return game.config.data.completedOrders + game.orders.length();
    }
}
