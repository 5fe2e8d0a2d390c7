/*
 * Shows one required plant of an order row. bindPlant fills the name, image and progress bar from
 * static plant tables, and setVisible shows or hides the row.
 */
package app.garden.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.game.GameState;
import net.guangying.garden.R;

public class OrderPlantView {
    public View rootView;
    public TextView nameText; //植物名字
    public ImageView imageView;
    public ProgressBar progressBar;
    public TextView progressText;

    public OrderPlantView(View v) {
        rootView = v;
        nameText = v.findViewById(R.id.name);
        imageView = v.findViewById(R.id.img);
        progressBar = v.findViewById(com.kwad.sdk.R.id.progress);
        progressText = v.findViewById(R.id.progress_desc);
    }

    public void bindPlant(final int plantId, int count, int maxCount) {
        // Clamps the count into 0..maxCount, so -1 gives 0, and 7 with maxCount 5 gives 5. plantId
        // must be a valid index into both plant tables.
        int n = count < 0 ? 0 : count > maxCount ? maxCount : count;
        nameText.setText(GameState.plantNames[plantId]);
        imageView.setImageResource(GameState.plantImages[plantId]);
        progressBar.setMax(maxCount);
        progressBar.setProgress(n);
        progressText.setText(n + "/" + maxCount);
    }

    public void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
