/*
 * Exercises MainActivity through its views, as a user would: the drawn keyboard and its labels,
 * the rate each key plays, touches with several fingers and how pressed keys are drawn, and the
 * note volume slider. It also covers the file player, from its permission request and picker
 * through play, pause and stop to an activity pause. Rates are compared with AppTest.DEFAULT, and
 * pixels with AppTest's colours at the point on() gives for each key.
 */
package welrovex.arabicapiano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.SeekBar;

import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class MainActivityTest extends AppTest {

    @Test
    public void startsFromTheLauncherAndDrawsTheKeyboard() {
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // White keys are sampled low and black keys high, so no sample lands on the other colour.
        for (int key = 0; key < 15; key++) assertEquals(WHITE, pixel(key));
        for (int key = 15; key < 25; key++) assertEquals(BLACK, pixel(key));
        // Labels repeat every seven keys (Fa Sol La Si Do Re Mi) and differ within the seven.
        for (int key = 1; key <= 7; key++) {
            // Labels are compared as ink masks, not as text. Key k must match key k+7 and differ
            // from key k%7+1, so key 7 is compared with key 1.
            assertArrayEquals(labelInk(key), labelInk(key + 7));
            assertFalse(Arrays.equals(labelInk(key), labelInk(key % 7 + 1)));
        }
    }

    @Test
    public void eachKeyPlaysPiano2AtItsRate() {
        assertRates(DEFAULT);
        // Key 7 plays the sample at its own speed and key 14 at double speed.
        assertEquals(1.0f, DEFAULT.get(7), 0);
        assertEquals(2.0f, DEFAULT.get(14), 0);
        // One playback for each of the 25 taps in assertRates.
        assertEquals(25, played(R.raw.n_piano_2).size());
        // A press on the view's bottom-right corner pixel, below keyHeight(), must play nothing,
        // so the count stays at 25.
        touch(keyboard, MotionEvent.ACTION_DOWN, keyboard.getWidth() - 1, keyboard.getHeight() - 1);
        assertEquals(25, played(R.raw.n_piano_2).size());
    }

    @Test
    public void fingersPlayTheirOwnKeysAndPressedKeysAreDrawnPressed() {
        touch(keyboard, MotionEvent.ACTION_DOWN, on(3));
        assertEquals(WHITE_PRESSED, pixel(3));
        float[] both = {on(3)[0], on(3)[1], on(16)[0], on(16)[1]};
        // The pointer index shifted into the action marks pointer 1 as the finger going down. The
        // event carries both fingers, with pointer 0 still on key 3.
        touch(keyboard, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), both);
        assertNotEquals(BLACK, pixel(16));
        // The first finger slides from key 3 onto key 4.
        both[0] = on(4)[0];
        // Moving pointer 0 onto key 4 releases key 3 and plays key 4 while pointer 1 stays on key
        // 16. The playbacks therefore run 3, 16, 4.
        touch(keyboard, MotionEvent.ACTION_MOVE, both);
        assertEquals(WHITE, pixel(3));
        assertEquals(WHITE_PRESSED, pixel(4));
        float[] rates = new float[3];
        for (int i = 0; i < 3; i++) rates[i] = played(R.raw.n_piano_2).get(i).rate;
        assertArrayEquals(new float[] {DEFAULT.get(3), DEFAULT.get(16), DEFAULT.get(4)}, rates, 0);
        // Lifting pointer 1 redraws key 16 black while pointer 0 is still down.
        touch(keyboard, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), both);
        assertEquals(BLACK, pixel(16));
    }

    @Test
    public void volumeSliderSetsTheNoteVolume() {
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(30);
        tap(9);
        // Progress 30 becomes volume 0.3, read from the first playback.
        assertEquals(0.3f, played(R.raw.n_piano_2).get(0).leftVolume, 0.001);
    }

    @Test
    public void filePlayerLoadsPlaysPausesRewindsAndStopsOnLeaving() {
        // The file button first asks to read storage. The test grants it and passes the result
        // back by hand with request code 1, after which the activity opens the audio picker.
        activity.findViewById(R.id.file).performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, picker.getData());

        Uri song = Uri.parse("content://media/external/audio/media/7");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, song), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Returning the song from the picker loads it into activity.mp. The 60-second length from
        // addMediaInfo lets the player reach PREPARED.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(song));
        ShadowMediaPlayer player = shadowOf(activity.mp);
        // As on a device, a call in a state that does not take it is an error.
        player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        assertEquals(State.PREPARED, player.getState());

        activity.findViewById(R.id.play).performClick();
        assertEquals(State.STARTED, player.getState());
        activity.findViewById(R.id.play).performClick();
        assertEquals(State.PAUSED, player.getState());
        activity.findViewById(R.id.play).performClick();
        assertEquals(State.STARTED, player.getState());
        player.setCurrentPosition(5000);
        // Stop, after a seek to 5000 ms, must leave the player idle and back at 0.
        activity.findViewById(R.id.stop).performClick();
        idle();
        assertFalse(activity.mp.isPlaying());
        assertEquals(0, activity.mp.getCurrentPosition());

        ((SeekBar) activity.findViewById(R.id.rythseekBar)).setProgress(40);
        // rythseekBar progress 40 sets the file player's volume to 0.4.
        assertEquals(0.4f, player.getLeftVolume(), 0.001);

        activity.findViewById(R.id.play).performClick();
        // Pausing the activity stops the player, resuming does not restart it, and play starts it
        // again.
        controller.pause().resume();
        assertFalse(activity.mp.isPlaying());
        activity.findViewById(R.id.play).performClick();
        assertTrue(activity.mp.isPlaying());
    }

    @Test
    public void playWithNothingLoadedShowsItsToast() {
        // A picked file that the player cannot open leaves nothing loaded.
        Uri broken = Uri.parse("content://media/external/audio/media/8");
        // Setting this uri as the data source throws, so nothing is loaded.
        ShadowMediaPlayer.addException(DataSource.toDataSource(activity, broken), new IOException("no decoder"));
        activity.selectfile();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(broken));
        ((SeekBar) activity.findViewById(R.id.rythseekBar)).setProgress(40);
        activity.findViewById(R.id.play).performClick();
        // With no file loaded, play shows this toast instead of starting playback.
        assertEquals("you must load music file first", ShadowToast.getTextOfLatestToast());
    }
}
