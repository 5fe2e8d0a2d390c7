/*
 * Holds the title, date and points text views of one history row, inflated from the history item
 * layout, and answers a tap on the row only with a click sound.
 */
package ui.history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.R;

import net.guangying.view.TextView;

import app.game.SoundManager;

import app.ui.GameActions;

public class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView titleText;
    public TextView dateText;
    public TextView pointsText;


    public HistoryViewHolder(ViewGroup parent) {
        super(GameActions.inflate(parent, net.guangying.garden.R.layout.item_history));
        titleText = itemView.findViewById(R.id.title);
        dateText = itemView.findViewById(net.guangying.garden.R.id.date);
        pointsText = itemView.findViewById(net.guangying.garden.R.id.points);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // The row's text is not bound here; callers fill the views through the public fields.
        SoundManager.getInstance(context).playClick();

    }
}
