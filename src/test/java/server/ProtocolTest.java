/*
 * Calls the app's own request classes against the local AppServer and checks their answers:
 * sign-in per device id, the line file download keyed by its md5, the check-in and points flow
 * that unlocks a VIP line, and the statistics reports the server records. Each callback writes
 * into an AtomicReference, and await idles the main looper until that reference is set. The server
 * is started before each test.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import free.vpn.unblock.proxy.rarevpn.model.DownloadModel;
import free.vpn.unblock.proxy.rarevpn.util.ad.ADStatistics;
import free.vpn.unblock.proxy.rarevpn.util.ad.NoHttpUtils;
import free.vpn.unblock.proxy.rarevpn.util.ad.StatisticsUtils;
import free.vpn.unblock.proxy.rarevpn.util.common.LineUtils;
import free.vpn.unblock.proxy.rarevpn.util.common.SPUtil;
import free.vpn.unblock.proxy.rarevpn.util.http.DownloadCallBack;
import free.vpn.unblock.proxy.rarevpn.util.http.FLHttp;
import free.vpn.unblock.proxy.rarevpn.util.http.FLHttpDownload;
import free.vpn.unblock.proxy.rarevpn.util.http.RequestCallBack;
import free.vpn.unblock.proxy.rarevpn.util.http.URLParams;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's request protocol (FLHttp, FLHttpDownload, NoHttpUtils, the statistics) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        AppServer.startForApp();
    }

    /**
     * Polls up to 200 times with 25 ms sleeps, about 5 s, idling the main looper each round so
     * that callbacks posted to it run; if the value is still null after that, the test fails with
     * "no answer".
     */
    private static <T> T await(AtomicReference<T> answer) throws InterruptedException {
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull("no answer", answer.get());
        return answer.get();
    }

    /** "ok " + the decrypted answer, or "failed " + the message. */
    private static String flHttp(int what, URLParams... params) throws InterruptedException {
        AtomicReference<String> answer = new AtomicReference<>();
        // The what code selects the request; success and failure both set the reference, so await
        // stops on either.
        new FLHttp(what, new RequestCallBack() {
            @Override
            public void requestSuccess(int what, String content) {
                answer.set("ok " + content);
            }

            @Override
            public void requestFailed(int what, String error) {
                answer.set("failed " + error);
            }
        }, params).request();
        return await(answer);
    }

    /**
     * Drops the three-character "ok " prefix and returns the data object of the JSON answer; a
     * failed answer fails the assertion and shows the answer as the message.
     */
    private static JSONObject data(String answer) throws Exception {
        assertTrue(answer, answer.startsWith("ok "));
        return new JSONObject(answer.substring(3)).getJSONObject("data");
    }

    /** Signs in as Home does and stores the user id NoHttpUtils sends. */
    private static String login(String freeId) throws Exception {
        // The data from request 1 is stored under key.urls as the URL config before request 1012
        // signs in with free_id.
        SPUtil.putString("key.urls", data(flHttp(1)).toString());
        String userId = data(flHttp(1012, new URLParams().setKey("free_id").setValue(freeId)))
                .getJSONObject("user_info").getString("userId");
        SPUtil.putString("key.userId", userId);
        return userId;
    }

    private JSONObject noHttp(int what, String lineGroupId) throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        // onFailed discards its text and sets "failed", which is not JSON, so a failed request
        // throws JSONException at the parse below.
        new NoHttpUtils().init(what, lineGroupId, context, new NoHttpUtils.OnPostCallBack() {
            @Override
            public void onSucceed(String result) {
                answer.set(result);
            }

            @Override
            public void onFailed(String result) {
                answer.set("failed");
            }
        });
        return new JSONObject(await(answer));
    }

    private String download(DownloadModel model) throws InterruptedException {
        AtomicReference<String> answer = new AtomicReference<>();
        new FLHttpDownload(context, model, new DownloadCallBack() {
            @Override
            public void onFinish() {
                answer.set("finished");
            }

            @Override
            public void onError(String msg) {
                answer.set(msg);
            }
        }).download();
        return await(answer);
    }

    @Test
    public void signInGivesOneUserPerDeviceId() throws Exception {
        String first = login("device-a");
        assertEquals(first, login("device-a"));
        assertNotEquals(first, login("device-b"));
        // Without the free_id parameter, the failure message comes back through requestFailed.
        assertEquals("failed free_id is missing", flHttp(1012));
    }

    @Test
    public void lineFileIsDownloadedOnceForItsMd5() throws Exception {
        login("device-a");
        // Request 1002 gives the line zip url and its md5; after the download finishes,
        // key.us_line_md5 must hold that md5.
        JSONObject info = data(flHttp(1002)).getJSONObject("line_zip_info");
        DownloadModel model = new DownloadModel();
        model.setMd5(info.getString("line_zip_md5"));
        model.setMd5Key("key.us_line_md5");
        model.setSaveFolder("line");
        model.setFileUrl(info.getString("line_zip_url"));
        assertEquals("finished", download(model));
        // The unpacked line file is read back through LineUtils: the first region's first group
        // must belong to that region and point at a 127.0.0.x address with a positive port.
        JSONObject region = new JSONArray(LineUtils.getXianlu()).getJSONObject(0);
        JSONObject group = region.getJSONArray("line_group_list").getJSONObject(0);
        assertEquals(region.getString("line_region_id"), group.getString("line_group_region_id"));
        assertTrue(group.getString("line_group_ip").startsWith("127.0.0."));
        assertTrue(Integer.parseInt(group.getString("line_group_port")) > 0);
        assertEquals(model.getMd5(), SPUtil.getString("key.us_line_md5"));

        // Deleting the unpacked file and downloading again tests the md5 check: the stored md5
        // already matches, so the download finishes without fetching and the file stays absent.
        File file = new File(context.getFilesDir(), "line/us/xianlu.txt");
        assertTrue(file.delete());
        assertEquals("finished", download(model));
        assertFalse("same md5: not fetched again", file.exists());
    }

    @Test
    public void pointsUnlockVipLines() throws Exception {
        login("device-c");
        // Request 1114 lists VIP lines; the first is type 2 and locked (isunlock 2), and its
        // line_group_score is the points it costs.
        JSONArray vip = noHttp(1114, "").getJSONArray("data");
        JSONObject line = vip.getJSONObject(0);
        assertEquals(2, line.getInt("line_group_type"));
        assertEquals(2, line.getInt("isunlock"));
        String id = line.getString("line_group_id");
        int cost = line.getInt("line_group_score");

        // Request 1113 unlocks a line; this user has too few points at first, so the server
        // answers code 400.
        JSONObject refused = noHttp(1113, id);
        assertEquals(400, refused.getInt("code"));
        assertTrue(refused.getString("message"), refused.getString("message").contains("not enough points"));

        // Request 1112 checks in; a second check-in is refused with 400, and request 1111 then
        // reports is_sign 1 and the raised score.
        assertEquals(200, noHttp(1112, "").getInt("code"));
        assertEquals(400, noHttp(1112, "").getInt("code"));
        JSONObject list = noHttp(1111, "").getJSONObject("data");
        assertEquals(1, list.getInt("is_sign"));
        int score = list.getInt("score");
        assertTrue("enough points after checking in", score >= cost);

        // After the unlock, the score falls by exactly the line's cost, and the line reads
        // isunlock 1 with an unlock time set.
        assertEquals(200, noHttp(1113, id).getInt("code"));
        assertEquals(score - cost, noHttp(1111, "").getJSONObject("data").getInt("score"));
        line = noHttp(1114, "").getJSONArray("data").getJSONObject(0);
        assertEquals(1, line.getInt("isunlock"));
        assertFalse(line.getString("unlock_time").isEmpty());
    }

    @Test
    public void statisticsAreReported() throws Exception {
        // The StatisticsUtils instance is discarded after construction, and ADStatistics.init
        // reports an ad failure; the loop waits about 5 s at most for the server to record two
        // reports.
        new StatisticsUtils(context);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ADStatistics().init(activity, "google", "unit", "unit", 1, 2, "onAdFailed :错误码 3");
        for (int i = 0; i < 200 && AppServer.reports.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        String reports = String.join("\n", AppServer.reports);
        // The reports are joined and searched as text: one must be the statistics path with
        // brandmark 18, and one must carry as its action the failure text passed to init.
        assertTrue(reports, reports.contains("/api/statistics.php {\"brandmark\":18"));
        assertTrue(reports, reports.contains("\"action\":\"onAdFailed :错误码 3\""));
    }
}
