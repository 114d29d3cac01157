/*
 * Checks the tunnel pieces under the connect job in Robolectric with ShadowVpnBuilder. These are
 * the JSON that V2rayConfig builds, the rate arithmetic in TrafficMonitor, the states LWVPNThread
 * reports, and LWVpnService's binder start and stop. One ILWCallback stub appends each reported
 * state to a shared list. startService registers the stub on a new service and clears the list,
 * and tearDown unregisters it. The state sequences asserted here read 1 while starting, 2 when
 * connected and 4 when stopped. waitFor, shared with LineRulesTest, idles the main looper in 20 ms
 * steps for at most 10 s of real time.
 */
package free.vpn.unblock.proxy.rarevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowVpnService;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import free.vpn.unblock.proxy.rarevpn.model.TrafficMonitor;
import free.vpn.unblock.proxy.rarevpn.model.V2rayConfig;
import free.vpn.unblock.proxy.rarevpn.service.LWVpnService;
import free.vpn.unblock.proxy.rarevpn.util.common.LWVPNThread;
import host.ShadowVpnBuilder;
import v2ray.Instance;

/** The config, traffic and state rules the connect job (J4, J5, J6, J11) rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class)
public class TunnelRulesTest {
    /**
     * Synchronized because the test reads it while callbacks may add to it from other threads.
     */
    private final List<Integer> states = Collections.synchronizedList(new ArrayList<>());
    /**
     * Only states are recorded; traffic updates are ignored.
     */
    private final ILWCallback.Stub recorder = new ILWCallback.Stub() {
        @Override
        public void stateChanged(int state, String msg) {
            states.add(state);
        }

        @Override
        public void trafficUpdated(long txRate, long rxRate, long txTotal, long rxTotal) {
        }
    };
    /**
     * Set by startService; tests that start no service leave it null, which tearDown checks.
     */
    private LWVpnService service;

    @After
    public void tearDown() throws Exception {
        if (service != null) service.binder.unregisterCallback(recorder);
    }

    @Test
    public void configSendsEverythingToTheServerAndSmartModeKeepsLocalAndChinaDirect() throws Exception {
        // Types 2 and 3 give the same vmess outbound and differ only in their routing rules.
        for (int type : new int[]{2, 3}) {
            // Arguments as the assertions read them: server address, port, user id, alterId, then
            // the type.
            String config = new V2rayConfig().create("203.0.113.7", 443, "uid-1", 0, type);
            JSONObject json = new JSONObject(config);
            JSONObject first = json.getJSONArray("outbounds").getJSONObject(0);
            assertEquals("vmess", first.getString("protocol"));
            JSONObject server = first.getJSONObject("settings").getJSONArray("vnext").getJSONObject(0);
            assertEquals("203.0.113.7", server.getString("address"));
            assertEquals(443, server.getInt("port"));
            assertEquals("uid-1", server.getJSONArray("users").getJSONObject(0).getString("id"));
            assertEquals(0, server.getJSONArray("users").getJSONObject(0).getInt("alterId"));
            JSONArray rules = json.getJSONObject("routing").getJSONArray("rules");
            // Type 2 has one rule sending private and geoip:cn addresses to the direct outbound;
            // type 3 has none, so everything uses the first outbound.
            if (type == 2) {
                assertEquals(1, rules.length());
                assertEquals("direct", rules.getJSONObject(0).getString("outboundTag"));
                String ips = rules.getJSONObject(0).getJSONArray("ip").toString();
                assertTrue(ips, ips.contains("geoip:private") && ips.contains("geoip:cn"));
            } else {
                assertEquals("all traffic goes to the server", 0, rules.length());
            }
            // Each config is also started in a v2ray Instance, so the core itself takes it and not
            // just the JSON parser here.
            new Instance(config, packet -> { }).start();
        }
    }

    @Test
    public void rateIsTheGrowthPerSecondAndIsReportedOnlyWhenItChanges() {
        TrafficMonitor.reset();
        // Totals of 1000 sent and 4000 received over 2 s of shadow clock give rates of 1000/2 =
        // 500 and 4000/2 = 2000 per second; updateRate returns true because the rates changed.
        TrafficMonitor.update(1000, 4000);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertTrue(TrafficMonitor.updateRate());
        assertEquals(500, TrafficMonitor.txRate);
        assertEquals(2000, TrafficMonitor.rxRate);

        // With no new update, growth over the next second is 0, the rates drop to 0, and that
        // change is reported.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue("no growth: the rates fall to 0", TrafficMonitor.updateRate());
        assertEquals(0, TrafficMonitor.txRate);
        assertEquals(0, TrafficMonitor.rxRate);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Rates are 0 again, so nothing changed; the next call has no elapsed time at all and also
        // reports false.
        assertFalse("nothing changed, nothing to report", TrafficMonitor.updateRate());
        assertFalse("no time passed", TrafficMonitor.updateRate());

        TrafficMonitor.reset();
        // reset clears totals and rates alike.
        assertEquals(0, TrafficMonitor.txTotal + TrafficMonitor.rxTotal + TrafficMonitor.txRate + TrafficMonitor.rxRate);
    }

    @Test
    public void threadReportsStartingConnectedAndStopped() throws Exception {
        startService();
        LWVPNThread thread = new LWVPNThread(service, tun(), null, new V2rayConfig().create("127.0.0.1", 1, "u", 0, 2));
        thread.start();
        waitFor(() -> states.contains(2));
        assertEquals(2, service.getState());
        // join bounds the wait for the thread to 5 s; state 4 can arrive after the thread has
        // ended, hence waitFor.
        thread.stopThread();
        thread.join(5000);
        assertFalse(thread.isAlive());
        waitFor(() -> service.getState() == 4);
        assertEquals(List.of(1, 2, 4), states);
    }

    @Test
    public void unusableConfigOrNoTunnelStopsWithoutConnecting() throws Exception {
        startService();
        // With the config "{}" the thread reports starting then stopped and never connected.
        LWVPNThread thread = new LWVPNThread(service, tun(), null, "{}");
        thread.start();
        thread.join(5000);
        // The reports may reach the recorder only once the main looper runs, so the test waits for
        // both to arrive instead of reading the list right after join.
        waitFor(() -> states.size() == 2);
        assertEquals(List.of(1, 4), states);

        states.clear();
        // A null tun descriptor ends the same way: 1 then 4.
        thread = new LWVPNThread(service, null, null, "{}");
        thread.start();
        thread.join(5000);
        waitFor(() -> states.size() == 2);
        assertEquals(List.of(1, 4), states);
    }

    @Test
    public void serviceConnectsTheChosenAppsShowsTrafficAndStops() throws Exception {
        startService();
        // A null prepare result makes VpnService.prepare report permission as already granted, so
        // start can go ahead.
        ShadowVpnService.setPrepareResult(null);
        LWProfile profile = new LWProfile();
        profile.setModel("smart");
        // The list is comma separated with empty entries; only the two names reach allowedApps, in
        // order.
        profile.setAccelApp("com.example.a,,com.example.b,");
        profile.setConfig(new V2rayConfig().create("127.0.0.1", 1, "u", 0, 2));
        service.binder.start(profile);
        waitFor(() -> service.binder.getState() == 2);
        assertEquals(List.of("com.example.a", "com.example.b"), ShadowVpnBuilder.allowedApps);

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is awaited until its text contains "/s", that is, until a rate has been
        // written into it.
        waitFor(() -> {
            Notification shown = shadowOf(manager).getNotification(LWVpnService.NOTIFICATION_ID);
            return shown != null && String.valueOf(shadowOf(shown).getContentText()).contains("/s");
        });
        Notification shown = shadowOf(manager).getNotification(LWVpnService.NOTIFICATION_ID);
        assertEquals("Connected", shadowOf(shown).getContentTitle().toString());
        // The same id is used to put the service in the foreground.
        assertEquals(LWVpnService.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());

        service.binder.stop();
        waitFor(() -> service.binder.getState() == 4);
        assertEquals(List.of(1, 2, 4), states);
        // After stop, the manager holds no notification at all.
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void aStopBeforeSetupLeavesNoTunnelAndASecondStartReplacesTheFirst() throws Exception {
        startService();
        ShadowVpnService.setPrepareResult(null);
        LWProfile profile = new LWProfile();
        profile.setConfig(new V2rayConfig().create("127.0.0.1", 1, "u", 0, 2));
        service.binder.start(profile);
        // stop comes right after start without idling the looper; after a second and an idle, no
        // thread may exist and the state must be 4.
        service.binder.stop();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the start's setup ran after the stop", service.vpnThread);
        assertEquals(4, service.binder.getState());

        service.binder.start(profile);
        waitFor(() -> service.binder.getState() == 2);
        LWVPNThread first = service.vpnThread;
        // A second start while connected must put a new, live thread in place of the first and end
        // the first within 5 s.
        service.binder.start(profile);
        waitFor(() -> {
            LWVPNThread second = service.vpnThread;
            return second != null && second != first && second.isAlive();
        });
        first.join(5000);
        assertFalse("the first tunnel still runs", first.isAlive());
        service.binder.stop();
        waitFor(() -> service.binder.getState() == 4);
    }

    private void startService() throws Exception {
        // setupService creates the service and calls onCreate before the recorder is registered.
        service = Robolectric.setupService(LWVpnService.class);
        service.binder.registerCallback(recorder);
        states.clear();
    }

    private static ParcelFileDescriptor tun() throws Exception {
        // A read-write descriptor on a temp file is what the thread gets as its tun device;
        // deleteOnExit removes the file when the JVM exits.
        File file = File.createTempFile("tun", ".dev");
        file.deleteOnExit();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
    }

    /**
     * Unlike BooleanSupplier, a Check may throw, so checks can call methods that declare
     * exceptions.
     */
    interface Check {
        boolean ok() throws Exception;
    }

    /** Runs the main looper (and its clock, so screens lay out) until the check holds, for at most 10 s. */
    static void waitFor(Check check) throws Exception {
        // The deadline is real time from nanoTime, separate from the looper's shadow clock:
        // 10_000_000_000 ns is 10 s.
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            // idleFor advances the shadow clock by 20 ms and runs whatever becomes due, so delayed
            // posts fire; the check runs after each step, and the real-time sleep gives background
            // threads time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (check.ok()) return;
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }
}
