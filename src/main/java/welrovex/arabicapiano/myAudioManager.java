/*
 * Wraps the system AudioManager and a SoundPool that plays short sounds tagged as game usage with
 * sonification content. The constructor builds a pool with six streams, and setsoundpool can
 * rebuild it with another limit. Volume is only kept in a field for callers to read back.
 */
package welrovex.arabicapiano;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

public class myAudioManager {
    AudioManager audioManager;
    public SoundPool soundpool;
    private float volume;

    public myAudioManager(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Six sounds can overlap unless setsoundpool is later called with another count.
        setsoundpool(6);

    }

    public SoundPool getSoundpool() {
        return this.soundpool;
    }

    public void setVolume(float vol) {
        this.volume =vol;
    }

    public float getVolume() { return this.volume; }

    /**
     * Each call replaces the soundpool field with a new pool, so sounds loaded into the earlier
     * pool are not in the new one.
     */
    public void setsoundpool(int numOfSounds) {
        AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
        // At most numOfSounds streams play at once; past that, SoundPool stops the lowest-priority
        // stream.
        this.soundpool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(numOfSounds).build();
    }
}
