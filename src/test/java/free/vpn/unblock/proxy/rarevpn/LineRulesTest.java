package free.vpn.unblock.proxy.rarevpn;

import static free.vpn.unblock.proxy.rarevpn.TunnelRulesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.InputStreamReader;
import java.io.BufferedReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import free.vpn.unblock.proxy.rarevpn.model.AppInfo;
import free.vpn.unblock.proxy.rarevpn.model.ChildLineModel;
import free.vpn.unblock.proxy.rarevpn.model.ParentLineModel;
import free.vpn.unblock.proxy.rarevpn.ui.adapter.LineAdapter;
import free.vpn.unblock.proxy.rarevpn.util.common.LineUtils;
import free.vpn.unblock.proxy.rarevpn.util.common.SPUtil;
import free.vpn.unblock.proxy.rarevpn.util.common.Utils;
import free.vpn.unblock.proxy.rarevpn.util.http.FLHttp;
import free.vpn.unblock.proxy.rarevpn.util.http.RequestCallBack;
import free.vpn.unblock.proxy.rarevpn.util.ping.Ping;

/** The rules the line list (J3), the app list (J6) and the requests (J2, J3) rest on. */
@RunWith(RobolectricTestRunner.class)
public class LineRulesTest {

    @Test
    public void lineFileIsTheOneOfTheCurrentLanguage() throws Exception {
        // Writing "de" while storing "DE" shows the folder name is the lower-cased language, and
        // the file content is returned verbatim.
        File de = new File(RuntimeEnvironment.getApplication().getFilesDir(), "line/de/xianlu.txt");
        de.getParentFile().mkdirs();
        Files.write(de.toPath(), "[{\"line_region_id\":\"7\"}]".getBytes(StandardCharsets.UTF_8));
        SPUtil.putString("key.language", "DE");
        assertEquals("[{\"line_region_id\":\"7\"}]", LineUtils.getXianlu());
        SPUtil.putString("key.language", "FR");
        // With no file for FR the result is an empty string, not null or an exception.
        assertEquals("", LineUtils.getXianlu());
    }

    @Test
    public void everyRegionGetsALatencyWhateverItsServersAnswer() throws Exception {
        int pong = serve(true), silent = serve(false);
        // Binding a port and closing it at once gives a port nothing listens on, so a connection
        // there is refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int refused = closed.getLocalPort();
        closed.close();
        List<ParentLineModel> regions = new ArrayList<>();
        // Mixes an answering server with a refused port in one region.
        regions.add(region("answers pong", pong, refused));
        regions.add(region("closes without a reply", silent));
        regions.add(region("refuses", refused));
        // A region with no lines at all must still finish with a latency.
        regions.add(region("no servers"));

        // The list is attached to a shown activity and the adapter gets an activity and a click
        // listener before data and pinging start.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        LineAdapter adapter = new LineAdapter(new ArrayList<>());
        adapter.setActivity(activity);
        adapter.setItemClickListener(item -> { });
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setData(regions);
        adapter.beginPing(0);

        // waitFor idles the main looper between checks until every region reports isComplete.
        waitFor(() -> regions.stream().allMatch(ParentLineModel::isComplete));
        for (ParentLineModel region : regions) {
            // Every region, whether its servers answer, stay silent, refuse or are absent, ends in
            // state 1 with a positive delay and counts as available; only setting state 2 below
            // makes isAvailable false.
            assertEquals(region.getArrName(), 1, region.getState());
            assertTrue(region.getArrName() + ": " + region.getDelay(), region.getDelay() > 0);
            assertTrue(region.isAvailable());
        }
        ParentLineModel down = region("marked unavailable");
        down.setState(2);
        assertFalse(down.isAvailable());
    }

    @Test
    public void pingTimesAnEchoOfTheAddress() {
        AtomicLong time = new AtomicLong(-1);
        // run() is called directly, so Ping runs on the test thread and its listener has fired
        // before the assertion.
        new Ping(InetAddress.getLoopbackAddress(), new Ping.PingListener() {
            @Override
            public void onPing(long timeMs, int msgNumber) {
                time.set(timeMs);
            }

            @Override
            public void onPingException(Exception e, int msgNumber) {
                throw new AssertionError(e);
            }
        }).run();
        // -1 remains only if onPing never ran; 0 ms is accepted because a loopback echo can take
        // under a millisecond.
        assertTrue(time.get() >= 0);
    }

    @Test
    public void appListHoldsTheOtherAppsThatUseTheNetwork() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app("com.example.browser", "Browser", true));
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app("com.example.notes", "Notes", false));
        List<String> names = new ArrayList<>();
        for (AppInfo info : Utils.getAppList(RuntimeEnvironment.getApplication())) {
            names.add(info.getPackageName() + "=" + info.getAppName() + (info.getIcon() != null ? "+icon" : ""));
        }
        // Only the browser is listed, with its label and an icon; the package without INTERNET is
        // left out, and no other package appears in the list.
        assertEquals(List.of("com.example.browser=Browser+icon"), names);
    }

    @Test
    public void requestWithoutAnAddressAnswersFailedOnce() {
        // An empty JSON object under key.urls gives FLHttp no address for request code 1002.
        SPUtil.putString("key.urls", "{}");
        List<String> answers = new ArrayList<>();
        new FLHttp(1002, new RequestCallBack() {
            @Override
            public void requestSuccess(int what, String content) {
                answers.add("success " + what);
            }

            @Override
            public void requestFailed(int what, String error) {
                answers.add("failed " + what);
            }
        }).request();
        // The failure is reported before request() returns, exactly once and with the same code,
        // and success is never called.
        assertEquals(List.of("failed 1002"), answers);
    }

    @Test
    public void deviceIdIsTheSameOnEveryRun() {
        String first = Utils.getUUID(RuntimeEnvironment.getApplication());
        // The id is 32 lowercase hex digits, and a second call in the same process returns the
        // same value.
        assertTrue(first, first.matches("[0-9a-f]{32}"));
        assertEquals(first, Utils.getUUID(RuntimeEnvironment.getApplication()));
    }

    private static PackageInfo app(String name, String label, boolean internet) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        // nonLocalizedLabel gives a label without string resources; requestedPermissions is an
        // empty array, not null, for the app without INTERNET.
        info.applicationInfo.nonLocalizedLabel = label;
        info.requestedPermissions = internet ? new String[]{"android.permission.INTERNET"} : new String[0];
        return info;
    }

    private static ParentLineModel region(String name, int... ports) {
        ParentLineModel region = new ParentLineModel();
        region.setArrName(name);
        region.setIcon("us");
        List<ChildLineModel> lines = new ArrayList<>();
        for (int port : ports) {
            ChildLineModel line = new ChildLineModel();
            line.setLineIp("127.0.0.1");
            line.setLinePort(port);
            lines.add(line);
        }
        region.setLineArr(lines);
        return region;
    }

    /** A line server on loopback: answers each "ping" line with "pong", or closes after reading it. */
    private static int serve(boolean pong) throws Exception {
        // Port 0 lets the system pick a free port, and the backlog of 50 lets several ping
        // connections queue.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            // Connections are served one at a time; the thread ends on the first exception from
            // accept or I/O.
            while (true) {
                try (Socket socket = server.accept()) {
                    new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
                    // The silent server has read the ping line and closes the socket through
                    // try-with-resources without writing.
                    if (!pong) continue;
                    OutputStream out = socket.getOutputStream();
                    out.write("pong\n".getBytes(StandardCharsets.UTF_8));
                    out.flush();
                } catch (Exception e) {
                    return;
                }
            }
        });
        // Daemon, so the endless accept loop cannot keep the JVM alive after the tests end.
        thread.setDaemon(true);
        thread.start();
        return server.getLocalPort();
    }
}
