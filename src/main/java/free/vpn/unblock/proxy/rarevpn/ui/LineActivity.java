/*
 * Activity that loads every line region, lets the user unlock or pick one, and records the pick
 * for the rest of the app. Loading runs in a fixed chain: request 1002 returns a zip URL and
 * checksum, a background download follows, and the download's onFinish parses regions into
 * lineData. Request 1114 then merges per-line unlock fields into those children before
 * beginPing(0) runs on the shared list. The loading dialog opens at the start and closes on any
 * failure or when the 1114 reply arrives. A tapped region is unlocked through request 1113 or
 * selected at once, finishing the activity.
 */
package free.vpn.unblock.proxy.rarevpn.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import free.vpn.unblock.proxy.rarevpn.AppConfig;
import free.vpn.unblock.proxy.rarevpn.R;
import free.vpn.unblock.proxy.rarevpn.model.ChildLineModel;
import free.vpn.unblock.proxy.rarevpn.model.DownloadModel;
import free.vpn.unblock.proxy.rarevpn.model.ParentLineModel;
import free.vpn.unblock.proxy.rarevpn.ui.adapter.BaseAdapter;
import free.vpn.unblock.proxy.rarevpn.ui.adapter.LineAdapter;
import free.vpn.unblock.proxy.rarevpn.util.AppLanguage;
import free.vpn.unblock.proxy.rarevpn.util.ad.NoHttpUtils;
import free.vpn.unblock.proxy.rarevpn.util.common.LineUtils;
import free.vpn.unblock.proxy.rarevpn.util.common.SPUtil;
import free.vpn.unblock.proxy.rarevpn.util.common.T;
import free.vpn.unblock.proxy.rarevpn.util.http.DownloadCallBack;
import free.vpn.unblock.proxy.rarevpn.util.http.FLHttp;
import free.vpn.unblock.proxy.rarevpn.util.http.FLHttpDownload;
import free.vpn.unblock.proxy.rarevpn.util.http.RequestCallBack;
import free.vpn.unblock.proxy.rarevpn.widget.Loading;
import free.vpn.unblock.proxy.rarevpn.widget.SystemDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LineActivity extends BaseActivity {

    private RecyclerView lineRecycler;
    private LineAdapter lineAdapter;
    /**
     * One list object shared with lineAdapter for the whole activity; onFinish appends regions to
     * it, and resetParentModel edits its children in place.
     */
    private List<ParentLineModel> lineData;

    private final String TAG = "LineActivity";

    private TextView tv_back;
    @Override
    void SwitchLang() {
        // Re-applies the localized back label, the same key that init sets.
        tv_back.setText(AppLanguage.getString("k205"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line);
        // init looks up views, so it has to follow setContentView.
        init();
    }

    private void init() {
        tv_back = findViewById(R.id.tv_back);
        tv_back.setText(AppLanguage.getString("k205"));
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lineRecycler = findViewById(R.id.lineRecycler);
        // Created before the adapter so both hold the same list; later downloads add to it rather
        // than replacing it.
        lineData = new ArrayList<>();

        lineAdapter = new LineAdapter(lineData);
        lineAdapter.setActivity(this);
        lineRecycler.setLayoutManager(new LinearLayoutManager(this));
        lineAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener<ParentLineModel>() {
            @Override
            public void onItemClick(ParentLineModel item) {
                // The first child of type 2 with unlock state 2 opens the dialog and the method
                // returns, so at most one prompt appears per tap and the region is not selected
                // yet.
                for (ChildLineModel childLineModel : item.getLineArr()) {
                    // a locked line group has to be unlocked before it can be selected
                    if (childLineModel.getLine_group_type()==2 && childLineModel.getIsunlock() == 2){
                        SystemDialog systemDialog = new SystemDialog(LineActivity.this);
                        // Shows the child's score between the strings a28 and a29, e.g. a28 + "20"
                        // + a29.
                        systemDialog.setMessage(AppLanguage.getString("a28") + childLineModel.getLine_group_score() + AppLanguage.getString("a29"));
                        systemDialog.setClick(v -> {
                            // Request 1113 sends the line id as a String; the dialog closes only
                            // in the callbacks below.
                            new NoHttpUtils().init(1113, "" + childLineModel.getLineId(), LineActivity.this, new NoHttpUtils.OnPostCallBack() {
                                @Override
                                public void onSucceed(String succeed) {
                                    Log.e("jiesuo   ", "===" + succeed);
                                    systemDialog.dismiss();
                                    // The raw reply is shown before parsing, so it appears even if
                                    // the reply is not JSON.
                                    T.showLong(LineActivity.this, AppLanguage.getString("a30") + succeed);
                                    try {
                                        // A successful unlock marks the line unlocked and selects
                                        // the region after one second.
                                        if (new JSONObject(succeed).getInt("code") == 200) {
                                            childLineModel.setIsunlock(1);
                                            // Posts to the looper of the thread that runs
                                            // onSucceed; selection happens one second after a 200
                                            // reply.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Availability is checked when the delay fires; an
                                                    // unavailable region only gets a toast and the
                                                    // activity stays open.
                                                    if (item.isAvailable()) {
                                                        SPUtil.putString("key.line_group_id", item.getMyId());
                                                        SPUtil.putString("key.line_icon", item.getIcon());
                                                        SPUtil.putString("key.line_name", item.getArrName());

                                                        // Static, so the choice is readable after this
                                                        // activity finishes.
                                                        AppConfig.selectLine = item;

                                                        finish();
                                                    } else {
                                                        T.showShort(LineActivity.this, AppLanguage.getString("a20"));
                                                    }
                                                }
                                            },1 * 1000);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }


                                }

                                @Override
                                public void onFailed(String msg) {
                                    systemDialog.dismiss();
                                    // A failed unlock leaves the line locked and the activity
                                    // open.
                                    T.showLong(LineActivity.this, AppLanguage.getString("a31"));
                                }
                            });
                        });
                        systemDialog.show();
                        return;
                    }
                }

                // Regions with no locked child are selected on the first tap.
                if(item.isAvailable()) {
                    // Stores the region's id, icon and name under three preference keys.
                    SPUtil.putString("key.line_group_id", item.getMyId());
                    SPUtil.putString("key.line_icon", item.getIcon());
                    SPUtil.putString("key.line_name", item.getArrName());

                    AppConfig.selectLine = item;

                    finish();
                }else {
                    T.showShort(LineActivity.this, AppLanguage.getString("a20"));
                }
            }
        });
        lineRecycler.setAdapter(lineAdapter);
        // The loading dialog must exist before getDownInfo, which shows it on the next line of
        // init.
        mLoading=new Loading(this);
        mLoading.setCancelable(false);

        getDownInfo();
    }

    private Loading mLoading;
    /**
     * 获取所有线路数据
     */
    private void getDownInfo() {
        // Shown here and closed only by a failure path or by the 1114 reply in resetParentModel.
        mLoading.setTitle("Loading...");
        mLoading.show();

        RequestCallBack requestCallBack = new RequestCallBack() {
            @Override
            public void requestSuccess(int requestCode, String result) {
                // The callback's thread is not assumed; parsing and the next step run on the UI
                // thread.
                runOnUiThread(() -> {
                    try {
                        // The checksum key depends on the saved language, lowercased: the default
                        // "US" gives "key.us_line_md5".
                        String lang = SPUtil.getString("key.language", "US").toLowerCase();
                        // Expects data.line_zip_info in the reply; a missing key throws and closes
                        // the loading dialog.
                        JSONObject jsonObject = new JSONObject(result).getJSONObject("data").getJSONObject("line_zip_info");
                        DownloadModel downloadModel = new DownloadModel();
                        downloadModel.setMd5(jsonObject.getString("line_zip_md5"));
                        downloadModel.setMd5Key("key." + lang + "_line_md5");
                        downloadModel.setSaveFolder("line");
                        downloadModel.setFileUrl(jsonObject.getString("line_zip_url"));

                        download(downloadModel);
                    } catch (JSONException ex) {
                        mLoading.dismiss();
                    }
                });
            }

            @Override
            public void requestFailed(int requestCode, String error) {
                runOnUiThread(() -> {
                    mLoading.dismiss();
                });
            }
        };
        // Request code 1002 fetches the zip URL and checksum used by download.
        new FLHttp(1002, requestCallBack).request();
    }

    private FLHttpDownload downloadRequest;
    private void download(DownloadModel downloadModel) {
        mLoading.setTitle("Loading...");
        // The download runs on a new thread, and its result arrives only through callBack.
        new Thread(() -> {
            downloadRequest = new FLHttpDownload(LineActivity.this, downloadModel, callBack);
            downloadRequest.download();
        }).start();

    }

    //下载回调
    private DownloadCallBack callBack = new DownloadCallBack(){
        @Override
        public void onFinish(){
            // Parses the string from LineUtils.getXianlu as an array of regions, each with its own
            // line_group_list.
            String xianlu=LineUtils.getXianlu();
            try {
                JSONArray ja_list = new JSONArray(xianlu);
                int length = ja_list.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = ja_list.getJSONObject(i);
                    ParentLineModel parentModel = new ParentLineModel();
                    parentModel.setArrName(item.getString("line_region_name"));
                    parentModel.setIcon(item.getString("line_region_icon"));
                    parentModel.setMyId(item.getString("line_region_id"));
                    parentModel.setLineArr(getChildLines(item.getJSONArray("line_group_list")));
                    parentModel.setSelected(false);
                    // Regions are appended, so repeated downloads would add them again rather than
                    // replace them.
                    lineData.add(parentModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The loading dialog stays open here; it closes when the 1114 request answers.
            resetParentModel();

        }
        @Override
        public void onError(String error) {
            mLoading.dismiss();
        }

    };

    private void resetParentModel() {
            // Request 1114 returns per-line unlock data that is merged into the children already
            // parsed into lineData.
            new NoHttpUtils().init(1114,this,new NoHttpUtils.OnPostCallBack() {
                // an entry with no score gives its lines an empty one
                String line_group_score;

                @Override
                public void onSucceed(String succeed) {
                    Log.e("_________",succeed);
                    // Closed on any reply before parsing, so a bad reply still clears the dialog.
                    mLoading.dismiss();
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject=new JSONObject(succeed);
                                // A code other than 200 merges nothing but still reaches beginPing
                                // below.
                                if(jsonObject.getInt("code")==200){
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // Each entry is matched by line id against every child of
                                    // every region, so one id can update several children and an
                                    // unmatched id changes nothing.
                                    for(int i=0;i<jsonArray.length();i++){
                                        String line_group_id = jsonArray.getJSONObject(i).getString("line_group_id");
                                        int line_group_type = jsonArray.getJSONObject(i).getInt("line_group_type");
                                        int isunlock = jsonArray.getJSONObject(i).getInt("isunlock");
                                        // getString throws if an entry lacks unlock_time, which
                                        // stops the merge for the remaining entries and also skips
                                        // beginPing.
                                        String unlock_time = jsonArray.getJSONObject(i).getString("unlock_time");
                                        try {
                                            line_group_score = jsonArray.getJSONObject(i).optString("line_group_score");
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        for (ParentLineModel parentLineModel : lineData) {
                                            for (ChildLineModel childLineModel : parentLineModel.getLineArr()) {
                                                if(childLineModel.getLineId().equals(line_group_id)){
                                                    childLineModel.setLine_group_type(line_group_type);
                                                    childLineModel.setIsunlock(isunlock);
                                                    childLineModel.setUnlock_time(unlock_time);
                                                    childLineModel.setLine_group_score(line_group_score);
                                                }
                                            }
                                        }
                                    }
                                }
                                // beginPing runs only after the merge, so the adapter sees the
                                // updated unlock fields.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                           lineAdapter.beginPing(0);
                                    }
                                });

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void onFailed(String msg) {
                    // On failure, the children keep their default unlock fields and beginPing is
                    // not called.
                    mLoading.dismiss();
                }
            });
    }

    /**
     * Builds child lines from one region's array; a JSONException stops parsing and returns the
     * children read so far.
     */
    private List<ChildLineModel> getChildLines(JSONArray ja_arr) {
        List<ChildLineModel> lineArr = new ArrayList<>();
        int childLength = ja_arr.length();
        try {
            for (int c = 0; c < childLength; c++) {
                JSONObject child_item = ja_arr.getJSONObject(c);

                ChildLineModel childModel = new ChildLineModel();
                childModel.setParentId(child_item.getString("line_group_region_id"));
                // Every child gets the same fixed alter id of 54 and a delay of 0, whatever the
                // JSON holds.
                childModel.setAlterId(54);
                childModel.setDelay(0);
                childModel.setLineIp(child_item.getString("line_group_ip"));
                // The port comes as a String and is parsed; a non-numeric value throws
                // NumberFormatException, which this catch does not handle.
                childModel.setLinePort(Integer.parseInt(child_item.getString("line_group_port")));
                childModel.setLineName(child_item.getString("line_group_name"));
                childModel.setLineId(child_item.getString("line_group_id"));
                childModel.setSelected(false);

                lineArr.add(childModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lineArr;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
