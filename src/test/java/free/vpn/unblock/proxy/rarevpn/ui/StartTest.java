/*
 * Two launcher tests. The first starts the server, binds the VPN service and follows
 * SplashActivity, expecting PrivacyActivity on the first run and Home once the consent flag is
 * stored; preferences carry over between the two launches within that test, which is why the
 * second launch skips consent. The second test checks that each clickable span in the privacy text
 * opens its page.
 */
package free.vpn.unblock.proxy.rarevpn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import free.vpn.unblock.proxy.rarevpn.R;
import free.vpn.unblock.proxy.rarevpn.util.common.SPUtil;
import host.Host;

/** J1: the launcher stores the URL config; the first start asks for consent, later ones go Home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartAsksConsentAndLaterStartsGoHome() throws Exception {
        Host.startServer();
        Host.bindVpnService();
        Activity first = Host.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertTrue(first instanceof PrivacyActivity);
        // The stored config is JSON keyed by request name; an entry for free_login with a url
        // shows the launcher fetched the config from the server before moving on.
        assertTrue(new JSONObject(SPUtil.getString("key.urls")).getJSONObject("free_login").has("url"));

        Host.find(first.getWindow().getDecorView(), "Accept").performClick();
        assertEquals(1, SPUtil.getInt("key.has_accept_continue", 0));
        assertTrue(first.isFinishing());
        // The next screen is read from the shadow and not followed, so Home is only shown to have
        // been started, not built.
        assertEquals(HomeActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        Activity later = Host.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertTrue(later instanceof HomeActivity);
    }

    @Test
    public void privacyAndTermsLinksCoverTheirWordsAndOpenTheirPages() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        TextView text = privacy.findViewById(R.id.tv_privacy);
        Spanned shown = (Spanned) text.getText();
        List<String> links = new ArrayList<>();
        for (ClickableSpan span : shown.getSpans(0, shown.length(), ClickableSpan.class)) {
            span.onClick(text);
            // Each entry pairs the spanned words with the data URI that the click started; sorting
            // makes the result independent of span order.
            links.add(shown.subSequence(shown.getSpanStart(span), shown.getSpanEnd(span)) + " "
                    + shadowOf(privacy).getNextStartedActivity().getDataString());
        }
        Collections.sort(links);
        assertEquals("[Privacy https://www.sample-service.example/privacy_policy.html,"
                + " Terms https://www.sample-service.example/terms.html]", links.toString());
    }
}
