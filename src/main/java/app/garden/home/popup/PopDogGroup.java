/*
 * Builds four PopItem wrappers, one for each dog popup view under the given root, and keeps them
 * in the dogs array at indexes 0 to 3.
 */
package app.garden.home.popup;

import android.view.View;

import net.guangying.garden.R;

public class PopDogGroup implements View.OnClickListener {
    public PopItem dogs[] = new PopItem[4];

    public PopDogGroup(View v) {
        dogs[0] = new PopItem(v.findViewById(R.id.pop_dog_0));
        dogs[1] = new PopItem(v.findViewById(R.id.pop_dog_1));
        dogs[2] = new PopItem(v.findViewById(R.id.pop_dog_2));
        dogs[3] = new PopItem(v.findViewById(R.id.pop_dog_3));
    }

    @Override
    public void onClick(View v) {
    }
}
