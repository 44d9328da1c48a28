/*
 * Drives the instrument dialog through all 20 names from getTonename, checking that each click
 * switches the sample the keys play. It then checks that closing the dialog shows the interstitial
 * only the first time.
 */
package welrovex.arabicapiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class InstrumentsDialogTest extends AppTest {

    @Test
    public void choosingAnInstrumentPlaysItAndClosingShowsTheInterstitialOnce() {
        activity.findViewById(R.id.Tones).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> names = new FreqMapper().getTonename();
        for (int i = 0; i < 20; i++) {
            ArrayList<View> found = new ArrayList<>();
            dialog.getWindow().getDecorView().findViewsWithText(found, names.get(i), View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
            // Choosing an instrument plays its sample once at DEFAULT's key-5 rate. The count of
            // two after a tap shows that the tap used that same sample.
            assertEquals(DEFAULT.get(5), played(RAW[i]).get(0).rate, 0);
            assertEquals(DEFAULT.get(9), tap(9), 0);
            assertEquals(2, played(RAW[i]).size());
        }

        dialog.findViewById(R.id.button2).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // InterstitialAd.show logs one line under this tag, so the count is how often the ad was
        // shown; reopening and closing the dialog keeps it at one.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        activity.findViewById(R.id.Tones).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        idle();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
