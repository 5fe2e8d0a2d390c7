/*
 * Stand-in for the reward-video ad service, which this project does not rebuild: it plays no
 * video and reports the reward at once.
 */
package ad;

import android.app.Activity;

public class RewardVideoAd {
    public static void show(Activity activity, Runnable onReward) {
        onReward.run();
    }
}
