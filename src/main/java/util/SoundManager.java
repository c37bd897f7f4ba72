package util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.ToneGenerator;

/**
 * Short UI sounds.
 */
public final class SoundManager {
    public static final SoundManager instance = new SoundManager();
    /** Plays the loaded effects; soundId is the reward sound once loaded, -1 before. */
    public static final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(2).build();
    /** The application, set when it starts. */
    public Context context;
    public int soundId = -1;
    private ToneGenerator tone;

    public void playClick() {
        // Created on the first click at volume 40 of 100, then kept for reuse.
        if (tone == null) tone = new ToneGenerator(AudioManager.STREAM_SYSTEM, 40);
        // Each beep lasts 30 ms.
        tone.startTone(ToneGenerator.TONE_PROP_BEEP, 30);
    }
}
