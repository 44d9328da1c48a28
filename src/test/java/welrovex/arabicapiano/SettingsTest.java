/*
 * Tests the settings fragment tagged "ff", opened by the setting button and closed by closesett,
 * whose choices take effect when it closes. Each test opens it, clicks check boxes or radio
 * buttons and closes it. It then checks the keyboard drawing, where touches land, the
 * keep-screen-on flag, saved choices across a new or recreated activity, and the share and rate
 * buttons.
 */
package welrovex.arabicapiano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTest {

    View open() {
        activity.findViewById(R.id.setting).performClick();
        idle();
        // requireView fails the test if the fragment has no view.
        return activity.getSupportFragmentManager().findFragmentByTag("ff").requireView();
    }

    static void close(View settings) {
        settings.findViewById(R.id.closesett).performClick();
        idle();
    }

    boolean keepsScreenOn() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    /** Rows from the top of black key 15 that are drawn black. */
    int blackKeyHeight() {
        // Counts rows from the top of key 15's column until the first pixel that is not black,
        // giving the key's drawn height.
        int y = 0;
        while (drawn().getPixel((int) on(15)[0], y) == BLACK) y++;
        return y;
    }

    @Test
    public void keyPressLabelsAndScreenSettingsApplyOnClose() {
        assertTrue(keepsScreenOn());
        View settings = open();
        // After clicking c1, c2 and c3, the checks below find a pressed key not redrawn, no labels
        // and keep-screen-on off.
        settings.findViewById(R.id.c1).performClick();
        settings.findViewById(R.id.c2).performClick();
        settings.findViewById(R.id.c3).performClick();
        close(settings);

        touch(keyboard, MotionEvent.ACTION_DOWN, on(3));
        assertEquals(WHITE, pixel(3));
        // The key still sounds at its default rate; only its drawing changed.
        assertEquals(DEFAULT.get(3), played(R.raw.n_piano_2).get(0).rate, 0);
        for (int key = 0; key < 15; key++) {
            boolean[] ink = labelInk(key);
            assertArrayEquals(new boolean[ink.length], ink);
        }
        assertFalse(keepsScreenOn());
    }

    @Test
    public void blackKeySizeSetsTheirHeightAndWhereTheyAreTouched() {
        int[] buttons = {R.id.rd1, R.id.rd2, R.id.rd3};
        // rd1 to rd3 should give black keys 54%, 61% and 68% of keyHeight().
        float[] sizes = {0.54f, 0.61f, 0.68f};
        for (int i = 0; i < 3; i++) {
            View settings = open();
            settings.findViewById(buttons[i]).performClick();
            close(settings);
            int height = (int) (keyHeight() * sizes[i]);
            assertEquals(height, blackKeyHeight());
            // Two presses at key 15's x, just above and just below its drawn bottom edge. The
            // first must play black key 15 and the second white key 1, so the touch boundary
            // matches the drawing.
            touch(keyboard, MotionEvent.ACTION_DOWN, on(15)[0], height - 2);
            touch(keyboard, MotionEvent.ACTION_DOWN, on(15)[0] + 2, height + 2);
            // Each round adds two playbacks, so round i reads entries 2i and 2i+1.
            assertEquals(DEFAULT.get(15), played(R.raw.n_piano_2).get(2 * i).rate, 0);
            assertEquals(DEFAULT.get(1), played(R.raw.n_piano_2).get(2 * i + 1).rate, 0);
        }
    }

    @Test
    public void settingsAreSavedShownAgainAndReadOnCreation() {
        View settings = open();
        settings.findViewById(R.id.c1).performClick();
        settings.findViewById(R.id.rd3).performClick();
        close(settings);

        settings = open();
        // Reopening shows the saved choices: c1 cleared, c2 still checked, rd3 selected.
        assertFalse(((CheckBox) settings.findViewById(R.id.c1)).isChecked());
        assertTrue(((CheckBox) settings.findViewById(R.id.c2)).isChecked());
        assertTrue(((RadioButton) settings.findViewById(R.id.rd3)).isChecked());
        close(settings);

        // start() builds a new activity, which must read the saved black-key size when it is
        // created.
        start();
        assertEquals((int) (keyHeight() * 0.68f), blackKeyHeight());
    }

    @Test
    public void settingsTheSystemRestoresAfterTheProcessDiedStillSaveAndApply() {
        open();
        FullscreenFragment.mcont = null; // a new process starts with the statics unset
        // recreate restores the fragment from saved state, so its view is found by tag without
        // clicking setting again.
        controller.recreate();
        activity = controller.get();
        keyboard = activity.findViewById(R.id.imageView1);
        View settings = activity.getSupportFragmentManager().findFragmentByTag("ff").requireView();
        settings.findViewById(R.id.c2).performClick();
        close(settings);
        boolean[] ink = labelInk(1);
        // Clearing c2 in the restored fragment still removes the labels from the new activity's
        // keyboard.
        assertArrayEquals(new boolean[ink.length], ink);
    }

    @Test
    public void shareOffersTheStoreLinkAndRateOpensTheMarket() {
        View settings = open();
        settings.findViewById(R.id.shareb).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a send intent whose text holds the app's store page.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("play.google.com/store/apps/details?id=welrovex.arabicapiano"));

        settings.findViewById(R.id.rateb).performClick();
        assertEquals("market://details?id=welrovex.arabicapiano",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // With checkActivities on, a start that no activity can handle throws. Rate then shows
        // this toast instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        settings.findViewById(R.id.rateb).performClick();
        assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
    }
}
