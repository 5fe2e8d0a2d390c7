/*
 * Binds one row per entry of GameState.plantNames, with the row position doubling as the plant id.
 * Each row shows that plant's image and name, a lock while its count is negative, and a tag when
 * the order at index completedOrders lists it. Values are read from the game at bind time, so a
 * row changes only when it is rebound.
 */
package ui.seed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.game.GameState;
import app.garden.order.OrderInfo;

/**
 * A row per plant. The tag marks the plants that the current order needs.
 */
public class SeedAdapter extends RecyclerView.Adapter<SeedViewHolder> {
    public GameState game;

    public SeedAdapter(GameState game) {
        this.game = game;
    }

    @Override
    public SeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SeedViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(SeedViewHolder holder, int position) {
        holder.seedId = position;
        holder.icon.setImageResource(GameState.plantImages[position]);
        holder.nameText.setText(GameState.plantNames[position]);
        // A negative count marks a locked plant; HomeTest sets a count to -1 to lock one.
        holder.lockView.setVisibility(game.getPlantCount(position) < 0 ? View.VISIBLE : View.GONE);
        OrderInfo order = game.getOrder(game.config.data.completedOrders);
        boolean needed = false;
        // Checks every kind the order lists, so an order needing plants 0 and 1 tags rows 0 and 1.
        for (int i = 0; i < order.getPlantKindCount(); i++) {
            needed |= order.getPlantId(i) == position;
        }
        holder.tagView.setVisibility(needed ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return GameState.plantNames.length;
    }
}
