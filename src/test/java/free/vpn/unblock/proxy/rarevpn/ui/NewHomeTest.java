/*
 * Binds the VPN service, builds NewHomeActivity directly, takes the first child of the content
 * frame as its DrawerLayout and checks that the left drawer opens.
 */
package free.vpn.unblock.proxy.rarevpn.ui;

import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.Host;

/** J12: NewHomeActivity shows its drawer layout, whose drawer opens. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeTest {

    @Test
    public void opensWithItsDrawerLayout() throws Exception {
        Host.bindVpnService();
        NewHomeActivity activity = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        // The cast assumes the layout's root is a DrawerLayout; any other root fails here with a
        // ClassCastException.
        DrawerLayout drawer = (DrawerLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        drawer.openDrawer(Gravity.LEFT, false);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
    }
}
