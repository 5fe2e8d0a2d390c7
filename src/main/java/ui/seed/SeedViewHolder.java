/*
 * Holds one seed row and reacts to a tap on it. When the lock view is not visible, it routes to
 * planting that seed on the current land and sends a back press. Otherwise it selects the seed and
 * plays the open sound.
 */
package ui.seed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.game.SoundManager;
import app.navigation.Navigator;

import net.guangying.conf.game.LandInfo;
import net.guangying.garden.MainActivity;
import net.guangying.garden.R;

import app.text.TextBuilder;
import app.ui.GameActions;

public class SeedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Must be set by the binding code before any tap, since both click branches use it.
     */
    public int seedId;

    public ImageView icon;
    public TextView nameText;
    public View tagView;
    public View lockView;

    public SeedViewHolder(ViewGroup parent) {
        super(GameActions.inflate(parent, R.layout.item_seed));
        icon = itemView.findViewById(R.id.img);
        nameText = itemView.findViewById(R.id.name);
        tagView = itemView.findViewById(R.id.tag);
        lockView = itemView.findViewById(R.id.lock);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        if (lockView.getVisibility() != View.VISIBLE) {
            // For seedId 3 on land 2, the route string becomes seeding&plants=3&land=2.
            StringBuilder params = TextBuilder.of("seeding&plants=");
            params.append(seedId);
            params.append("&land=").append(LandInfo.currentLand);
            Navigator.navigate(context, params.toString());
            // After the planting route is dispatched, a back press is sent to the main activity.
            MainActivity.getInstance().onBackPressed();
        } else {
            GameActions.selectSeed(seedId);
            SoundManager.getInstance(context).playOpen();
        }
    }
}
