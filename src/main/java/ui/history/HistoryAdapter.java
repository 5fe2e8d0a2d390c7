/*
 * Lists the withdraw entries and the history entries of the config JSON in one list, telling them
 * apart by position.
 */
package ui.history;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The withdraw levels first, then the points history.
 */
public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public JSONArray levels;
    public JSONArray history;

    public HistoryAdapter(JSONObject data) {
        // Read once; the list does not follow later changes to the JSON.
        levels = data.optJSONArray("withdraw");
        history = data.optJSONArray("history");
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 rows are levels and type 1 rows history, matching the holders made below.
        return position < levels.length() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 0 ? new WithdrawLevelViewHolder(parent) : new HistoryViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WithdrawLevelViewHolder) {
            JSONObject level = levels.optJSONObject(position);
            ((WithdrawLevelViewHolder) holder).titleText.setText(level.optString("title"));
            ((WithdrawLevelViewHolder) holder).descText.setText(level.optString("desc"));
        } else {
            // History indexes start after the levels: with 3 levels, position 4 reads history
            // entry 1.
            JSONObject item = history.optJSONObject(position - levels.length());
            HistoryViewHolder row = (HistoryViewHolder) holder;
            row.titleText.setText(item.optString("title"));
            row.dateText.setText(item.optString("date"));
            row.pointsText.setText(item.optString("points"));
        }
    }

    @Override
    public int getItemCount() {
        // Both arrays must be present in the config, since both lengths are read.
        return levels.length() + history.length();
    }
}
