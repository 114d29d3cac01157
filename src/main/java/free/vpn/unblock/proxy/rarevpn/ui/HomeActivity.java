/*
 * Runs the app's main screen, which signs the device in, loads the line list and starts or stops a
 * VPN tunnel through the bgService inherited from BaseConn. onCreate fires three requests: request
 * 1002 for the line archive, request 1012 for the sign-in and request 1114 for per-line unlock
 * data. The download callback parses the cached line JSON into lineData, and getVipLine marks
 * matching lines and collects their regions in line1Data. A connect tap runs clickConnect, then
 * doneAdComplete for VPN consent, then startV2Ray, then assignLine, which vets every line of
 * AppConfig.selectLine with checkLine before toConnect calls bgService.start. A progress runnable
 * animates the ring while an 8-second timeout runnable stops the service if isConnect stays false;
 * connected() and stopAnimation put the shared UI state back.
 */
package free.vpn.unblock.proxy.rarevpn.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import free.vpn.unblock.proxy.rarevpn.AppConfig;
import free.vpn.unblock.proxy.rarevpn.LWProfile;
import free.vpn.unblock.proxy.rarevpn.R;
import free.vpn.unblock.proxy.rarevpn.model.ChildLineModel;
import free.vpn.unblock.proxy.rarevpn.model.DownloadModel;
import free.vpn.unblock.proxy.rarevpn.model.ParentLineModel;
import free.vpn.unblock.proxy.rarevpn.model.V2rayConfig;
import free.vpn.unblock.proxy.rarevpn.ui.adapter.BaseAdapter;
import free.vpn.unblock.proxy.rarevpn.util.AppLanguage;
import free.vpn.unblock.proxy.rarevpn.util.ad.ADUtils;
import free.vpn.unblock.proxy.rarevpn.util.ad.GoogleInterstitialAd;
import free.vpn.unblock.proxy.rarevpn.util.ad.NoHttpUtils;
import free.vpn.unblock.proxy.rarevpn.util.common.LineUtils;
import free.vpn.unblock.proxy.rarevpn.util.common.SPUtil;
import free.vpn.unblock.proxy.rarevpn.util.common.T;
import free.vpn.unblock.proxy.rarevpn.util.common.Utils;
import free.vpn.unblock.proxy.rarevpn.util.http.DownloadCallBack;
import free.vpn.unblock.proxy.rarevpn.util.http.FLHttp;
import free.vpn.unblock.proxy.rarevpn.util.http.FLHttpDownload;
import free.vpn.unblock.proxy.rarevpn.util.http.RequestCallBack;
import free.vpn.unblock.proxy.rarevpn.util.http.URLParams;
import free.vpn.unblock.proxy.rarevpn.widget.Loading;
import free.vpn.unblock.proxy.rarevpn.widget.SystemDialog;
import free.vpn.unblock.proxy.rarevpn.widget.TasksCompletedView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * bgService, isConnect and the connected/disconnect hooks are not declared here and come from
 * BaseConn or above; every service call below can throw RemoteException, which most callers
 * swallow.
 */
public class HomeActivity extends BaseConn {
    private final String TAG = "HomeActivity";

    /**
     * Passed to startActivityForResult for the system VPN consent screen; onActivityResult matches
     * on it to resume or cancel the connect attempt.
     */
    public static final int REQUEST_CODE_VPN_PREPARE = 0;
    private ImageView ivState;
    private ImageView iv_connect_bac;
    private FrameLayout flConn;
    private RelativeLayout fl1;
    private TextView tvSelect;
    private TextView tvSelects;
    private ImageView ivGq;
    private ImageView ivShare;
    private TextView tvState;
    private TextView tv_setting;
    private TextView tv_text1;
    private TextView tv_text2;
    private TextView tv_text3;
    private TextView tv_text4;
    private TextView tv_text5;
    private TextView tv_text6;
    private TextView tv_qiandao;
    private TextView tvdesc;
    private TextView tv_jifgen;
    private TextView tv_goget;

    @Override
    void SwitchLang() {
        tvState.setText(AppLanguage.getString("k259"));
        tv_text1.setText(AppLanguage.getString("k205"));
        tv_text2.setText(AppLanguage.getString("k224"));
        tv_text3.setText(AppLanguage.getString("k204"));
        tv_text4.setText(AppLanguage.getString("k241"));
        tv_text5.setText(AppLanguage.getString("k239"));
        tv_text6.setText(AppLanguage.getString("k236"));
        tv_qiandao.setText(AppLanguage.getString("a1"));
        tvdesc.setText(AppLanguage.getString("a14"));
        tv_jifgen.setText(AppLanguage.getString("a21"));
        tv_goget.setText(AppLanguage.getString("a22"));
        tv_setting.setText(AppLanguage.getString("a32"));
    }

    DrawerLayout drawer;
    FrameLayout llBack;
    private Loading mLoading;
    private Switch switch_daili;
    private FrameLayout flLine;
    private FrameLayout flAbout;
    private FrameLayout flRaoxing;
    private FrameLayout flAbouts;
    private FrameLayout fllang;
    FrameLayout flqiandao;

    /**
     * Both are replaced on each connect attempt by startConnectTimeout and stay null until the
     * first one; connected(), onResume and the locked-line path in assignLine remove the pending
     * runnable through them.
     */
    private Handler timeoutHandler;
    private Runnable timeoutRunnable;

    /**
     * Holds the score of the last entry parsed in getVipLine; each entry overwrites it before it
     * is copied onto the matching lines.
     */
    String line_group_score;
    /**
     * Asks request 1002 for the line archive's address and checksum, then hands them to download.
     * A failed request does nothing, and a missing JSON field is swallowed, so in either case no
     * download starts and lineData stays as it was.
     */
    private void getLine() {
        RequestCallBack requestCallBack = new RequestCallBack() {
            @Override
            public void requestSuccess(int what, String content) {
                // The reply is parsed on the UI thread; the language preference lowercased gives
                // the checksum key, e.g. "US" becomes "key.us_line_md5", so each language keeps
                // its own stored checksum for the line folder.
                runOnUiThread(() -> {
                    try {
                        String country = SPUtil.getString("key.language", "US");
                        country = country.toLowerCase();
                        JSONObject jsonObject = new JSONObject(content);
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject line_zip_info = data.getJSONObject("line_zip_info");
                        DownloadModel downloadModel = new DownloadModel();
                        downloadModel.setMd5(line_zip_info.getString("line_zip_md5"));
                        downloadModel.setMd5Key("key." + country + "_line_md5");
                        downloadModel.setSaveFolder("line");
                        downloadModel.setFileUrl(line_zip_info.getString("line_zip_url"));
                        download(downloadModel);
                    } catch (JSONException e) {
                    }
                });
            }

            @Override
            public void requestFailed(int what, String error) {
                runOnUiThread(() -> {
                });
            }
        };
        new FLHttp(1002, requestCallBack).request();
    }
    ADUtils adUtils;
    FrameLayout adContent;
    GoogleInterstitialAd googleInterstitialAd;
    /**
     * The order of calls matters: initText must find the text views before findWidgets ends with
     * SwitchLang, findWidgets creates mLoading before freeLogin shows it, and initAD must set
     * googleInterstitialAd before any connect tap reaches clickConnect.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        TextView tv_appname=findViewById(R.id.tv_appname);
        // The custom font is read from the app's assets on every creation and applied only to the
        // app-name label.
        Typeface font = Typeface.createFromAsset(getAssets(), "aidu.ttf");
        tv_appname.setTypeface(font);
        initText();
        getLine();
        findWidgets();
        freeLogin();
        initAD();
        getVipLine();
        progressHandler = new Handler();
        random = new Random();
        pro = findViewById(R.id.pro);

    }

    /**
     * Finds the text views, sets their localized text once and wires the R.id.setting view, which
     * sends the same plain-text share as shareFile with a different chooser title.
     */
    private void initText() {
        tv_setting = findViewById(R.id.tv_setting);
        tvSelect = findViewById(R.id.tvSelect);
        tvSelects = findViewById(R.id.tvSelects);

        tvState = findViewById(R.id.tvState);
        tv_text1 = findViewById(R.id.tv_text1);
        tv_text2 = findViewById(R.id.tv_text2);
        tv_text3 = findViewById(R.id.tv_text3);
        tv_text4 = findViewById(R.id.tv_text4);
        tv_text5 = findViewById(R.id.tv_text5);
        tv_text6 = findViewById(R.id.tv_text6);
        tv_qiandao = findViewById(R.id.tv_qiandao);
        tv_jifgen = findViewById(R.id.tv_jifgen);
        tv_goget = findViewById(R.id.tv_goget);
        tvdesc = findViewById(R.id.tvdesc);


        tvState.setText(AppLanguage.getString("k259"));
        tv_text1.setText(AppLanguage.getString("k205"));
        tv_text2.setText(AppLanguage.getString("k224"));
        tv_text3.setText(AppLanguage.getString("k204"));
        tv_text4.setText(AppLanguage.getString("k241"));
        tv_text5.setText(AppLanguage.getString("k239"));
        tv_text6.setText(AppLanguage.getString("k236"));
        tv_qiandao.setText(AppLanguage.getString("a1"));
        tv_jifgen.setText(AppLanguage.getString("a21"));
        tv_goget.setText(AppLanguage.getString("a22"));
        tvdesc.setText(AppLanguage.getString("a14"));
        tvSelects.setText(AppLanguage.getString("k205"));
        tv_setting.setText(AppLanguage.getString("a32"));
        findViewById(R.id.setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=free.vpn.unblock.proxy.rarevpn");
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(sendIntent, "Share files"));
            }
        });
    }

    /**
     * Wires the drawer and its menu items. Most drawer items close the drawer if it is open and
     * then start their screen after a 100 ms post, and the method ends by restoring the saved line
     * and reapplying the language.
     */
    private void findWidgets() {
        llBack = findViewById(R.id.llBack);
        drawer = findViewById(R.id.drawer_layout);
        drawer.setFitsSystemWindows(true);
        drawer.setClipToPadding(false);
        // A transparent scrim keeps the main screen from being dimmed while the drawer is open.
        drawer.setScrimColor(Color.TRANSPARENT);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The menu button toggles the drawer on the left edge; any exception from the
                    // drawer calls is only printed.
                    if (drawer.isDrawerOpen(Gravity.LEFT)){
                        drawer.closeDrawer(Gravity.LEFT);
                    }else {
                        drawer.openDrawer(Gravity.LEFT);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mLoading = new Loading(this);
        mLoading.setCancelable(false);
        mLoading.setTitle("加载中");
        switch_daili = findViewById(R.id.switch_daili);
        // The switch mirrors the stored acceleration mode: checked means "smart", unchecked means
        // "all", and a missing value counts as "smart". toConnect reads the same key to choose the
        // config type.
        String accelmode = SPUtil.getString("key.accelmode", "smart");
        if (accelmode.equals("smart")) {
            switch_daili.setChecked(true);
        } else {
            switch_daili.setChecked(false);
        }
        switch_daili.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                SPUtil.putString("key.accelmode", "smart");
            } else {
                SPUtil.putString("key.accelmode", "all");
            }
        });
        flLine = findViewById(R.id.flLine);
        flAbout = findViewById(R.id.flAbout);
        flRaoxing = findViewById(R.id.flRaoxing);

        flqiandao = findViewById(R.id.qiandao);
        // The points row and the qiandao drawer item both open IntegralActivity through the same
        // close-then-delay sequence.
        findViewById(R.id.rl_jifen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawer.isDrawerOpen(Gravity.LEFT)){
                    drawer.closeDrawer(Gravity.LEFT);
                }
                // The 100 ms post gives the drawer time to begin closing before the next activity
                // covers it.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.setClass(HomeActivity.this, IntegralActivity.class);
                        startActivity(intent);
                    }
                }, 100);
            }
        });
        flAbouts = findViewById(R.id.flAbouts);

        fllang = findViewById(R.id.fllang);

        flqiandao.setOnClickListener(view -> {
            if (drawer.isDrawerOpen(Gravity.LEFT)){
                drawer.closeDrawer(Gravity.LEFT);
            }
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(HomeActivity.this, IntegralActivity.class);
                    startActivity(intent);
                }
            }, 100);
        });
        flLine.setOnClickListener(view -> {
            if (drawer.isDrawerOpen(Gravity.LEFT)){
                drawer.closeDrawer(Gravity.LEFT);
            }
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(HomeActivity.this, NewLineActivity.class);
                    startActivity(intent);
                }
            }, 100);
        });
        // This row opens the line picker at once, without checking the drawer or waiting.
        findViewById(R.id.rl_line).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(HomeActivity.this, NewLineActivity.class);
                startActivity(intent);
            }
        });
        flAbout.setOnClickListener(view -> {
            if (drawer.isDrawerOpen(Gravity.LEFT)){
                drawer.closeDrawer(Gravity.LEFT);
            }

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Opens the contact page in whatever app handles a view intent for that
                    // address.
                    Uri uri = Uri.parse("https://www.vpnapp.example/contact.html");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }, 100);
        });
        flAbouts.setOnClickListener(view -> {
            if (drawer.isDrawerOpen(Gravity.LEFT)){
                drawer.closeDrawer(Gravity.LEFT);
            }

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Uri uri = Uri.parse("https://www.vpnapp.example/privacy_policy.html");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }, 100);
        });
        fllang.setOnClickListener(view -> {
            if (drawer.isDrawerOpen(Gravity.LEFT)){
                drawer.closeDrawer(Gravity.LEFT);
            }

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(HomeActivity.this, LangActivity.class);
                    startActivity(intent);
                }
            }, 100);
        });
        flRaoxing.setOnClickListener(view -> {
            if (drawer.isDrawerOpen(Gravity.LEFT)){
                drawer.closeDrawer(Gravity.LEFT);
            }
            // Opens the per-app selection screen, whose choice toConnect later reads from the
            // "key.proxy" preference.
            new Handler().postDelayed(() -> startActivity(new Intent(HomeActivity.this, SelectAppActivity.class)), 100);
        });
        ivGq = findViewById(R.id.ivGq);
        flConn = findViewById(R.id.flConn);
        // flConn connects straight away, while fl1 first goes through the notification permission
        // step below.
        flConn.setOnClickListener(view -> clickConnect(flConn));
        fl1 = findViewById(R.id.fl1);
        fl1.setOnClickListener(view -> {
            // The flag is set to 1 after either a grant or a denial, so the permission prompt
            // appears at most once and both outcomes go on to clickConnect.
            if (SPUtil.getInt("key.POST_NOTIFICATIONS",0)==1) {
                clickConnect(fl1);
            } else {
                XXPermissions.with(this)
                        .permission(Manifest.permission.POST_NOTIFICATIONS)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                SPUtil.putInt("key.POST_NOTIFICATIONS",1);
                                clickConnect(fl1);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                SPUtil.putInt("key.POST_NOTIFICATIONS",1);
                                clickConnect(fl1);

                            }
                        });
            }
        });
        iv_connect_bac = findViewById(R.id.iv_connect_bac);
        ivState = findViewById(R.id.ivState);
        ivShare = findViewById(R.id.ivShare);
        ivShare.setOnClickListener(view -> shareFile());

        // Restores the saved line before SwitchLang so the views show the stored choice when the
        // screen first draws.
        setLine();
        SwitchLang();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setLine();
        getVipLine();
        try {
            if (bgService != null && bgService.getState() != 4) {
                if (bgService.getState() == 2) {
                    ivState.setBackgroundResource(R.drawable.kico1);
                    iv_connect_bac.setBackgroundResource(R.mipmap.bg3);
                    // Hides the ring and zeroes the progress so a stale animation does not stay
                    // visible over the connected state.
                    pro.setVisibility(View.INVISIBLE);
                    mConnectProgress = 0;
                    tvState.setText(AppLanguage.getString("k258"));
                    tvdesc.setText(AppLanguage.getString("k258"));
                    flConn.setEnabled(true);
                    fl1.setEnabled(true);
                    if (timeoutHandler != null) {
                        // The null check covers resuming before any connect attempt, when
                        // startConnectTimeout has never run.
                        timeoutHandler.removeCallbacks(timeoutRunnable);
                    }
                }
            } else {
                ivState.setBackgroundResource(R.drawable.kico3);
                iv_connect_bac.setBackgroundResource(R.mipmap.bg1);
                tvState.setText(AppLanguage.getString("k259"));
                tvdesc.setText(AppLanguage.getString("k259"));
                flConn.setEnabled(true);
                fl1.setEnabled(true);
            }
        } catch (RemoteException e) {

        }
    }

    /**
     * Restores the saved line from the cached line file on each start and resume.
     */
    public void setLine() {
        // Works only when a line name is saved; otherwise the label falls back to the k205 string
        // and AppConfig.selectLine is left untouched.
        if (!SPUtil.getString("key.line_name", "").equals("")) {
            tvSelect.setText(SPUtil.getString("key.line_name"));
            String icon = SPUtil.getString("key.line_icon", "");
            // The flag image is loaded from the guoqi asset folder by the saved icon name plus
            // ".png".
            Glide.with(this).load("file:///android_asset/guoqi/" + icon + ".png").into(ivGq);
            String lineGroupId = SPUtil.getString("key.line_group_id");
            // Reads the line JSON cached by the last download and rebuilds the first region whose
            // id equals the saved group id into AppConfig.selectLine; if no region matches, the
            // previous selection stays.
            String xianlu = LineUtils.getXianlu();
            try {
                JSONArray jsonArray = new JSONArray(xianlu);
                int length = jsonArray.length();
                for (int index = 0; index < length; index++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(index);
                    if (jsonObject.getString("line_region_id").equals(lineGroupId)) {
                        ParentLineModel parentLineModel = new ParentLineModel();
                        parentLineModel.setArrName(jsonObject.getString("line_region_name"));
                        parentLineModel.setIcon(jsonObject.getString("line_region_icon"));
                        parentLineModel.setMyId(jsonObject.getString("line_region_id"));
                        JSONArray childArr = jsonObject.getJSONArray("line_group_list");
                        List<ChildLineModel> childLineModels = getChildLines(childArr);
                        parentLineModel.setLineArr(childLineModels);
                        parentLineModel.setSelected(false);
                        AppConfig.selectLine = parentLineModel;
                        break;
                    }
                }
            } catch (JSONException e) {
                // A malformed cached file stops the search and leaves the selection unchanged; the
                // loading dialog is dismissed in case it is showing.
                mLoading.dismiss();
                e.printStackTrace();
            }
        } else {
            tvSelect.setText(AppLanguage.getString("k205"));
        }
    }

    protected Handler progressHandler;
    private Random random;
    private final int[] mShaderColors = new int[]{
            0xFF4FEAAC,
            0xFFA8DD51,
            0xFFE8D30F,
            0xFFA8DD51,
            0xFF4FEAAC
    };

    /**
     * Set to true when the user declines VPN consent; the progress runnable checks it first and
     * stops ticking while it is true.
     */
    protected boolean isCancelStart = false;


    /**
     * Percentage from 0 to 100 driven by connectProgress; it is a float so that it can advance in
     * 0.1 steps near the end.
     */
    protected float mConnectProgress = 0;
    TasksCompletedView pro;

    /**
     * Called from the worker thread in assignLine, so the reset of the ring and the first tick are
     * posted to the UI thread.
     */
    private void connectAnimation() {
        runOnUiThread(() -> {
            mConnectProgress = 0;
            pro.setProgress(0);
            pro.setVisibility(View.VISIBLE);
            connectProgress();
        });
    }

    /**
     * Puts back the idle visuals and re-enables both connect buttons; the work is posted, so it
     * can be called from assignLine's worker thread and from the timeout runnable.
     */
    private void stopAnimation() {
        runOnUiThread(() -> {
            // The pending tick goes too, else it would build a new runnable and tick on.
            progressHandler.removeCallbacks(connectRunnable);
            // Clearing the field makes the next connectProgress call build a fresh runnable
            // instead of reposting this one.
            connectRunnable = null;
            mConnectProgress = 0;
            pro.setVisibility(View.INVISIBLE);
            pro.setProgress(0);
            ivState.setBackgroundResource(R.drawable.kico3);
            iv_connect_bac.setBackgroundResource(R.mipmap.bg1);
            tvState.setText(AppLanguage.getString("k259"));
            tvdesc.setText(AppLanguage.getString("k259"));
            flConn.setEnabled(true);
            fl1.setEnabled(true);
        });

    }

    /**
     * Offers a plain-text share of the app's listing address through a system chooser.
     */
    public void shareFile() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=free.vpn.unblock.proxy.rarevpn");
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(sendIntent, "分享文件"));
    }

    /**
     * Each call replaces both the handler and the runnable, so only the latest attempt's timeout
     * can be removed later. After 8000 ms it does nothing if isConnect is true or the service is
     * unbound; otherwise it stops the service and resets the UI through stopAnimation.
     */
    private void startConnectTimeout() {
         timeoutHandler = new Handler();
          timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isConnect && bgService != null) {
                    try {
                        Log.e("2222222", "超时断开连接" + isConnect);
                        T.showLong(HomeActivity.this,AppLanguage.getString("k263"));
                        bgService.stop();
                        stopAnimation();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        timeoutHandler.postDelayed(timeoutRunnable, 8000); // 超时时间为8秒
    }

    /**
     * Disables the tapped view to block repeated taps; it is enabled again by stopAnimation,
     * connected, onResume or the early returns here. In state 2 the tap stops the service;
     * otherwise, with a line selected, it asks for VPN consent, arms the timeout and requests the
     * interstitial, in that order.
     */
    private void clickConnect(View v) {
        v.setEnabled(false);
        try {
            if (bgService != null && (bgService.getState() == 2)) {
                bgService.stop();
            } else {
                // Without a selected line the button is enabled again and the user is sent to
                // NewLineActivity to pick one.
                if (AppConfig.selectLine == null) {
                    v.setEnabled(true);
                    runOnUiThread(() -> {

                        T.showShort(this,AppLanguage.getString("k205"));
                        startActivity(new Intent(this, NewLineActivity.class));
                    });
                    return;
                }
                tvdesc.setText(AppLanguage.getString("a15"));
                // doneAdComplete comes first, so when consent was already given the connection
                // starts before the interstitial is requested.
                doneAdComplete();
                startConnectTimeout();
                googleInterstitialAd.showInterstitial();
            }
        } catch (RemoteException e) {
            // A failed state query only re-enables the view; no connect attempt starts.
            v.setEnabled(true);
        }
    }

    /**
     * Signs in with the device id as "free_id" through request 1012 behind a non-cancelable
     * loading dialog. On success the token and user fields are stored for later calls; toConnect
     * reads the stored "key.uuid" as its user id.
     */
    private void freeLogin() {
        RequestCallBack requestCallBack = new RequestCallBack() {
            @Override
            public void requestSuccess(int what, String content) {
                runOnUiThread(() -> {
                    mLoading.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        // Fields are stored one by one, so a missing later field leaves the
                        // earlier ones saved and skips the rest.
                        SPUtil.putString("key.token", jsonObject.getJSONObject("data").getString("token"));
                        JSONObject user_info = jsonObject.getJSONObject("data").getJSONObject("user_info");
                        SPUtil.putString("key.userId", user_info.getString("userId"));
                        SPUtil.putString("key.userType", user_info.getString("userType"));
                        SPUtil.putString("key.userTime", user_info.getString("userTime"));
                        SPUtil.putString("key.userTimeStr", user_info.getString("userTimeStr"));
                        SPUtil.putString("key.uuid", user_info.getString("uuid"));
                        SPUtil.putString("key.account", user_info.getString("user_email"));
                    } catch (JSONException e) {
                    }
                });
            }

            @Override
            public void requestFailed(int what, String error) {
                runOnUiThread(() -> {
                    mLoading.dismiss();
                    // A failed sign-in shows a dialog that cannot be dismissed or closed; its only
                    // action finishes the activity.
                    SystemDialog systemDialog = new SystemDialog(HomeActivity.this);
                    systemDialog.setCancelable(false);
                    systemDialog.setMessage(error);
                    systemDialog.hideClose();
                    systemDialog.setTitle(AppLanguage.getString("k228"));
                    systemDialog.setClick(view -> {
                        systemDialog.dismiss();
                        finish();
                    });
                    systemDialog.show();
                });
            }
        };
        mLoading.show();
        String deviceId = Utils.getUUID(this);
        // Line breaks are removed from the device id before it is sent as a request parameter.
        deviceId = deviceId.replace("\n", "");
        URLParams param = new URLParams().setKey("free_id").setValue(deviceId);
        new FLHttp(1012, requestCallBack, param).request();
    }

    /**
     * Sends the same request 1002 as getLine, but also dismisses the loading dialog when the
     * request fails or the reply lacks a field.
     */
    private void getDownInfo() {
        RequestCallBack requestCallBack = new RequestCallBack() {
            @Override
            public void requestSuccess(int what, String content) {
                runOnUiThread(() -> {
                    try {
                        String country = SPUtil.getString("key.language", "US");
                        country = country.toLowerCase();
                        JSONObject jsonObject = new JSONObject(content);
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject line_zip_info = data.getJSONObject("line_zip_info");
                        DownloadModel downloadModel = new DownloadModel();
                        downloadModel.setMd5(line_zip_info.getString("line_zip_md5"));
                        downloadModel.setMd5Key("key." + country + "_line_md5");
                        downloadModel.setSaveFolder("line");
                        downloadModel.setFileUrl(line_zip_info.getString("line_zip_url"));
                        download(downloadModel);
                    } catch (JSONException e) {
                        mLoading.dismiss();
                    }
                });
            }

            @Override
            public void requestFailed(int what, String error) {
                runOnUiThread(() -> mLoading.dismiss());
            }
        };
        new FLHttp(1002, requestCallBack).request();
    }

    @Override
    protected void onStart() {
        try {
            if (bgService != null && bgService.getState() != 4) {
                if (bgService.getState() == 2) {
                    ivState.setBackgroundResource(R.drawable.kico1);
                    iv_connect_bac.setBackgroundResource(R.mipmap.bg3);
                    tvState.setText(AppLanguage.getString("k258"));
                    tvdesc.setText(AppLanguage.getString("k258"));
                    flConn.setEnabled(true);

                }
            } else {
                ivState.setBackgroundResource(R.drawable.kico3);
                iv_connect_bac.setBackgroundResource(R.mipmap.bg1);
                tvState.setText(AppLanguage.getString("k259"));
                tvdesc.setText(AppLanguage.getString("k259"));
                flConn.setEnabled(true);
            }
        } catch (RemoteException e) {

        }
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_VPN_PREPARE) {
            if (resultCode == RESULT_OK) {
                isCancelStart = false;
                startV2Ray();
            } else {
                isCancelStart = true;
            }
        }
    }

    /**
     * Shared between connectProgress, which creates and reposts it, and stopAnimation, which
     * removes and clears it.
     */
    public Runnable connectRunnable;

    /**
     * Builds a config for one chosen line and hands it to the service inside an LWProfile together
     * with the mode and the stored app list. Mode "all" selects config type 3 and any other mode
     * type 2; a failure in start is only printed, which leaves the timeout to reset the screen.
     */
    private void toConnect(ChildLineModel childLineModel) {
        V2rayConfig v2rayConfig = new V2rayConfig();
        String userId = SPUtil.getString("key.uuid", "00000000-0000-0000-0000-000000000000");
        String accelmode = SPUtil.getString("key.accelmode", "smart");
        int v2rayType = accelmode.equals("all") ? 3 : 2;
        String config = v2rayConfig.create(
                childLineModel.getLineIp(),
                childLineModel.getLinePort(),
                userId,
                0,
                v2rayType
        );
        LWProfile profile = new LWProfile();
        profile.setModel(accelmode);
        profile.setAccelApp(SPUtil.getString("key.proxy", ""));
        profile.setConfig(config);
        try {
            bgService.start(profile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the connecting text, then hands off to assignLine for the line check and the
     * connection.
     */
    private void startV2Ray() {
        tvState.setText(AppLanguage.getString("a15"));
        assignLine();
    }

    /**
     * Runs on a new thread and needs AppConfig.selectLine to be non-null with at least one line;
     * clickConnect guards only the null case. The target is picked at random first, e.g. with 3
     * lines nextInt(3) gives an index from 0 to 2, and then every line of the region must pass
     * checkLine before that pick is connected.
     */
    private void assignLine() {
        new Thread(() -> {
            connectAnimation();
            Random random = new Random();
            List<ChildLineModel> childLineModels = AppConfig.selectLine.getLineArr();
            ChildLineModel childLineModel = childLineModels.get(random.nextInt(childLineModels.size()));
            for (ChildLineModel lineModel : AppConfig.selectLine.getLineArr()) {
                // A single locked line anywhere in the region aborts the whole attempt, even when
                // the random pick itself is unlocked.
                if (!checkLine(lineModel.getLineId() + "")) {
                    stopAnimation();
                    // Posted, so the timeout is removed after clickConnect's startConnectTimeout has set
                    // this attempt's one.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timeoutHandler.removeCallbacks(timeoutRunnable);
                            T.showLong(HomeActivity.this,AppLanguage.getString("a33"));
                        }
                    });
                    return;
                }
            }
            toConnect(childLineModel);
        }).start();
    }

    /**
     * 检查锁
     */

    private boolean checkLine(String id) {
        try {
            if (line1Data.size() > 0) {
                for (ParentLineModel parentLineModel : line1Data) {
                    for (ChildLineModel lineModel : parentLineModel.getLineArr()) {
                        // A null line or id stops the scan of that region only; the next region is
                        // still searched.
                        if (lineModel == null || lineModel.getLineId() == null) break;
                        if (lineModel.getLineId().equals(id)) {
                            if (lineModel.getLine_group_type() == 2) {
                                if (lineModel.getIsunlock() == 2) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            SystemDialog systemDialog = new SystemDialog(HomeActivity.this);
                                            // The message puts the line's score between the a28
                                            // and a29 strings.
                                            systemDialog.setMessage(AppLanguage.getString("a28") + lineModel.getLine_group_score() + AppLanguage.getString("a29"));
                                            systemDialog.setClick(view ->
                                                    new NoHttpUtils().init(1113, lineModel.getLineId() + "", HomeActivity.this, new NoHttpUtils.OnPostCallBack() {
                                                        @Override
                                                        public void onSucceed(String result) {
                                                            systemDialog.dismiss();
                                                            try {
                                                                JSONObject jsonObject = new JSONObject(result);
                                                                if (jsonObject.getInt("code") == 200) {
                                                                    runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            lineModel.setIsunlock(1);
                                                                            lineModel.setLine_group_type(1);
                                                                            assignLine();
                                                                        }
                                                                    });
                                                                }
                                                                T.showLong(HomeActivity.this, jsonObject.getString("message"));
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailed(String result) {
                                                            systemDialog.dismiss();
                                                            T.showLong(HomeActivity.this, AppLanguage.getString("a31"));
                                                        }
                                                    }));
                                            systemDialog.show();
                                        }
                                    });
                                    return false;
                                }
                                return true;
                            } else {
                                return true;
                            }
                        }
                    }
                }
            }
            // Reached when line1Data is empty or holds no matching id, so lines that request 1114
            // never reported are never blocked.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 内购线路
     */
    private List<ParentLineModel> line1Data = new ArrayList<>();
    /**
     * Holds the regions parsed from the downloaded line file by callBack; getVipLine updates lines
     * in it and resetParentModel looks up the saved region in it.
     */
    private List<ParentLineModel> lineData = new ArrayList<>();

    /**
     * Merges the per-line unlock state from request 1114 into lineData. Every region that holds a
     * matching line is added to line1Data once, however many of its lines match or calls run.
     */
    private void getVipLine() {
        // Lines are matched only against what lineData holds when the reply arrives, so a reply
        // that comes before the download fills it changes nothing until the next call from
        // onResume.
        new NoHttpUtils().init(1114, this, new NoHttpUtils.OnPostCallBack() {
            @Override
            public void onSucceed(String result) {
                Log.e(TAG, "onSucceed: " + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 200) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            // These fields are required: one missing field throws, ending the loop
                            // with the earlier entries already merged.
                            String line_group_id = data.getJSONObject(i).getString("line_group_id");
                            int line_group_type = data.getJSONObject(i).getInt("line_group_type");
                            int isunlock = data.getJSONObject(i).getInt("isunlock");
                            String unlock_time = data.getJSONObject(i).getString("unlock_time");
                            // When the field is missing, this line gets an empty score.
                            try {
                                line_group_score = data.getJSONObject(i).optString("line_group_score");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Each returned entry is compared against every line of every region,
                            // so R entries and N lines cost R×N id comparisons.
                            for (ParentLineModel parentLineModel : lineData) {
                                for (ChildLineModel lineModel : parentLineModel.getLineArr()) {
                                    if (lineModel.getLineId().equals(line_group_id)) {
                                        lineModel.setLine_group_type(line_group_type);
                                        lineModel.setIsunlock(isunlock);
                                        lineModel.setUnlock_time(unlock_time);
                                        lineModel.setLine_group_score(line_group_score);
                                        lineModel.setVip(true);
                                        if (!line1Data.contains(parentLineModel)) line1Data.add(parentLineModel);
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String result) {

            }
        });
    }

    private FLHttpDownload downloadRequest;

    /**
     * Runs the download on its own thread and passes callBack to FLHttpDownload, which reports the
     * result through it.
     */
    private void download(DownloadModel downloadModel) {
        new Thread(() -> {
            downloadRequest = new FLHttpDownload(this, downloadModel, callBack);
            downloadRequest.download();
        }).start();
    }

    /**
     * On completion it rereads the cached line JSON and appends one region per entry to lineData,
     * skipping any region whose icon is "cn" in any letter case, e.g. "CN". It then calls
     * resetParentModel.
     */
    private DownloadCallBack callBack = new DownloadCallBack() {
        @Override
        public void onFinish() {
            String xianlu = LineUtils.getXianlu();
            try {
                JSONArray jsonArray = new JSONArray(xianlu);
                int length = jsonArray.length();
                for (int index = 0; index < length; index++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(index);
                    ParentLineModel parentLineModel = new ParentLineModel();
                    parentLineModel.setArrName(jsonObject.getString("line_region_name"));
                    parentLineModel.setIcon(jsonObject.getString("line_region_icon"));
                    parentLineModel.setMyId(jsonObject.getString("line_region_id"));
                    JSONArray childArr = jsonObject.getJSONArray("line_group_list");
                    List<ChildLineModel> childLineModels = getChildLines(childArr);
                    parentLineModel.setLineArr(childLineModels);
                    parentLineModel.setSelected(false);
                    if (!parentLineModel.getIcon().toLowerCase().equals("cn")) {
                        lineData.add(parentLineModel);
                    }
                }
            } catch (JSONException e) {
                // A malformed entry stops the parse; regions added before it stay in lineData, and
                // resetParentModel still runs.
                mLoading.dismiss();
                e.printStackTrace();
            }
            resetParentModel();
        }

        @Override
        public void onError(String message) {
            mLoading.dismiss();
        }
    };

    /**
     * Dismisses the loading dialog, then points AppConfig.selectLine at the first region in
     * lineData whose id equals the saved group id; with no saved id or no match the selection is
     * unchanged.
     */
    private void resetParentModel() {
        mLoading.dismiss();
        if (!SPUtil.getString("key.line_group_id", "").equals("")) {
            String lineGroupId = SPUtil.getString("key.line_group_id");
            for (ParentLineModel model : lineData) {
                if (model.getMyId().equals(lineGroupId)) {
                    AppConfig.selectLine = model;
                    break;
                }
            }
        }
    }

    /**
     * Turns each entry of one region's line_group_list into a ChildLineModel. A JSON error stops
     * the loop and returns the lines built so far, e.g. a broken third entry out of five yields
     * two lines; a non-numeric port throws NumberFormatException out of this method.
     */
    private List<ChildLineModel> getChildLines(JSONArray childArr) {
        List<ChildLineModel> childLineModels = new ArrayList<>();
        int length = childArr.length();
        for (int index = 0; index < length; index++) {
            try {
                JSONObject jsonObject = childArr.getJSONObject(index);
                ChildLineModel childLineModel = new ChildLineModel();
                childLineModel.setParentId(jsonObject.getString("line_group_region_id"));
                childLineModel.setAlterId(54);
                childLineModel.setDelay(0);
                childLineModel.setLineIp(jsonObject.getString("line_group_ip"));
                childLineModel.setLinePort(Integer.parseInt(jsonObject.getString("line_group_port")));
                childLineModel.setLineName(jsonObject.getString("line_group_name"));
                childLineModel.setLineId(jsonObject.getString("line_group_id"));
                childLineModel.setSelected(false);
                childLineModels.add(childLineModel);
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        return childLineModels;
    }

    /**
     * VpnService.prepare returns null when consent is already in place, so the connection starts
     * at once; otherwise the system consent screen opens and onActivityResult continues the flow.
     */
    private void doneAdComplete() {
        Intent intent = VpnService.prepare(HomeActivity.this);
        if (intent == null) {
            startV2Ray();
        } else {
            startActivityForResult(intent, REQUEST_CODE_VPN_PREPARE);
        }
    }

    /**
     * An available region is shown and saved under the same keys setLine and resetParentModel read
     * back, and it becomes AppConfig.selectLine; an unavailable one is only reported with the a20
     * string.
     */
    private BaseAdapter.OnItemClickListener<ParentLineModel> itemClickListener = selectLine -> {
        if (selectLine.isAvailable()) {
            tvSelect.setText(selectLine.getArrName());
            SPUtil.putString("key.line_group_id", selectLine.getMyId());
            SPUtil.putString("key.line_icon", selectLine.getIcon());
            SPUtil.putString("key.line_name", selectLine.getArrName());
            AppConfig.selectLine = selectLine;
        } else {
            T.showShort(this, AppLanguage.getString("a20"));
        }
    };


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    protected void disconnect() {
        super.disconnect();
        try {
            if (bgService.getState() == 4) {
                stopAnimation();
            }
        } catch (RemoteException e) {

        }
    }

    @Override
    protected void connected() {
        super.connected();
        ivState.setBackgroundResource(R.drawable.kico1);
        iv_connect_bac.setBackgroundResource(R.mipmap.bg3);
        pro.setVisibility(View.INVISIBLE);
        mConnectProgress = 0;
        tvState.setText(AppLanguage.getString("k258"));
        tvdesc.setText(AppLanguage.getString("k258"));
        flConn.setEnabled(true);
        fl1.setEnabled(true);
        timeoutHandler.removeCallbacks(timeoutRunnable);
    }


    /**
     * Places a banner in ad_content and prepares the interstitial that clickConnect shows; both
     * take their unit ids from string resources, and the interstitial callback does nothing.
     */
    private void initAD() {
        adContent = findViewById(R.id.ad_content);
        adUtils = new ADUtils();
        adUtils.bannerAD(adContent, this, getString(R.string.bottom));
        googleInterstitialAd = new GoogleInterstitialAd(this, getString(R.string.connect), i -> {
        });
    }

    /**
     * Schedules one tick every 20 to 29 ms. While isConnect is false it adds 1 per tick up to 91,
     * then 0.1 per tick until about 99, and then holds at 99.2. Ticks reschedule only while
     * isConnect is false, so after the flag is set the runnable takes one last step and stops.
     */
    private void connectProgress() {
        if (connectRunnable == null) {
            connectRunnable = new Runnable() {
                @Override
                public void run() {
                    // Returning here skips the reschedule, so a declined consent ends the loop.
                    if (isCancelStart) return;
                    // Progress is capped before it is drawn, so the ring never shows more than
                    // 100.
                    if (mConnectProgress > 100) {
                        mConnectProgress = 100;
                    }
                    pro.setProgress((int) mConnectProgress);
                    if (mConnectProgress < 100) {
                        if (mConnectProgress > 90 && mConnectProgress < 99) {
                            if (!isConnect) {
                                mConnectProgress += 0.1;
                            } else {
                                mConnectProgress += 2;
                            }
                        } else if (mConnectProgress >= 99 && mConnectProgress < 99.9) {
                            if (!isConnect) {
                                mConnectProgress = 99.2f;
                            } else {
                                mConnectProgress += 1;
                            }
                        } else {
                            // Below 91 a connected state jumps straight past 100 in a single step.
                            if (isConnect) {
                                mConnectProgress += 100;
                            } else {
                                mConnectProgress += 1;
                            }
                        }
                        if (!isConnect) connectProgress();
                    }
                    // connected() runs only when the value equals 100 exactly on a tick where
                    // isConnect is true.
                    if (isConnect && mConnectProgress == 100) {
                        connected();
                    }
                }
            };
        }
        // nextInt(10) gives 0 to 9, so the tick delay ranges from 20 to 29 ms.
        progressHandler.postDelayed(connectRunnable, random.nextInt(10) + 20);
    }
}
