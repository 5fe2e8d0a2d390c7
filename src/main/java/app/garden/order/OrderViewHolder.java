/*
 * Recycler view holder for one order row. It inflates the item layout, collects the title, button,
 * tag, reward tip and four plant views, and listens only to the claim button. A tap on that button
 * shows a toast chosen from the state of orderData, then plays the click sound.
 */
package app.garden.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwad.sdk.R;

import app.ui.GameActions;
import app.game.SoundManager;
import net.guangying.ui.BaseActivity;

public class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView titleText;
    public TextView buttonText; //领取按钮
    public TextView tagText;
    public TextView rewardTipsText;
    public OrderPlantView[] plantViews = new OrderPlantView[4];

    /**
     * Read on every button tap, so it must be assigned before the row can be clicked.
     */
    public OrderInfo orderData;

    public OrderViewHolder(ViewGroup parent) {
        super(GameActions.inflate(parent, net.guangying.garden.R.layout.item_order));
        titleText = itemView.findViewById(R.id.title);
        buttonText = itemView.findViewById(net.guangying.garden.R.id.button);
        tagText = itemView.findViewById(net.guangying.garden.R.id.tag);
        rewardTipsText = itemView.findViewById(net.guangying.garden.R.id.reward_tips);

        plantViews[0] = new OrderPlantView(itemView.findViewById(net.guangying.garden.R.id.plants_0));
        plantViews[1] = new OrderPlantView(itemView.findViewById(net.guangying.garden.R.id.plants_1));
        plantViews[2] = new OrderPlantView(itemView.findViewById(net.guangying.garden.R.id.plants_2));
        plantViews[3] = new OrderPlantView(itemView.findViewById(net.guangying.garden.R.id.plants_3));

        buttonText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final String tips;
        // The checks run in order, so a claimed order reports claimed even if it also reports in
        // progress. An order that is neither claimed nor in progress is told to finish earlier
        // orders first.
        if (orderData.isClaimed()) {
            tips = "已领取～";
        } else if (orderData.isInProgress()) {
            tips = "订单进行中，快去完成吧～";
        } else {
            tips = "请先完成靠前的订单～";
        }
        BaseActivity.showToast(tips);
        SoundManager.getInstance(v.getContext()).playClick();
    }
}
