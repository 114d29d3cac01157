/*
 * Builds a two-tab screen that sorts server regions into VIP and other lists. onCreate shows a
 * loading dialog and sends request 1002, whose answer gives a zip URL and checksum that download
 * passes to FLHttpDownload on a new thread. When that download's callBack finishes, the stored
 * line JSON is parsed into lineData, and resetParentModel sends request 1114. That answer marks
 * matching lines and splits lineData into line1Data for fragment1 and line2Data for fragment2.
 * Each failure callback only dismisses the loading dialog and leaves the tabs empty.
 */
package free.vpn.unblock.proxy.rarevpn.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import free.vpn.unblock.proxy.rarevpn.R;
import free.vpn.unblock.proxy.rarevpn.model.ChildLineModel;
import free.vpn.unblock.proxy.rarevpn.model.DownloadModel;
import free.vpn.unblock.proxy.rarevpn.model.ParentLineModel;
import free.vpn.unblock.proxy.rarevpn.util.AppLanguage;
import free.vpn.unblock.proxy.rarevpn.util.ad.NoHttpUtils;
import free.vpn.unblock.proxy.rarevpn.util.common.LineUtils;
import free.vpn.unblock.proxy.rarevpn.util.common.SPUtil;
import free.vpn.unblock.proxy.rarevpn.util.http.DownloadCallBack;
import free.vpn.unblock.proxy.rarevpn.util.http.FLHttp;
import free.vpn.unblock.proxy.rarevpn.util.http.FLHttpDownload;
import free.vpn.unblock.proxy.rarevpn.util.http.RequestCallBack;
import free.vpn.unblock.proxy.rarevpn.widget.Loading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线路
 */
public class NewLineActivity extends BaseActivity {

    /**
     * Returned by getCount, so it must match the size of fragmentList, which getItem indexes
     * directly.
     */
    static final int NUM_ITEMS = 2;
    TextView tv_title;
    Line1Fragment fragment1;
    Line2Fragment fragment2;
    private Loading mLoading;
    /**
     * Every region parsed from the downloaded line file; created in onCreate before initData so
     * the download callback can append to it, and the source of both tab lists.
     */
    private List<ParentLineModel> lineData;
    private FLHttpDownload downloadRequest;
    /**
     * Tab titles indexed by tab position in getTabView; filled in onCreate before initView reads
     * them.
     */
    private String[] strings;

    /**
     * Pager pages in order: position 0 holds fragment2 and position 1 holds fragment1.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Download completion handler; onFinish turns the saved line file into region and child
     * models, then starts the VIP lookup.
     */
    private DownloadCallBack callBack = new DownloadCallBack() {
        @Override
        public void onFinish() {
            // Expected to be a JSON array of regions, each with line_region_name,
            // line_region_icon, line_region_id and a line_group_list array of child lines.
            String jsonStr = LineUtils.getXianlu();
            JSONObject region;
            try {
                JSONArray regions = new JSONArray(jsonStr);
                for (int m = 0, len = regions.length(); m < len; m++) {
                    region = regions.getJSONObject(m);
                    ParentLineModel pm = new ParentLineModel();
                    pm.setArrName(region.getString("line_region_name"));
                    pm.setIcon(region.getString("line_region_icon"));
                    pm.setMyId(region.getString("line_region_id"));
                    JSONArray childArray = region.getJSONArray("line_group_list");
                    pm.setLineArr(getChildLines(childArray));
                    pm.setSelected(false);
                    // lineData is not cleared here, so each onFinish call appends its regions
                    // after any already present.
                    lineData.add(pm);
                }
            } catch (JSONException e) {
                // Parsing stops at the first malformed region; regions added before it stay in
                // lineData and the VIP lookup below still runs.
                e.printStackTrace();
            }
            // Runs even after a parse error; the loading dialog stays up until request 1114
            // answers.
            resetParentModel();
        }

        @Override
        public void onError(String msg) {
            mLoading.dismiss();
        }
    };

    @Override
    void SwitchLang() {
        // Only the title is re-read from key k205; the tab labels built in onCreate are not
        // refreshed.
        tv_title.setText(AppLanguage.getString("k205"));
    }

    /**
     * Serves the two fixed fragments from fragmentList; tab labels come from the custom views made
     * by getTabView rather than from getPageTitle.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Null because initView replaces each tab with a custom view from getTabView.
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        /**
         * Pairs strings[i] with imageResId[i], so i must be 0 or 1; tab 0 gets the a24 label and
         * footer2 icon and shows fragment2.
         */
        public View getTabView(int i) {
            View v = LayoutInflater.from(NewLineActivity.this).inflate(R.layout.tab_item, null);
            TextView tv = v.findViewById(R.id.textView);
            tv.setText(strings[i]);
            ImageView img = v.findViewById(R.id.imageView);
            img.setImageResource(imageResId[i]);
            return v;
        }
    }

    /**
     * Regions with at least one child matched by request 1114; line2Data holds the remaining
     * regions.
     */
    private List<ParentLineModel> line1Data = new ArrayList<>();
    private List<ParentLineModel> line2Data = new ArrayList<>();

    /**
     * Tab icons in tab order, matching the order of strings.
     */
    private int[] imageResId = {
            R.drawable.footer2,
            R.drawable.footer1
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pager's fragments are not restored after a rotation: the adapter shows the fresh
        // fragment1 and fragment2 below, which are the ones setData reaches.
        super.onCreate(null);
        setContentView(R.layout.activity_newline);
        // Must be set before initView, because getTabView reads it while the tabs are built.
        strings = new String[]{AppLanguage.getString("a24"), AppLanguage.getString("a25")};
        findViewById(R.id.llBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(AppLanguage.getString("k205"));

          fragment1 = new Line1Fragment();
        fragment2 = new Line2Fragment();

        // This order makes fragment2 the first page and fragment1 the second.
        fragmentList.add(fragment2);
        fragmentList.add(fragment1);

        // Not cancelable, so it covers request 1002, the download and request 1114 until a success
        // or failure handler dismisses it.
        mLoading = new Loading(this);
        mLoading.setCancelable(false);
        lineData = new ArrayList<>();
        // initView must run before initData so the fragments are attached before setData is called
        // on them.
        initView();
        initData();
    }

    /**
     * Sends request 1002 and, on success, hands the zip details to download; both callbacks switch
     * to the UI thread before touching the dialog.
     */
    private void initData() {
        mLoading.setTitle("Loading...");
        mLoading.show();
        RequestCallBack requestCallBack = new RequestCallBack() {
            @Override
            public void requestSuccess(int requestId, String response) {
                runOnUiThread(() -> {
                    try {
                        // The stored language picks the checksum key, for example "US" becomes
                        // "us" and the key "key.us_line_md5", so each language keeps its own
                        // checksum.
                        String locale = SPUtil.getString("key.language", "US").toLowerCase();
                        JSONObject rDataJsonObject = new JSONObject(response);
                        // Expects data.line_zip_info with line_zip_md5 and line_zip_url; any
                        // missing key throws JSONException and only closes the dialog.
                        JSONObject serverZipJsonObject = rDataJsonObject.getJSONObject("data").getJSONObject("line_zip_info");
                        DownloadModel downloadModel = new DownloadModel();
                        downloadModel.setMd5(serverZipJsonObject.getString("line_zip_md5"));
                        downloadModel.setMd5Key("key." + locale + "_line_md5");
                        downloadModel.setSaveFolder("line");
                        downloadModel.setFileUrl(serverZipJsonObject.getString("line_zip_url"));
                        // 下载文件
                        download(downloadModel);
                    } catch (JSONException e) {
                        mLoading.dismiss();
                    }
                });
            }

            @Override
            public void requestFailed(int requestId, String errorMsg) {
                runOnUiThread(() -> {
                    mLoading.dismiss();
                });
            }
        };
        new FLHttp(1002, requestCallBack).request();
    }

    /**
     * Starts the download on a new thread and returns at once; completion arrives through
     * callBack.
     */
    private void download(DownloadModel downloadModel) {
        mLoading.setTitle("Loading...");
        new Thread(() -> {
            downloadRequest = new FLHttpDownload(this, downloadModel, callBack);
            downloadRequest.download();
        }).start();
    }

    /**
     * Sends request 1114, whose data array lists the VIP line groups, then fills both tabs from
     * lineData.
     */
    private void resetParentModel() {
        NoHttpUtils noHttpUtils = new NoHttpUtils();
        noHttpUtils.init(1114, this, new NoHttpUtils.OnPostCallBack() {
            // Holds the score of the entry being read; it lives on the callback object, so it
            // keeps its last value between entries.
            String line_group_score;

            @Override
            public void onSucceed(String succeed) {
                // Dismissed before the response is parsed, so a parse error leaves the tabs empty
                // without a dialog.
                mLoading.dismiss();
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject rDataJsonObject;
                        try {
                            rDataJsonObject = new JSONObject(succeed);
                            // Any other code leaves both fragments without data.
                            if (rDataJsonObject.getInt("code") == 200) {
                                JSONArray line_id = rDataJsonObject.getJSONArray("data");
                                // Each entry must carry line_group_id, line_group_type, isunlock
                                // and unlock_time; one missing key throws, skipping both setData
                                // calls.
                                for (int k = 0; k < line_id.length(); k++) {
                                    String myId = line_id.getJSONObject(k).getString("line_group_id");
                                    int line_group_type = line_id.getJSONObject(k).getInt("line_group_type");
                                    int islock = line_id.getJSONObject(k).getInt("isunlock");
                                    String unlock_time = line_id.getJSONObject(k).getString("unlock_time");
                                    try {
                                        // An entry with no score gives its lines an empty one.
                                        line_group_score = line_id.getJSONObject(k).optString("line_group_score");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Every child whose id matches is marked VIP, and its whole
                                    // region is added to line1Data once.
                                    for (ParentLineModel model : lineData) {
                                        for (ChildLineModel cm : model.getLineArr()) {
                                            // Ids compare as strings, and every region is scanned,
                                            // so the same id in two regions marks a child in each.
                                            if (cm.getLineId().equals(myId)) {
                                                cm.setLine_group_type(line_group_type);
                                                cm.setIsunlock(islock);
                                                cm.setUnlock_time(unlock_time);
                                                cm.setLine_group_score(line_group_score);
                                                cm.setVip(true);
                                                if (!line1Data.contains(model)) line1Data.add(model);
                                            }
                                        }
                                    }
                                }
                                // fragment1 is the second pager page.
                                fragment1.setData(line1Data);

                                // Starts as every region and then loses the VIP ones, so each
                                // region lands in one list.
                                line2Data.addAll(lineData);
                                Log.e("会员id1", "" + new Gson().toJson(line1Data));
                                Log.e("会员id2", "" + new Gson().toJson(line_id));

                                // Removal matches region names, not objects: with regions A, B, C
                                // and only B matched, line1Data is [B] and line2Data ends as [A,
                                // C]; any other region named like B is removed too.
                                for (ParentLineModel m1 : lineData) {
                                    for (ParentLineModel m2 : line1Data) {
                                        if (m1.getArrName().equals(m2.getArrName())) {
                                            line2Data.remove(m1);
                                        }
                                    }
                                }
                                // fragment2 is the first pager page.
                                fragment2.setData(line2Data);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailed(String error) {
                mLoading.dismiss();
            }
        });
    }

    /**
     * Builds child lines from one region's line_group_list; alterId is fixed at 54 and delay
     * starts at 0. A JSONException returns the children read so far.
     */
    private List<ChildLineModel> getChildLines(JSONArray childArray) {
        List<ChildLineModel> childList = new ArrayList<>();
        try {
            for (int i = 0, len = childArray.length(); i < len; i++) {
                JSONObject o = childArray.getJSONObject(i);
                ChildLineModel cm = new ChildLineModel();
                cm.setParentId(o.getString("line_group_region_id"));
                cm.setAlterId(54);
                cm.setDelay(0);
                cm.setLineIp(o.getString("line_group_ip"));
                // The port arrives as a string and is parsed, so "443" becomes 443.
                cm.setLinePort(Integer.parseInt(o.getString("line_group_port")));
                cm.setLineName(o.getString("line_group_name"));
                cm.setLineId(o.getString("line_group_id"));
                cm.setSelected(false);
                childList.add(cm);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return childList;
    }

    /**
     * Creates the tabs from the adapter, then swaps in the custom tab views.
     */
    private void initView() {

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.viewPager);

        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        //将TabLayout和ViewPager关联起来。
        tabLayout.setupWithViewPager(viewPager);

        // Must follow setupWithViewPager, because the tabs exist only after it has read the
        // adapter's two pages.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
    }


}
