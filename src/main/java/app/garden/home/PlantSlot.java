/*
 * Holds one plant slot of the home order card and handles taps on it. OrderSection.bind fills the
 * view fields. A tap on an unlocked plant takes the first usable land from the game state and
 * routes to seeding, harvesting, land unlocking or land info through path strings.
 */
package app.garden.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.GameActions;
import app.config.AppConfig;
import app.game.EmptySlots;
import app.game.GameState;
import app.navigation.Navigator;
import app.garden.util.LandChecker;
import app.text.TextBuilder;

import net.guangying.garden.R;
import net.guangying.ui.BaseActivity;

public class PlantSlot implements View.OnClickListener {
    public View rootView;
    public ImageView plantImage;
    public ImageView lockIcon;
    public ProgressBar progressBar;
    public TextView progressText;

    /**
     * plantType and unlocked are set by OrderSection.bind. Before that they hold 0 and false, so a
     * tap shows the locked-plant message for plant 0.
     */
    public int plantType;
    public boolean unlocked;

    public PlantSlot(View v, boolean clickable) {
        this.rootView = v;
        this.plantImage = v.findViewById(R.id.img);
        this.lockIcon = v.findViewById(R.id.lock);
        this.progressBar = v.findViewById(com.kwad.sdk.R.id.progress);
        this.progressText = v.findViewById(R.id.progress_desc);
        if (clickable) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(final View view) {
        //点击订单要种植的植物
        if (!LandChecker.isBusy()) {
            final Context context = view.getContext();
            if (unlocked) {
                GameActions.clickFeedback(view);
                final GameState gameState = GameState.getInstance(context);
                final EmptySlots emptySlots = gameState.findEmptySlots();
                final int unlockCount = AppConfig.getInstance(context).getAccountState().getUnlockCount();
                // Each land field is -1 when no such land exists, and the branches run in priority
                // order. For example, plant 2 with empty land 5 navigates to
                // "seeding&plants=2&land=5".
                if (emptySlots.emptyLand != -1) { //先种空地
                    Navigator.navigate(context, TextBuilder.of("seeding&plants=").append(plantType).append("&land=").append(emptySlots.emptyLand).toString());
                }
                else if (emptySlots.matureLand != -1) { //其次收获成熟的地块，再在该地播种
                    Navigator.navigate(context, "harvest&id=" + emptySlots.matureLand);
                    // Seeding on the harvested land is posted on this view to run 800 ms after the
                    // harvest navigation starts.
                    rootView.postDelayed(new NavigateTask(context, TextBuilder.of("seeding&plants=").append(plantType).append("&land=").append(emptySlots.matureLand).toString()), 800L);
                }
                else if (emptySlots.lockedLand != -1 && unlockCount > 0) {
                    GameActions.showLandUnlock(unlockCount);
                }
                else if (emptySlots.growingLand != -1) {
                    GameActions.showLandInfo(emptySlots.growingLand);
                }
                else { //无其他操作
                    BaseActivity.showToast("请先收获作物");
                }
            }
            else {
                GameActions.showPlantLocked(plantType);
            }
        }
    }
}
