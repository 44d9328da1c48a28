/*
 * Checks FreqMapper's tables directly, with no activity. getmap must lay the Arabic rates over the
 * default ones for only the chosen notes, and getarabickey must mark which white keys a chosen
 * note falls on.
 */
package welrovex.arabicapiano;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

public class FreqMapperTest {
    /**
     * Walks all 25 keys. A listed key must carry ARABIC's rate and any other key DEFAULT's, so an
     * extra or missing overlay fails with its key number; with no keys given, the map must equal
     * DEFAULT.
     */
    static void assertArabicOnly(Map<Integer, Float> map, Integer... keys) {
        for (int key = 0; key < 25; key++) {
            boolean arabic = Arrays.asList(keys).contains(key);
            assertEquals("key " + key, (arabic ? AppTest.ARABIC : AppTest.DEFAULT).get(key), map.get(key));
        }
    }

    @Test
    public void getmapOverlaysOnlyTheChosenNotesAndClearsEarlierOverlays() {
        FreqMapper fmap = new FreqMapper();
        boolean[] states = new boolean[13];
        states[3] = true;   // Arabic La
        states[12] = true;  // Arabic Re#
        // States 3 and 12 move keys 2, 9, 19 and 24. Passing true then gives back the plain
        // default map, and the next call with only state 1 keeps nothing of the earlier overlay.
        assertArabicOnly(fmap.getmap(states, false), 2, 9, 19, 24);
        assertArabicOnly(fmap.getmap(states, true));
        states = new boolean[13];
        states[1] = true;   // Arabic Fa
        assertArabicOnly(fmap.getmap(states, false), 0, 7, 14);
    }

    @Test
    public void getarabickeyRepeatsStatesOneToSevenOverTheWhiteKeys() {
        for (int note = 1; note <= 7; note++) {
            boolean[] states = new boolean[13];
            states[note] = true;
            states[8] = true;   // a black-key tuning marks no white key
            boolean[] keys = new FreqMapper().getarabickey(states);
            for (int key = 0; key < 15; key++) {
                // State n marks keys n-1, n+6 and n+13 below 15; for n = 1 that is keys 0, 7 and
                // 14.
                assertEquals("note " + note + " key " + key, key % 7 == note - 1, keys[key]);
            }
        }
    }
}
