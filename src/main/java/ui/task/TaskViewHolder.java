/*
 * Holds the views of one task row and handles taps on the whole row, using the TaskItem that the
 * adapter stored in task. A finished task shows a toast and plays a click sound. A claimable task
 * opens the video action for that task and plays the open sound.
 */
package ui.task;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.R;

import net.guangying.ui.BaseActivity;

import app.game.SoundManager;

import app.navigation.Navigator;

import app.ui.GameActions;

public class TaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Slots 0 to 2 map to reward_0, reward_1 and reward_2; the adapter shows, hides and labels
     * slots 1 and 2.
     */
    public TextView[] rewardViews = new TextView[3];
    public ImageView icon;
    public TextView titleText;
    public TextView buttonView;
    /**
     * Set by the adapter on each bind; a tap before any bind would dereference null in onClick.
     */
    public TaskItem task;

    public TaskViewHolder(ViewGroup parent) {
        super(GameActions.inflate(parent, net.guangying.garden.R.layout.item_task));
        icon = itemView.findViewById(R.id.icon);
        titleText = itemView.findViewById(R.id.title);
        buttonView = itemView.findViewById(net.guangying.garden.R.id.button);
        rewardViews[0] = itemView.findViewById(net.guangying.garden.R.id.reward_0);
        rewardViews[1] = itemView.findViewById(net.guangying.garden.R.id.reward_1);
        rewardViews[2] = itemView.findViewById(net.guangying.garden.R.id.reward_2);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        if (!task.isAvailable()) {
            BaseActivity.showToast("已领取，请明日再来");
            SoundManager.getInstance(context).playClick();
        } else {
            // For task id 5, this opens baseUrl followed by action=video&task=5.
            Navigator.open(context, Navigator.baseUrl + "action=video&task=" + task.getId());
            SoundManager.getInstance(context).playOpen();
        }
    }
}
