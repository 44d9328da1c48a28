/*
 * Tests the tuning dialog opened by the tunning button: one row with a check box for each
 * getTunename entry, plus an apply button that retunes keys. Rows are checked by touching their
 * box, as a finger would. shown() reads the boxes after scrolling to the top, because the ListView
 * only has child views for visible rows.
 */
package welrovex.arabicapiano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TuningDialogTest extends AppTest {

    ListView open() {
        activity.findViewById(R.id.tunning).performClick();
        idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.listview);
    }

    /** Taps a row on its check box, as a finger would. */
    static void tapRow(ListView list, int position) {
        // setSelection scrolls the row into view, so getChildAt, counted from the first visible
        // row, finds its view.
        list.setSelection(position);
        idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        View box = row.findViewById(R.id.c1);
        // Child positions are relative to their parent, so adding the row's and the box's offsets
        // gives the box centre in list coordinates.
        float x = row.getLeft() + box.getLeft() + box.getWidth() / 2f;
        float y = row.getTop() + box.getTop() + box.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    static boolean[] shown(ListView list, int rows) {
        list.setSelection(0);
        idle();
        boolean[] checked = new boolean[rows];
        for (int i = 0; i < rows; i++) checked[i] = ((CheckBox) list.getChildAt(i).findViewById(R.id.c1)).isChecked();
        return checked;
    }

    @Test
    public void rowsCheckAndUncheckByTheTuningRules() {
        ListView list = open();
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) names.add(list.getItemAtPosition(i));
        assertEquals(new FreqMapper().getTunename(), names);
        // Row 0 starts checked on its own. Checking rows 1 and 2 clears it, checking row 0 again
        // clears them, and tapping row 3 twice leaves every row as it was.
        assertArrayEquals(new boolean[] {true, false, false, false}, shown(list, 4));
        tapRow(list, 1);
        tapRow(list, 2);
        assertArrayEquals(new boolean[] {false, true, true, false}, shown(list, 4));
        tapRow(list, 0);
        assertArrayEquals(new boolean[] {true, false, false, false}, shown(list, 4));
        tapRow(list, 3);
        tapRow(list, 3);
        assertArrayEquals(new boolean[] {true, false, false, false}, shown(list, 4));
    }

    void apply() {
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        idle();
    }

    @Test
    public void applyingRetunesTheChosenKeysAndColoursTheirLabels() {
        ListView list = open();
        tapRow(list, 1);   // Arabic Fa
        apply();
        Map<Integer, Float> expected = new HashMap<>(DEFAULT);
        // Row 1 retunes keys 0, 7 and 14, and only those keys' labels turn blue.
        for (int key : new int[] {0, 7, 14}) expected.put(key, ARABIC.get(key));
        assertRates(expected);
        for (int key = 0; key < 15; key++) assertEquals("key " + key, key % 7 == 0, labelIsBlue(key));

        list = open();
        tapRow(list, 8);   // Arabic Fa#, beside Arabic Fa
        apply();
        // Row 8 adds keys 15 and 20 while keys 0, 7 and 14 stay retuned.
        for (int key : new int[] {15, 20}) expected.put(key, ARABIC.get(key));
        assertRates(expected);

        list = open();
        // Checking row 0 and applying brings back every DEFAULT rate and unblue labels.
        tapRow(list, 0);
        apply();
        assertRates(DEFAULT);
        assertFalse(labelIsBlue(7));
    }
}
