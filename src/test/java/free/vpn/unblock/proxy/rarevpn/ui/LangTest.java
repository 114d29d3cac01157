/*
 * Checks that picking German in the language list stores DE under key.language, closes the list,
 * and relabels the Home screen that stays open below it.
 */
package free.vpn.unblock.proxy.rarevpn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import free.vpn.unblock.proxy.rarevpn.R;
import free.vpn.unblock.proxy.rarevpn.util.common.SPUtil;
import host.Host;

/** J7: the drawer's language item opens the list; choosing German stores it and relabels Home. */
@RunWith(RobolectricTestRunner.class)
public class LangTest {

    @Test
    public void choosingALanguageRelabelsOpenScreens() throws Exception {
        HomeActivity home = Screens.home();
        // The view is held from before the switch, so the later assertion shows that this same
        // view instance was relabelled.
        TextView state = home.findViewById(R.id.tvState);
        assertEquals("Not connected", state.getText().toString());

        home.findViewById(R.id.fllang).performClick();
        Activity lang = Host.follow(home);
        assertTrue(lang instanceof LangActivity);
        ((View) Host.find(lang.getWindow().getDecorView(), "Deutsch").getParent()).performClick();

        assertEquals("DE", SPUtil.getString("key.language"));
        assertTrue(lang.isFinishing());
        assertEquals("Nicht verbunden", state.getText().toString());
        assertEquals("Sprache", ((TextView) home.findViewById(R.id.tv_text5)).getText().toString());
    }
}
