/*
 * Opens each list screen with Navigator.navigate on a fresh launch and checks its rows, reached
 * through Game.row. Rewards go through GameState, and the home header is read back for points. The
 * stub reward ad calls its callback at once, so a task tap is rewarded within the click.
 */
package net.guangying.garden;

import static net.guangying.garden.Game.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConfig;
import app.game.GameState;
import app.game.SoundManager;
import app.navigation.Navigator;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    MainActivity a;
    GameState game;

    @Before
    public void setUp() {
        a = start(true);
        game = GameState.getInstance(a);
    }

    @Test
    public void orderRowsShowStateAndClaimToastsByIt() {
        Navigator.navigate(a, "order");
        assertEquals("第1个订单", text(row(a, 0), R.id.title));
        assertEquals("0.3元", text(row(a, 0), R.id.reward_tips));
        assertEquals("3/5", text(row(a, 0).findViewById(R.id.plants_0), R.id.progress_desc));
        assertEquals(View.INVISIBLE, row(a, 0).findViewById(R.id.plants_2).getVisibility());
        // Claiming the current, still-open order only toasts that it is in progress.
        row(a, 0).findViewById(R.id.button).performClick();
        assertEquals("订单进行中，快去完成吧～", toast());
        // A later order cannot be claimed before earlier ones.
        row(a, 1).findViewById(R.id.button).performClick();
        assertEquals("请先完成靠前的订单～", toast());
        // With one order completed, row 0 is marked claimed and tapping it says so.
        AppConfig.instance.data.completedOrders = 1;
        AppConfig.instance.notifyChanged();
        assertEquals("已领取", text(row(a, 0), R.id.tag));
        row(a, 0).findViewById(R.id.button).performClick();
        assertEquals("已领取～", toast());
        assertTrue(shadowOf(SoundManager.instance.pool).wasResourcePlayed(R.raw.click));
    }

    @Test
    public void availableTaskPlaysTheVideoAndIsClaimedOnce() {
        Navigator.navigate(a, "task");
        row(a, 0).performClick();
        // A tap on an available task adds 500 points (12,800 to 13,300) and marks it done.
        assertEquals("13,300", text(a.getWindow().getDecorView(), R.id.points));
        assertEquals("已完成", text(row(a, 0), R.id.button));
        row(a, 0).performClick();
        assertEquals("已领取，请明日再来", toast());
    }

    @Test
    public void taskRewardFollowsItsType() {
        // Task 1 pays coins: 520 to 620.
        game.claimTask(1);
        assertEquals(620, AppConfig.instance.data.coins);
        game.claimTask(2);
        // Task 2 adds one to each unlocked plant; locked ones stay -1.
        assertArrayEquals(new int[]{5, 3, 2, -1, -1}, game.plantCounts);
        // Task 3 pays everything: 1 point, 1 coin and one of each unlocked plant.
        game.claimTask(3);
        assertEquals(12801, AppConfig.instance.data.points);
        assertEquals(621, AppConfig.instance.data.coins);
        assertArrayEquals(new int[]{6, 4, 3, -1, -1}, game.plantCounts);
    }

    @Test
    public void withdrawShowsLevelsThenHistory() {
        Navigator.navigate(a, "withdraw");
        assertEquals("0.3元", text(row(a, 0), R.id.title));
        assertEquals("3,000红包可提现", text(row(a, 0), R.id.desc));
        assertEquals("+1000", text(row(a, 3), R.id.points));
        row(a, 3).performClick();
        assertTrue(shadowOf(SoundManager.instance.pool).wasResourcePlayed(R.raw.click));
    }

    @Test
    public void seedPickerPlantsUnlockedSeedsAndSelectsLockedOnes() {
        // The land parameter says which land the picked seed is sown on.
        Navigator.navigate(a, "seeding&land=2");
        assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.tag).getVisibility());
        // A locked seed is refused with a toast and an open sound instead of being planted.
        row(a, 3).performClick();
        assertEquals("番茄未解锁", toast());
        assertTrue(shadowOf(SoundManager.instance.pool).wasResourcePlayed(R.raw.open));
        // An unlocked seed is sown on land 2 and the picker closes back to home.
        row(a, 2).performClick();
        assertEquals(2, game.lands[2]);
        assertEquals("home", top(a));
    }
}
