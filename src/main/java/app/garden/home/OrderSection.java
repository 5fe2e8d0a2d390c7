/*
 * Fills the home screen's current-order card from an OrderInfo. Up to four plant slots each get an
 * image, clamped progress and a lock state, and then the title and reward button text are set.
 * bind also stores each slot's plant id and unlocked flag, which PlantSlot reads when the slot is
 * tapped.
 */
package app.garden.home;

import android.view.View;
import android.widget.TextView;

import com.kwad.sdk.R;

import app.game.GameState;
import app.garden.order.OrderInfo;
import app.text.TextBuilder;
import app.config.Formatter;

public class OrderSection {
    public TextView titleText;
    public TextView buttonText;
    public PlantSlot[] plantSlots = new PlantSlot[4];

    public OrderSection(View v) {
        this.titleText = v.findViewById(R.id.title);
        this.buttonText = v.findViewById(net.guangying.garden.R.id.button);
        // All four slots are made clickable, so every tap on a slot is handled by
        // PlantSlot.onClick.
        this.plantSlots[0] = new PlantSlot(v.findViewById(net.guangying.garden.R.id.plants_0), true);
        this.plantSlots[1] = new PlantSlot(v.findViewById(net.guangying.garden.R.id.plants_1), true);
        this.plantSlots[2] = new PlantSlot(v.findViewById(net.guangying.garden.R.id.plants_2), true);
        this.plantSlots[3] = new PlantSlot(v.findViewById(net.guangying.garden.R.id.plants_3), true);
    }

    public void bind(OrderInfo o) {
        int n = o.getPlantKindCount();
        GameState plants = GameState.getInstance(titleText.getContext());
        for(int i = 0; i < plantSlots.length; i++) {
            // Plant kinds beyond the fourth are not shown. Slots past the kind count are made
            // INVISIBLE, so the row keeps its width.
            if (i < n) {
                int plantId = o.getPlantId(i); //植物种类id
                PlantSlot slot = plantSlots[i];
                int owned = plants.getPlantCount(plantId); //已有数量，小于0表示未解锁
                int max = o.getRequiredCount(i); //植物需求数量
                slot.plantType = plantId;
                slot.unlocked = (owned >= 0);
                // Locked plants show 0. Otherwise the owned count is capped at the need, so owning
                // 7 with a need of 5 shows "5/5".
                int progress = (!slot.unlocked ? 0 : (owned > max ? max : owned));
                slot.plantImage.setImageResource(GameState.plantImages[plantId]);
                slot.progressBar.setMax(max);
                slot.progressBar.setProgress(progress);
                slot.progressText.setText(progress + "/" + max);
                slot.lockIcon.setVisibility(slot.unlocked ? View.GONE : View.VISIBLE);
                plantSlots[i].rootView.setVisibility(View.VISIBLE);
            } else {
                plantSlots[i].rootView.setVisibility(View.INVISIBLE);
            }
        }
        // The title wraps the order index in fixed text, and the reward is formatted as money with
        // 元 appended.
        titleText.setText(TextBuilder.of("第").append(o.getIndex()).append("个订单").toString());
        buttonText.setText(Formatter.formatMoney(o.getReward()) + "元");
    }
}
