/*
 * Drives the points screen from Home: a click on the drawer item opens IntegralActivity through
 * Host.follow, then the test checks the starting score, the button label and seven rows in
 * signRecycler, clicks check-in and waits for the score to reach 30, the toast and the disabled
 * button.
 */
package free.vpn.unblock.proxy.rarevpn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import free.vpn.unblock.proxy.rarevpn.R;
import host.Host;

/** J8: the drawer's check-in item opens the points screen; checking in shows the answer and adds points. */
@RunWith(RobolectricTestRunner.class)
public class IntegralTest {

    @Test
    public void checkingInAddsPoints() throws Exception {
        HomeActivity home = Screens.home();
        home.findViewById(R.id.qiandao).performClick();
        Activity points = Host.follow(home);
        assertTrue(points instanceof IntegralActivity);
        TextView score = points.findViewById(R.id.tv_jifgen);
        TextView checkIn = points.findViewById(R.id.tv_qiandao);
        // The score of 20 belongs to the signed-in user that Screens.home waits for; the check-in
        // below must raise it by exactly 10.
        assertEquals("20", score.getText().toString());
        assertEquals("Check in", checkIn.getText().toString());
        assertEquals(7, ((RecyclerView) points.findViewById(R.id.signRecycler)).getAdapter().getItemCount());

        checkIn.performClick();
        // The answer comes back asynchronously, so Host.until idles the main looper for up to 10 s
        // until the label changes; asserting at once would still read 20.
        Host.until(() -> "30".contentEquals(score.getText()));
        assertEquals("checked in: +10 points", ShadowToast.getTextOfLatestToast());
        assertFalse(checkIn.isEnabled());
    }
}
