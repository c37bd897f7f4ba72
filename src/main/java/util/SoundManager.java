package util;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Short UI sounds.
 */
public final class SoundManager {
    public static final SoundManager instance = new SoundManager();
    private ToneGenerator tone;

    public void playClick() {
        if (tone == null) tone = new ToneGenerator(AudioManager.STREAM_SYSTEM, 40);
        tone.startTone(ToneGenerator.TONE_PROP_BEEP, 30);
    }
}
