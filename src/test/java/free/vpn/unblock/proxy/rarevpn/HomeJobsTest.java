/*
 * Runs Home's user jobs under Robolectric with a shadowed VpnService.Builder and a server from
 * Host.startServer, tapping views and answering prompts. It then checks SPUtil settings, dialogs,
 * toasts, started intents, notifications and the VPN service's state. startApp marks the terms
 * accepted, starts the server, binds the service into the static field and opens Home from the
 * splash screen; connect taps connect and waits for state 2. Host.until waits for a condition to
 * hold or for a non-null value, which it returns. @Before clears the static selected line, and
 * @After stops a running tunnel.
 */
package free.vpn.unblock.proxy.rarevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static host.Host.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import free.vpn.unblock.proxy.rarevpn.service.LWVpnService;
import free.vpn.unblock.proxy.rarevpn.ui.HomeActivity;
import free.vpn.unblock.proxy.rarevpn.ui.NewLineActivity;
import free.vpn.unblock.proxy.rarevpn.ui.SelectAppActivity;
import free.vpn.unblock.proxy.rarevpn.ui.SplashActivity;
import free.vpn.unblock.proxy.rarevpn.util.AppLanguage;
import free.vpn.unblock.proxy.rarevpn.util.common.SPUtil;
import free.vpn.unblock.proxy.rarevpn.widget.SystemDialog;
import host.Host;
import host.ShadowVpnBuilder;
import server.AppServer;

/** The jobs run from Home (J2, J4, J5, J6, J9, J10, J11) as the user runs them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class, qualifiers = "w360dp-h740dp")
public class HomeJobsTest {
    static LWVpnService service;

    @Before
    public void clearSelection() {
        AppConfig.selectLine = null; // the app's static outlives a test
    }

    @After
    public void stopTunnel() throws Exception {
        // State 2 is what connect waits for; stopping through the binder keeps a tunnel from
        // outlasting its test.
        if (service != null && service.getState() == 2) service.binder.stop();
    }

    @Test
    public void signInStoresTheUser() throws Exception {
        HomeActivity home = startApp(null).get();
        // Sign-in finishes after Home is up, so the test waits for the stored token.
        until(() -> !SPUtil.getString("key.token").isEmpty());
        assertEquals("10001", SPUtil.getString("key.userId"));
        // Thirty-six lower-case hex digits and hyphens, the length of a textual UUID.
        assertTrue(SPUtil.getString("key.uuid").matches("[0-9a-f-]{36}"));
        assertFalse(home.isFinishing());
    }

    @Test
    public void unreachableServerShowsAFailureDialogWhoseButtonClosesHome() throws Exception {
        // Port 0 picks a free port; closing it at once leaves a port nothing listens on.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        HomeActivity home = startApp("http://127.0.0.1:" + closed.getLocalPort()).get();
        // Other dialogs may come first, so the test waits until the latest one is a SystemDialog.
        Dialog dialog = until(() -> ShadowDialog.getLatestDialog() instanceof SystemDialog ? ShadowDialog.getLatestDialog() : null);
        assertEquals(AppLanguage.getString("k228"), text(dialog, R.id.widget_dialog_title));
        // Not cancelable, so only its button closes it, and that button finishes Home.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.widget_dialog_button).performClick();
        assertTrue(home.isFinishing());
        // Nothing was stored, because sign-in never reached the server.
        assertEquals("", SPUtil.getString("key.token"));
    }

    @Test
    public void connectGoesOnPastTheUnfilledInterstitialAndASecondTapStops() throws Exception {
        chooseRegion("1", "us", "United States");
        HomeActivity home = startApp(null).get();
        assertEquals("United States", text(home, R.id.tvSelect));
        connect(home);
        until(() -> text(home, R.id.tvState).equals(AppLanguage.getString("k258")));
        // Answering the notification prompt during connect stores 1 under this key.
        assertEquals(1, SPUtil.getInt("key.POST_NOTIFICATIONS", 0));

        // fl1 is the view connect tapped; tapping it again while connected stops the tunnel.
        home.findViewById(R.id.fl1).performClick();
        until(() -> text(home, R.id.tvState).equals(AppLanguage.getString("k259")));
        // State 4 follows the stop.
        assertEquals(4, service.getState());
    }

    @Test
    public void withNoRegionChosenConnectOpensTheLineScreen() throws Exception {
        HomeActivity home = startApp(null).get();
        home.findViewById(R.id.flConn).performClick();
        // With no region chosen, the tap opens the line screen and leaves the button enabled.
        assertEquals(NewLineActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowToast.showedToast(AppLanguage.getString("k205")));
        assertTrue(home.findViewById(R.id.flConn).isEnabled());
    }

    @Test
    public void lockedRegionBlocksConnectingAndAsksForPointsTheUserLacks() throws Exception {
        chooseRegion("4", "sg", "Singapore"); // a VIP region whose unlock ran out
        ActivityController<HomeActivity> controller = startApp(null);
        HomeActivity home = controller.get();
        until(() -> AppConfig.selectLine != null);
        controller.pause().resume(); // back on Home: the lock state is merged into the loaded lines
        run(1000);
        home.findViewById(R.id.flConn).performClick();
        Host.follow(home);
        assertTrue(ShadowToast.showedToast(AppLanguage.getString("a33")));
        assertEquals(AppLanguage.getString("k259"), text(home, R.id.tvState));
        assertEquals(4, service.getState());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is a28 and a29 around the 30 points this line needs.
        assertEquals(AppLanguage.getString("a28") + "30" + AppLanguage.getString("a29"), text(dialog, R.id.widget_dialog_message));

        // Pressing the button ends in a toast naming the 30 points needed and the 20 held.
        dialog.findViewById(R.id.widget_dialog_button).performClick();
        assertEquals("not enough points: this line needs 30, you have 20",
                until(() -> ShadowToast.getTextOfLatestToast().startsWith("not enough") ? ShadowToast.getTextOfLatestToast() : null));
    }

    @Test
    public void noConnectionWithin8SecondsStopsAndResets() throws Exception {
        chooseRegion("1", "us", "United States");
        HomeActivity home = startApp(null).get();
        until(() -> AppConfig.selectLine != null);
        home.findViewById(R.id.flConn).performClick();
        // Consent answered, but the service still finds no VPN permission, so the tunnel never comes up.
        ShadowActivity.IntentForResult consent = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(consent.intent, Activity.RESULT_OK, null);
        // Half a second of real time for the state text to change to a15.
        run(500);
        assertEquals(AppLanguage.getString("a15"), text(home, R.id.tvState));
        // Moves the main looper's clock on by 8 seconds without waiting, which fires the connect
        // timeout the test is named for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(ShadowToast.showedToast(AppLanguage.getString("k263")));
        assertEquals(AppLanguage.getString("k259"), text(home, R.id.tvState));
        assertEquals(View.INVISIBLE, home.findViewById(R.id.pro).getVisibility());
        assertTrue(home.findViewById(R.id.flConn).isEnabled());
        assertEquals(4, service.getState());
        // One more second lets a pending progress tick run, after which the ticks must have ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull("the progress ticks ended", home.connectRunnable);
    }

    @Test
    public void homeHearsTheServiceAgainWhenItsProcessDiesAndWhenItIsReconnected() throws Exception {
        chooseRegion("1", "us", "United States");
        HomeActivity home = startApp(null).get();
        service = Host.bindVpnService(); // the service's process restarted
        // Called directly, the way the old binder's death notice would call it.
        home.binderDied();
        connectAndStop(home);

        service = Host.bindVpnService();
        // The most recent binding; the test disconnects it and then connects it to the new binder,
        // as Android reports a rebind.
        List<ServiceConnection> bound = shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections();
        ServiceConnection connection = bound.get(bound.size() - 1);
        ComponentName name = new ComponentName(home, LWVpnService.class);
        connection.onServiceDisconnected(name);
        connection.onServiceConnected(name, service.binder.asBinder());
        connectAndStop(home);
    }

    private static void connectAndStop(HomeActivity home) throws Exception {
        connect(home);
        until(() -> text(home, R.id.tvState).equals(AppLanguage.getString("k258")));
        home.findViewById(R.id.fl1).performClick();
        until(() -> text(home, R.id.tvState).equals(AppLanguage.getString("k259")));
    }

    @Test
    public void allModeReachesTheProfileAndTheConfig() throws Exception {
        chooseRegion("1", "us", "United States");
        HomeActivity home = startApp(null).get();
        Switch smart = home.findViewById(R.id.switch_daili);
        // Smart mode is on at first; one click turns it off and stores "all".
        assertTrue(smart.isChecked());
        smart.performClick();
        assertEquals("all", SPUtil.getString("key.accelmode"));
        connect(home);
        // The service's profile field is private, so reflection reads it.
        Field field = LWVpnService.class.getDeclaredField("profile");
        field.setAccessible(true);
        LWProfile profile = (LWProfile) field.get(service);
        assertEquals("all", profile.getModel());
        // In all mode, the routing rules array of the generated config is empty.
        assertEquals("type 3: no direct rules", 0,
                new JSONObject(profile.getConfig()).getJSONObject("routing").getJSONArray("rules").length());
    }

    @Test
    public void onlyTheAppsChosenGoThroughTheTunnel() throws Exception {
        // Two packages, each with a label and the INTERNET permission; both are listed below.
        install("com.example.browser", "Browser");
        install("com.example.mail", "Mail");
        chooseRegion("1", "us", "United States");
        HomeActivity home = startApp(null).get();
        home.findViewById(R.id.flRaoxing).performClick();
        ActivityController<SelectAppActivity> screen = open(home, SelectAppActivity.class);
        SelectAppActivity apps = screen.get();
        RecyclerView list = apps.findViewById(R.id.appRecycler);
        // Waits until both rows are laid out.
        until(() -> list.getChildCount() == 2);
        for (int i = 0; i < 2; i++) { // the first visit shows every app switched on
            View on = list.getChildAt(i).findViewById(R.id.ivSwitch);
            // The switch image is identified by the drawable resource it was created from.
            assertEquals(R.drawable.ic_switch_on, shadowOf(on.getBackground()).getCreatedFromResId());
        }
        apps.findViewById(R.id.ivSelect).performClick(); // none
        EditText search = apps.findViewById(R.id.etName);
        search.setText("Mail");
        // The search runs when the done action is sent.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        until(() -> list.getChildCount() == 1 && text(list.getChildAt(0), R.id.itemName).equals("Mail"));
        // Switches Mail back on, making it the only app chosen.
        list.getChildAt(0).findViewById(R.id.ivSwitch).performClick();
        apps.findViewById(R.id.llBack).performClick();
        // The screen goes through its full lifecycle to destroy before the saved choice is
        // checked.
        screen.pause().stop().destroy();
        // Saved as package names, each followed by a comma; here there is one.
        assertEquals("com.example.mail,", SPUtil.getString("key.proxy"));

        connect(home);
        // Only Mail reaches ShadowVpnBuilder's allowed-app list.
        assertEquals(List.of("com.example.mail"), ShadowVpnBuilder.allowedApps);
    }

    @Test
    public void shareCarriesTheStoreLinkAndTheDrawerOpensContactAndPrivacyPages() throws Exception {
        HomeActivity home = startApp(null).get();
        // Share and the settings view both open a chooser around the same send intent.
        for (int view : new int[]{R.id.ivShare, R.id.setting}) {
            home.findViewById(view).performClick();
            Intent chooser = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            // The store page for this app's package.
            assertEquals("https://play.google.com/store/apps/details?id=free.vpn.unblock.proxy.rarevpn", send.getStringExtra(Intent.EXTRA_TEXT));
        }
        home.findViewById(R.id.llBack).performClick();
        home.findViewById(R.id.flAbout).performClick();
        // Waited for, because the contact page is not started at once.
        Intent contact = until(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, contact.getAction());
        assertEquals("https://www.vpnapp.example/contact.html", contact.getDataString());
        home.findViewById(R.id.flAbouts).performClick();
        assertEquals("https://www.vpnapp.example/privacy_policy.html", until(() -> shadowOf(home).getNextStartedActivity()).getDataString());
    }

    @Test
    public void unfilledBannerAndTheDeviceAreReportedToTheServer() throws Exception {
        HomeActivity home = startApp(null).get();
        // Each report is a path and a JSON body split at the first space; this takes the first
        // banner report.
        String banner = until(() -> AppServer.reports.stream().filter(r -> r.startsWith("/api/getAdJson.php")).findFirst().orElse(null));
        JSONObject report = new JSONObject(banner.substring(banner.indexOf(' ') + 1));
        assertEquals(home.getString(R.string.bottom), report.getString("adid"));
        // The action must start with onAdFailed and end in " 3"; it is also the failure message.
        assertTrue(report.getString("action"), report.getString("action").startsWith("onAdFailed") && report.getString("action").endsWith(" 3"));
        run(500);
        // Half a second later, exactly one device report has been sent.
        assertEquals(1, AppServer.reports.stream().filter(r -> r.startsWith("/api/statistics.php")).count());
    }

    @Test
    public void connectedNotificationShowsTrafficUntilAndroidRevokesTheVpn() throws Exception {
        chooseRegion("1", "us", "United States");
        HomeActivity home = startApp(null).get();
        connect(home);
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = until(() -> {
            Notification n = shadowOf(manager).getNotification(LWVpnService.NOTIFICATION_ID);
            // Content text such as "↑ 1/s  ↓ 2/s  (3 / 4)", with two spaces between the parts; the
            // wait lasts until the first such update.
            return n != null && String.valueOf(shadowOf(n).getContentText()).matches("↑ .+/s {2}↓ .+/s {2}\\(.+ / .+\\)") ? n : null;
        });
        assertEquals(AppLanguage.getString("k258"), shadowOf(shown).getContentTitle().toString());
        // Tapping the notification opens Home.
        assertEquals(HomeActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // Called as when Android takes the VPN away: Home returns to k259 and no notification is
        // left.
        service.onRevoke();
        until(() -> text(home, R.id.tvState).equals(AppLanguage.getString("k259")));
        assertEquals(0, shadowOf(manager).size());
    }

    /** The region the user chose on an earlier start. */
    static void chooseRegion(String id, String icon, String name) {
        // Stored under the keys that Home reads the earlier region from.
        SPUtil.putString("key.line_group_id", id);
        SPUtil.putString("key.line_icon", icon);
        SPUtil.putString("key.line_name", name);
    }

    /** Taps connect, answers the notification and VPN prompts with allow and waits for the tunnel. */
    static void connect(HomeActivity home) throws Exception {
        // The selected line must be loaded before the tap can connect.
        until(() -> AppConfig.selectLine != null);
        home.findViewById(R.id.fl1).performClick();
        Host.follow(home);
        until(() -> service.getState() == 2);
    }

    /** The launcher, the terms accepted on an earlier start, optionally against another server: Home. */
    public static ActivityController<HomeActivity> startApp(String server) throws Exception {
        // Set before the splash screen starts, like the server below, so that both are read at
        // startup.
        SPUtil.putInt("key.has_accept_continue", 1);
        Host.startServer();
        if (server != null) SPUtil.putString("key.server", server);
        // Bound first, so that service is set before any test touches it.
        service = Host.bindVpnService();
        // The splash screen, once built and set up, starts Home, and open builds Home from that
        // intent.
        ActivityController<HomeActivity> home = open(Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeActivity.class);
        // Home fetches the line file on a thread of its own: it ends here, not in the next test's settings.
        if (server == null) until(() -> !SPUtil.getString("key.us_line_md5").isEmpty());
        return home;
    }

    /** The screen `from` starts, opened as Android opens it. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) throws Exception {
        // Waits for the start, fails if it is another screen, then builds and sets up the screen
        // from that intent.
        Intent next = until(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /**
     * Installs a package that asks for INTERNET and whose label is a plain string, so no resources
     * are needed.
     */
    static void install(String name, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.nonLocalizedLabel = label;
        info.requestedPermissions = new String[]{"android.permission.INTERNET"};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static String text(Object in, int id) {
        // Takes an Activity, Dialog or View; any other object fails the cast.
        View view = in instanceof Activity ? ((Activity) in).findViewById(id)
                : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    static void run(long millis) throws Exception {
        // Waits on the wall clock, unlike idleFor, which moves the main looper's clock without
        // waiting.
        long end = System.currentTimeMillis() + millis;
        until(() -> System.currentTimeMillis() >= end);
    }
}
