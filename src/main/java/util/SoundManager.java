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
    private ToneGenerator tone;
    /** Effects are loaded into this pool on first use. */
    public static final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(2).build();
    /** The application, set as the app starts. */
    public Context context;
    /** The reward sound in the pool, or -1 before it is loaded. */
    public int soundId = -1;

    public void playClick() {
        if (tone == null) tone = new ToneGenerator(AudioManager.STREAM_SYSTEM, 40);
        tone.startTone(ToneGenerator.TONE_PROP_BEEP, 30);
    }
}
