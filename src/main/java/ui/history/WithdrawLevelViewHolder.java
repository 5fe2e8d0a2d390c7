/*
 * Holds the title and description text views of one withdrawal-level row, inflated from its item
 * layout, for an adapter to fill; it has no click handling.
 */
package ui.history;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwad.sdk.R;

import app.ui.GameActions;

public class WithdrawLevelViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView descText;


    public WithdrawLevelViewHolder(ViewGroup parent) {
        super(GameActions.inflate(parent, net.guangying.garden.R.layout.item_withdraw_level));
        titleText = itemView.findViewById(R.id.title);
        descText = itemView.findViewById(R.id.desc);
    }
}
