/*
 * Drives the region screens end to end under Robolectric at a fixed 360×740 dp size. Home is
 * started, its line row is tapped to open NewLineActivity, and that screen's free and VIP tabs are
 * read through their RecyclerViews. The helpers work together: list finds a tab's RecyclerView by
 * fragment class, rows turns it into a comparable string that stays null until every latency is
 * visible, and row finds the tappable view of a named region. Points for the locked regions come
 * from the check-in flow in lineScreenWith30Points, and unlock taps a region and confirms its
 * dialog.
 */
package free.vpn.unblock.proxy.rarevpn;

import static free.vpn.unblock.proxy.rarevpn.HomeJobsTest.open;
import static free.vpn.unblock.proxy.rarevpn.HomeJobsTest.run;
import static free.vpn.unblock.proxy.rarevpn.HomeJobsTest.startApp;
import static free.vpn.unblock.proxy.rarevpn.HomeJobsTest.text;
import static host.Host.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import free.vpn.unblock.proxy.rarevpn.ui.HomeActivity;
import free.vpn.unblock.proxy.rarevpn.ui.IntegralActivity;
import free.vpn.unblock.proxy.rarevpn.ui.Line1Fragment;
import free.vpn.unblock.proxy.rarevpn.ui.Line2Fragment;
import free.vpn.unblock.proxy.rarevpn.ui.LineActivity;
import free.vpn.unblock.proxy.rarevpn.ui.NewLineActivity;
import free.vpn.unblock.proxy.rarevpn.util.AppLanguage;
import free.vpn.unblock.proxy.rarevpn.util.common.SPUtil;
import host.ShadowVpnBuilder;

/** The line list (J3): downloaded, split into the free and VIP tabs, pinged, chosen and unlocked with points. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class, qualifiers = "w360dp-h740dp")
public class LineJobsTest {

    @Before
    public void clearSelection() {
        // AppConfig.selectLine is static and outlives each test's activities, so a region chosen
        // in one test would otherwise still be set when the next begins.
        AppConfig.selectLine = null;
    }

    @Test
    public void regionsAreListedWithTheirLatencyAndTheChosenOneIsSavedAndShownOnHome() throws Exception {
        ActivityController<HomeActivity> home = startApp(null);
        home.get().findViewById(R.id.rl_line).performClick();
        ActivityController<NewLineActivity> screen = open(home.get(), NewLineActivity.class);
        // until is handed rows, which yields null until every row shows its latency, and the
        // screen controller is read inside the lambda so each try sees the current activity.
        assertEquals("[Singapore N ms, United Kingdom N ms]", until(() -> rows(list(screen.get(), Line1Fragment.class))));
        screen.recreate(); // turned: the tabs fill again
        // After recreate, screen.get() returns the new activity instance, so the two lists are
        // fetched from it; lists taken earlier would belong to the old instance.
        NewLineActivity lines = screen.get();
        // As the expected rows show, Line2Fragment holds the free regions and Line1Fragment the
        // VIP ones.
        RecyclerView free = list(lines, Line2Fragment.class), vip = list(lines, Line1Fragment.class);
        assertEquals("[United States N ms, Japan N ms, Germany N ms]", until(() -> rows(free)));
        assertEquals("[Singapore N ms, United Kingdom N ms]", until(() -> rows(vip)));

        // A free region needs no points, so one tap chooses it and the screen finishes at once.
        row(free, "Japan").performClick();
        assertTrue(lines.isFinishing());
        // The choice is persisted in SPUtil; Japan is expected under group id "2" with icon "jp".
        assertEquals("2", SPUtil.getString("key.line_group_id"));
        assertEquals("jp", SPUtil.getString("key.line_icon"));
        // The Home label and AppConfig.selectLine are checked only after Home has gone through
        // pause and resume.
        home.pause().resume();
        assertEquals("Japan", text(home.get(), R.id.tvSelect));
        assertEquals("2", AppConfig.selectLine.getMyId());
    }

    @Test
    public void lineFileIsDownloadedAgainOnlyWhenItsMd5Changes() throws Exception {
        startApp(null); // Home has downloaded the file
        // As LineRulesTest shows, the folder under line/ follows the language setting; the file
        // holds a JSON array of regions.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "line/us/xianlu.txt");
        JSONArray regions = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // Only the second region is written back, so a screen listing Japan alone proves it read
        // this local copy and did not download again.
        Files.write(file.toPath(), new JSONArray().put(regions.get(1)).toString().getBytes(StandardCharsets.UTF_8));
        RecyclerView kept = lineScreen();
        assertEquals("[Japan N ms]", until(() -> rows(kept)));

        // A stored MD5 that cannot match the server's makes the file count as changed, so the full
        // five-region list across both tabs comes back.
        SPUtil.putString("key.us_line_md5", "stale");
        RecyclerView downloaded = lineScreen();
        assertEquals("[United States N ms, Japan N ms, Germany N ms, Singapore N ms, United Kingdom N ms]",
                until(() -> rows(downloaded)));
    }

    @Test
    public void lockedRegionAsksToSpendPointsRefusesWhenTheyAreShortAndIsChosenOnceUnlocked() throws Exception {
        NewLineActivity lines = lineScreenWith30Points().get();
        RecyclerView vip = list(lines, Line1Fragment.class);

        // United Kingdom costs 50 against the 30 held, so the unlock is refused: after waiting,
        // the screen is still open and no group id was saved.
        unlock(vip, "United Kingdom", "50");
        run(1500);
        assertFalse(lines.isFinishing());
        assertEquals("", SPUtil.getString("key.line_group_id"));

        // Singapore costs exactly the 30 held, so this unlock succeeds and saves group id "4" and
        // its name.
        unlock(vip, "Singapore", "30");
        until(lines::isFinishing);
        assertEquals("4", SPUtil.getString("key.line_group_id"));
        assertEquals("Singapore", SPUtil.getString("key.line_name"));
    }

    @Test
    public void leavingRightAfterAnUnlockStillChoosesTheRegion() throws Exception {
        ActivityController<NewLineActivity> screen = lineScreenWith30Points();
        unlock(list(screen.get(), Line1Fragment.class), "Singapore", "30");
        screen.pause().stop().destroy(); // back, within the second before the region is chosen
        // Destroying the activity does not cancel the pending choice; waiting longer than its
        // delay shows the id still gets saved.
        run(1500);
        assertEquals("4", SPUtil.getString("key.line_group_id"));
    }

    /** The line screen opened from Home once the user has checked in: 20 points at sign-up, 10 for checking in. */
    private static ActivityController<NewLineActivity> lineScreenWith30Points() throws Exception {
        HomeActivity home = startApp(null).get();
        // The check-in button on Home opens IntegralActivity, whose own check-in adds the 10
        // points.
        home.findViewById(R.id.qiandao).performClick();
        IntegralActivity points = open(home, IntegralActivity.class).get();
        points.findViewById(R.id.tv_qiandao).performClick();
        // Polling the points label until it reads 30 ensures the check-in answer has arrived
        // before the line screen opens.
        until(() -> text(points, R.id.tv_jifgen).equals("30"));
        home.findViewById(R.id.rl_line).performClick();
        ActivityController<NewLineActivity> screen = open(home, NewLineActivity.class);
        // Waits until the VIP rows and their latencies are shown, so callers can tap a region
        // straight away.
        until(() -> rows(list(screen.get(), Line1Fragment.class)));
        return screen;
    }

    /** Taps a locked region: the box asks for its points, OK sends the unlock and the box closes on the answer. */
    private static void unlock(RecyclerView list, String region, String score) throws Exception {
        row(list, region).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is built from language strings a28 and a29 around the cost, so the expected
        // text follows the active language.
        assertEquals(AppLanguage.getString("a28") + score + AppLanguage.getString("a29"), text(dialog, R.id.widget_dialog_message));
        dialog.findViewById(R.id.widget_dialog_button).performClick();
        until(() -> !dialog.isShowing());
    }

    /** LineActivity, which nothing in the app opens: started on its own. */
    private static RecyclerView lineScreen() {
        // setup() takes the activity through create, start and resume; its rows can still arrive
        // later, which is why callers wrap rows in until.
        return Robolectric.buildActivity(LineActivity.class).setup().get().findViewById(R.id.lineRecycler);
    }

    private static RecyclerView list(NewLineActivity screen, Class<? extends Fragment> tab) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Only the first fragment of the given class is used; requireView throws if that
            // fragment has no view yet.
            if (tab.isInstance(fragment)) return fragment.requireView().findViewById(R.id.lineRecycler);
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** The rows as "name N ms" once every row shows its latency, else null. */
    private static String rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // One row without a visible latency makes the whole result null, so a partly pinged
            // list is never compared.
            if (row.findViewById(R.id.tv2).getVisibility() != View.VISIBLE) return null;
            // A latency such as "37 ms" becomes "N ms" so results do not depend on timing; any
            // text not of the form digits plus " ms" is kept as it is.
            rows.add(text(row, R.id.tv1) + " " + text(row, R.id.tv2).replaceAll("^\\d+ ms$", "N ms"));
        }
        // An empty RecyclerView also gives null and so counts as not ready.
        return rows.isEmpty() ? null : rows.toString();
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows currently attached as children are searched, so a region scrolled out of
            // view is reported as not listed.
            if (text(list.getChildAt(i), R.id.tv1).equals(name)) return list.getChildAt(i).findViewById(R.id.fl);
        }
        throw new AssertionError(name + " not listed");
    }
}
