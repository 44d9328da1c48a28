package welrovex.arabicapiano;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Starts MainActivity as the launcher does, on a piano-shaped screen, and touches its keys. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h400dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /** Black keys 15..24 stand on the lines before these white keys. */
    static final int[] BLACK_LINES = {1, 2, 3, 5, 6, 8, 9, 10, 12, 13};
    static final Map<Integer, Float> DEFAULT = new FreqMapper().getmap(new boolean[13], true);
    static final Map<Integer, Float> ARABIC = new FreqMapper().setArabicmap();
    static final int WHITE = 0xffffffff, WHITE_PRESSED = 0xff96c8ff, BLACK = 0xff202020;

    Intent launch;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    ImageView keyboard;

    @Before
    public void start() {
        launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("welrovex.arabicapiano");
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
        idle();
        keyboard = activity.findViewById(R.id.imageView1);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    float keyWidth() { return keyboard.getWidth() / 15; }

    int keyHeight() { return (int) (keyboard.getHeight() * 0.98); }

    /** A point on the key: low on a white key, high on a black one. */
    float[] on(int key) {
        return key < 15 ? new float[] {(key + 0.5f) * keyWidth(), 0.8f * keyHeight()}
                : new float[] {BLACK_LINES[key - 15] * keyWidth(), 0.25f * keyHeight()};
    }

    /** Sends the keyboard an event with one pointer (ids 0, 1, ...) at each x, y pair. */
    static void touch(View view, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Presses and lifts one finger on the key and gives the rate it played at. */
    float tap(int key) {
        touch(keyboard, MotionEvent.ACTION_DOWN, on(key));
        touch(keyboard, MotionEvent.ACTION_UP, on(key));
        List<ShadowSoundPool.Playback> all = played(RAW[activity.mytone]);
        return all.get(all.size() - 1).rate;
    }

    /** The samples in the order onCreate loads them, as instruments 0..19. */
    static final int[] RAW = {R.raw.n_piano_1, R.raw.n_piano_2, R.raw.n_piano_3, R.raw.n_guitar,
            R.raw.n_epiano, R.raw.n_vibra, R.raw.n_pizzicato, R.raw.n_rhodes, R.raw.n_sax,
            R.raw.n_synth, R.raw.n_accordion, R.raw.n_bass, R.raw.n_flute, R.raw.n_harmonica,
            R.raw.n_harp, R.raw.n_macaras, R.raw.n_organ, R.raw.n_trumpet, R.raw.n_vibraphone,
            R.raw.n_violin};

    List<ShadowSoundPool.Playback> played(int raw) {
        SoundPool pool = ReflectionHelpers.getField(activity, "soundpool");
        return shadowOf(pool).getResourcePlaybacks(raw);
    }

    void assertRates(Map<Integer, Float> expected) {
        for (int key = 0; key < 25; key++) {
            assertEquals("key " + key, expected.get(key), tap(key), 0);
        }
    }

    Bitmap drawn() { return ((BitmapDrawable) keyboard.getDrawable()).getBitmap(); }

    int pixel(int key) {
        float[] p = on(key);
        return drawn().getPixel((int) p[0], (int) p[1]);
    }

    /**
     * The pixels of a white key's lower part, which holds the labels, less the key's right edge,
     * which the scaled drawable dithers.
     */
    int[] labelArea(int key) {
        int top = (int) (0.7 * keyHeight()), w = (int) keyWidth() - 8, h = keyHeight() - top;
        int[] px = new int[w * h];
        drawn().getPixels(px, 0, w, key * (int) keyWidth(), top, w, h);
        return px;
    }

    /** Where the label area has ink: dark or blue pixels. */
    boolean[] labelInk(int key) {
        int[] px = labelArea(key);
        boolean[] ink = new boolean[px.length];
        for (int i = 0; i < px.length; i++) ink[i] = ((px[i] >> 16) & 0xff) < 80;
        return ink;
    }

    boolean labelIsBlue(int key) {
        for (int p : labelArea(key)) {
            if ((p & 0xff) > ((p >> 16) & 0xff) + 100) return true;
        }
        return false;
    }
}
