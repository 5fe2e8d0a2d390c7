/*
 * Drives the home screen of a fresh launch with the guide already closed. Tests change AppConfig
 * or GameState fields directly, then call notifyChanged, which makes the header, order block and
 * slots redraw. Tap tests read the resulting screen from the top of the screens stack, and timed
 * effects are advanced with idle.
 */
package net.guangying.garden;

import static net.guangying.garden.Game.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConfig;
import app.game.GameState;
import app.game.SoundManager;
import net.guangying.conf.user.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    MainActivity a;
    View v;
    AppConfig config;
    GameState game;

    @Before
    public void setUp() {
        // start(true) stores the guide as closed, so no dialog covers the views under test.
        a = start(true);
        v = a.getWindow().getDecorView();
        config = AppConfig.instance;
        game = GameState.getInstance(a);
    }

    @Test
    public void headerShowsTheDataAndFollowsChanges() {
        // Starting values; points are shown with thousands separators.
        assertEquals("12,800", text(v, R.id.points));
        assertEquals("520", text(v, R.id.coin));
        assertEquals("第1个订单", text(v, R.id.title));
        assertEquals("0.3元", text(v, R.id.button));
        assertEquals("3/5", text(a.findViewById(R.id.plants_0), R.id.progress_desc));
        // The slot for a third plant kind stays invisible while the current order lists fewer
        // kinds.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.plants_2).getVisibility());
        assertEquals("0 / 3", text(a.findViewById(R.id.unfreeze), R.id.progress_desc));
        config.data.points = 1234567;
        // Field changes alone show nothing until notifyChanged redraws the views.
        game.plantCounts[0] = -1;
        config.notifyChanged();
        assertEquals("1,234,567", text(v, R.id.points));
        assertEquals(View.VISIBLE, a.findViewById(R.id.plants_0).findViewById(R.id.lock).getVisibility());
        // A locked plant shows its lock and counts as 0 owned, not as its negative count.
        assertEquals("0/5", text(a.findViewById(R.id.plants_0), R.id.progress_desc));
    }

    @Test
    public void unfreezeBlockShowsProgressThenTitleAndHidesWhenNotFrozen() {
        View u = a.findViewById(R.id.unfreeze);
        config.account.frozen = false;
        config.notifyChanged();
        // The block is only visible while the account is frozen.
        assertEquals(View.INVISIBLE, u.getVisibility());
        config.account.frozen = true;
        config.notifyChanged();
        assertEquals(View.VISIBLE, u.getVisibility());
        u.performClick();
        assertEquals("unfreeze_order", top(a));
        // With 3 completed orders the 0/3 progress is met, so the block shows its title and a tap
        // opens the unfreeze screen instead of unfreeze_order.
        config.data.completedOrders = 3;
        config.notifyChanged();
        assertEquals(View.GONE, a.findViewById(R.id.unfreeze_progress).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.unfreeze_title).getVisibility());
        u.performClick();
        assertEquals("unfreeze", top(a));
    }

    @Test
    public void headerAndBottomTapsOpenTheirPaths() {
        View bottom = a.findViewById(R.id.bottom);
        View[] taps = {a.findViewById(R.id.user), a.findViewById(R.id.withdraw), a.findViewById(R.id.points_card),
                a.findViewById(R.id.order), bottom.findViewById(R.id.task), bottom.findViewById(R.id.land),
                bottom.findViewById(R.id.harvest), bottom.findViewById(R.id.order)};
        // Paths match taps by index; withdraw and points_card share one path, as do the header and
        // bottom order buttons.
        String[] paths = {"settings", "withdraw", "withdraw", "order", "task", "task_land", "task_harvest", "order"};
        for (int i = 0; i < taps.length; i++) {
            taps[i].performClick();
            assertEquals(paths[i], top(a));
            // Back pops the screen so each tap starts from home.
            a.onBackPressed();
        }
        // The coin tap opens no screen, though a click sound has been played by then.
        a.findViewById(R.id.coin).performClick();
        assertEquals("home", top(a));
        assertTrue(shadowOf(SoundManager.instance.pool).wasResourcePlayed(R.raw.click));
    }

    @Test
    public void musicButtonTurnsOnlyWhileMusicIsOn() {
        View music = a.findViewById(R.id.music);
        // The button spins while music is on.
        assertNotNull(music.getAnimation());
        music.performClick();
        assertFalse(SoundManager.instance.musicEnabled);
        // Three simulated seconds after music is turned off the animation is gone.
        idle(3000);
        assertNull(music.getAnimation());
        music.performClick();
        assertTrue(shadowOf(SoundManager.instance.pool).wasResourcePlayed(R.raw.music));
        // After music is turned back on, the spin is back within six seconds.
        idle(6000);
        assertNotNull(music.getAnimation());
    }

    @Test
    public void profileChangeLoadsThePicture() throws Exception {
        ImageView profile = a.findViewById(R.id.profile);
        config.setUser(new UserInfo(new File("src/main/res/drawable/dog.png").toURI().toString()));
        // Polls for up to 2 s (100 × 20 ms): sleeping lets work on other threads finish, and
        // idle(0) runs whatever it posted to the main looper.
        for (int i = 0; i < 100 && profile.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertNotNull(profile.getDrawable());
    }

    @Test
    public void plantSlotSeedsOrHarvestsOrTellsWhy() {
        View slot = a.findViewById(R.id.plants_0);
        slot.performClick();
        assertEquals(0, game.lands[0]);
        // An immediate second tap plants nothing on land 1; one second later the slot accepts taps
        // again.
        slot.performClick();
        assertEquals(GameState.EMPTY, game.lands[1]);
        idle(1000);
        game.plantCounts[0] = -1;
        config.notifyChanged();
        slot.performClick();
        // A locked plant is refused with a toast naming it.
        assertEquals("小麦未解锁", toast());
        game.plantCounts[0] = 3;
        config.notifyChanged();
        // No empty land and unlock chances left: the toast points to the 2 lands still to unlock.
        game.lands = new int[]{1, GameState.LOCKED};
        game.ripeTimes = new long[]{SystemClock.uptimeMillis() + 60000, 0};
        slot.performClick();
        assertEquals("还可解锁2块土地，快去解锁吧", toast());
        // With no unlocks left, the toast gives the seconds until the growing crop on land 0 is
        // ripe.
        config.account.unlockCount = 0;
        slot.performClick();
        assertEquals("玉米还需60秒成熟", toast());
        // A locked land only: the toast asks to harvest first.
        game.lands = new int[]{GameState.LOCKED};
        slot.performClick();
        assertEquals("请先收获作物", toast());
        // A ripe crop is harvested first: the land empties and plant 1's count becomes 4; after
        // 800 ms the slot's plant 0 is sown there.
        game.lands = new int[]{1};
        game.ripeTimes = new long[]{0};
        slot.performClick();
        assertEquals(GameState.EMPTY, game.lands[0]);
        assertEquals(4, game.getPlantCount(1));
        idle(800);
        assertEquals(0, game.lands[0]);
    }

    @Test
    public void harvestCompletesTheOrderOnlyWhenItsNeedsAreMet() {
        // Harvesting plant 0 with count 2 does not complete the order.
        game.plantCounts[0] = 2;
        game.lands[0] = 0;
        game.harvest(0);
        assertEquals(0, config.data.completedOrders);
        game.lands[0] = 1;
        // Harvesting plant 1 completes the order: its plants are consumed, 1000 points are added
        // (12,800 to 13,800) and the title moves to order 2.
        game.harvest(0);
        assertEquals(0, game.getPlantCount(0));
        assertEquals(1, game.getPlantCount(1));
        assertEquals(1, config.data.completedOrders);
        assertEquals("13,800", text(v, R.id.points));
        assertEquals("第2个订单", text(v, R.id.title));
    }

    @Test
    public void tappedPopsHide() {
        // Each pop hides only itself; the visitor pop hides the visitor too.
        a.findViewById(R.id.pop_dog_0).performClick();
        assertEquals(View.INVISIBLE, a.findViewById(R.id.pop_dog_0).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.pop_dog_1).getVisibility());
        a.findViewById(R.id.pop_visitor).performClick();
        assertEquals(View.INVISIBLE, a.findViewById(R.id.visitor).getVisibility());
    }
}
