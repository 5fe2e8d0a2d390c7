/*
 * Binds a list of TaskItem objects to TaskViewHolder rows. Each bind stores the item in the holder
 * for its click handler, sets the icon and title, picks reward views by task type, and styles the
 * button as claimable or finished. Holders are recycled, so each toggled property is set in both
 * branches and nothing from an earlier item is left behind.
 */
package ui.task;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import app.game.GameState;

import net.guangying.garden.R;

public class TaskAdapter extends RecyclerView.Adapter {
    /**
     * Public and may be null, in which case getItemCount reports zero rows.
     */
    public List<TaskItem> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
        TaskItem item = items.get(position);
        taskViewHolder.task = item;
        // The task id indexes GameState.taskIcons directly, so it must lie within that array.
        taskViewHolder.icon.setImageResource(GameState.taskIcons[item.getId()]);
        taskViewHolder.titleText.setText(item.getTitle());
        if ("all".equals(item.getType())) {
            taskViewHolder.rewardViews[2].setVisibility(View.VISIBLE);
        } else {
            taskViewHolder.rewardViews[2].setVisibility(View.GONE);
        }
        // A null type passes the equals check above but throws at this switch; types outside these
        // four cases leave the second reward view unchanged.
        switch (item.getType()) {
            case "all":
            case "points":
                taskViewHolder.rewardViews[1].setText("大量红包");
                taskViewHolder.rewardViews[1].setCompoundDrawablesWithIntrinsicBounds(R.mipmap.points, 0, 0, 0);
                break;
            case "coin":
                taskViewHolder.rewardViews[1].setText("大量铜板");
                taskViewHolder.rewardViews[1].setCompoundDrawablesWithIntrinsicBounds(R.mipmap.coin_s, 0, 0, 0);
                break;
            case "plants":
                taskViewHolder.rewardViews[1].setText("大量作物");
                taskViewHolder.rewardViews[1].setCompoundDrawablesWithIntrinsicBounds(R.mipmap.plants_s, 0, 0, 0);
                break;
        }
        taskViewHolder.buttonView.setText(item.isAvailable() ? "立即领取" : "已完成");
        taskViewHolder.buttonView.setEnabled(item.isAvailable());
        // Finished tasks get a disabled button tilted 15 degrees with no padding; claimable ones
        // stay upright with btn_padding on every side.
        taskViewHolder.buttonView.setRotation(item.isAvailable() ? 0.0f : 15.0f);
        if (!item.isAvailable()) {
            taskViewHolder.buttonView.setPadding(0, 0, 0, 0);
        } else {
            int p = taskViewHolder.buttonView.getResources().getDimensionPixelSize(R.dimen.btn_padding);
            taskViewHolder.buttonView.setPadding(p, p, p, p);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is a TaskViewHolder regardless of viewType, which the cast in onBindViewHolder
        // depends on.
        return new TaskViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
