/*
 * Plays short sounds and a looping background track from one SoundPool shared through a single
 * instance; music starts when its sound finishes loading or when it is switched on.
 */
package app.game;

import android.content.Context;
import android.media.SoundPool;

import net.guangying.garden.R;

/**
 * Click and open sounds, and the looped music while it is enabled.
 */
public class SoundManager {
    public static SoundManager instance;

    public boolean musicEnabled = true;
    public SoundPool pool = new SoundPool.Builder().setMaxStreams(4).build();
    public int clickSound;
    public int openSound;
    public int musicSound;
    public int musicStream;

    public static SoundManager getInstance(Context context) {
        if (instance == null) {
            // The application context lets the singleton outlive the activity that first asked for
            // it.
            instance = new SoundManager(context.getApplicationContext());
        }
        return instance;
    }

    public SoundManager(Context context) {
        // The music starts once its sound is loaded, if it is still enabled then.
        pool.setOnLoadCompleteListener((p, sound, status) -> {
            // Status 0 means the load succeeded.
            if (sound == musicSound && status == 0 && musicEnabled) {
                setMusicEnabled(true);
            }
        });
        clickSound = pool.load(context, R.raw.click, 1);
        openSound = pool.load(context, R.raw.open, 1);
        musicSound = pool.load(context, R.raw.music, 1);
    }

    public void setMusicEnabled(boolean enabled) {
        musicEnabled = enabled;
        if (enabled) {
            // Loop -1 repeats without end; the returned stream id is kept so stop can end it.
            musicStream = pool.play(musicSound, 1f, 1f, 1, -1, 1f);
        } else {
            pool.stop(musicStream);
        }
    }

    public void playClick() {
        // Priority 0 and no loop: a single play.
        pool.play(clickSound, 1f, 1f, 0, 0, 1f);
    }

    public void playOpen() {
        pool.play(openSound, 1f, 1f, 0, 0, 1f);
    }
}
