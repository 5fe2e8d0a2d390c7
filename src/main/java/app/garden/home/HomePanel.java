/*
 * Drives the home screen's header and current-order card. The constructor looks up the views,
 * wires each tappable one to onClick, and registers with the shared config for data and profile
 * updates. Each onDataChanged snapshot refreshes the order card through OrderSection, the points
 * and coin texts, and the unfreeze panel. onClick turns a tap into a path string for Navigator,
 * except the music button, which toggles sound in place.
 */
package app.garden.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.GameActions;
import app.config.AppConfig;
import app.config.ConfigSnapshot;
import app.game.GameState;
import app.game.SoundManager;
import app.garden.order.OrderInfo;
import app.text.TextBuilder;
import app.config.Formatter;
import app.navigation.Navigator;

import net.guangying.conf.user.UserInfo;
import net.guangying.garden.R;

public class HomePanel implements View.OnClickListener, AppConfig.DataListener, AppConfig.ProfileListener {

    public ImageView imgUserImage;
    public TextView txtTotalScore;
    public TextView txtCoins;
    public ProgressBar progressBar;
    public TextView progressDesc;

    public View viewUnfreeze;
    public View viewUnfreezeTitle;
    public View viewUnfreezeProgress;

    public OrderSection orderSection;
    public View btnSound;
    public AppConfig config;
    public GameState gameState;
    public SoundManager sound;

    public HomePanel(View v, View header) {
        Context c = v.getContext();
        config = AppConfig.getInstance(c);
        sound = SoundManager.getInstance(c);
        gameState = GameState.getInstance(c);
        imgUserImage = header.findViewById(R.id.profile);
        txtTotalScore = header.findViewById(R.id.points);
        txtCoins = header.findViewById(R.id.coin);
        progressBar = header.findViewById(com.kwad.sdk.R.id.progress);
        progressDesc = header.findViewById(R.id.progress_desc);
        btnSound = v.findViewById(R.id.music);
        viewUnfreeze = header.findViewById(R.id.unfreeze);
        viewUnfreezeTitle = viewUnfreeze.findViewById(R.id.unfreeze_title);
        viewUnfreezeProgress = viewUnfreeze.findViewById(R.id.unfreeze_progress);
        View orderDesc = v.findViewById(R.id.order);
        orderSection = new OrderSection(orderDesc);
        header.findViewById(R.id.user).setOnClickListener(this);
        header.findViewById(R.id.withdraw).setOnClickListener(this);
        header.findViewById(R.id.points_card).setOnClickListener(this);
        orderDesc.setOnClickListener(this);
        viewUnfreeze.setOnClickListener(this);
        btnSound.setOnClickListener(this);
        txtCoins.setOnClickListener(this);
        // The music button pulses only while music is on; onClick repeats the same check after
        // each toggle.
        if (sound.musicEnabled) {
            GameActions.startAnimation(btnSound, 3000L);
        }
        // From here on, config data changes reach this panel through onDataChanged.
        config.addDataListener(this);
        config.addProfileListener(this);
    }

    public void bindUser(UserInfo user) {
        GameActions.loadImage(imgUserImage, user.getProfilePic(), 0);
    }

    @Override
    public void onClick(View v) {
        // Feedback runs before the id switch, so ids with no case, such as the coin text's, get
        // the feedback and then return without navigating.
        GameActions.clickFeedback(v);
        String path;
        Context c = v.getContext();
        switch (v.getId()) {
            default:
                return;
            case R.id.user:
                path = "settings";
                break;
            case R.id.music:
                // Toggles in place and returns early, so this button never navigates.
                sound.setMusicEnabled(!sound.musicEnabled);
                if (sound.musicEnabled) {
                    GameActions.startAnimation(btnSound, 3000L);
                }
                return;
            case R.id.unfreeze:
                // The screen depends on the account's unfreeze progress against the target:
                // progress 5 with target 5 opens "unfreeze", and progress 3 opens
                // "unfreeze_order".
                final boolean targetReached = config.getAccountState().getUnfreezeProgress() >= config.getUnfreezeTarget();
                path = targetReached ? "unfreeze" : "unfreeze_order";
                break;
            case R.id.points_card:
            case R.id.withdraw:
                path = "withdraw";
                break;
            case R.id.order:
                path = "order";
                break;
        }
        Navigator.navigate(c, path);
    }

    @Override
    public void onDataChanged(final ConfigSnapshot data) {
        // The order shown is chosen by the number of completed orders, and its points are
        // overwritten from the snapshot before it is bound.
        OrderInfo order = gameState.getOrder(data.getCompletedOrders());
        order.setPoints(data.getOrderPoints());
        orderSection.bind(order);
        txtTotalScore.setText(Formatter.formatPoints(data.getPoints()));
        // The coin count becomes text by being appended to an empty builder.
        txtCoins.setText(TextBuilder.of("")
                .append(data.getCoins())
                .toString());

        View v;
        int visibility;

        // unfreeze progress is shown until the target is reached, then only the title
        if (config.getAccountState().isFrozen()) {
            viewUnfreeze.setVisibility(View.VISIBLE);
            int progress = data.getCompletedOrders();
            int target = config.getUnfreezeTarget();
            // Example: 3 completed orders with target 5 shows "3 / 5" and a bar at 3 of 5. The
            // early return skips the final visibility step, so the title and progress views are
            // left as they are.
            if (progress < target) {
                progressDesc.setText(progress + " / " + target);
                progressBar.setMax(target);
                progressBar.setProgress(progress);
                return;
            } else {
                viewUnfreezeProgress.setVisibility(View.GONE);
                v = viewUnfreezeTitle;
                visibility = View.VISIBLE;
            }
        } else {
            // INVISIBLE rather than GONE keeps the panel's space in the header when the account
            // isn't frozen.
            v = viewUnfreeze;
            visibility = View.INVISIBLE;
        }
        v.setVisibility(visibility);
    }
}
