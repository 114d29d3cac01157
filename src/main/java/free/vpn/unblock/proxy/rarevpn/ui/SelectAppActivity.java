/*
 * Lets the user choose which installed apps go through the proxy. The app list is loaded on a
 * worker thread; on the first visit every app is selected, and later visits restore the
 * comma-separated package names saved under key.proxy. Searching filters by app name, and the
 * select-all toggle is stored under selectAll. The chosen set in selectedLists, changed through
 * addProxyApp and removeProxyApp, is written back to key.proxy in onDestroy.
 */
package free.vpn.unblock.proxy.rarevpn.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import free.vpn.unblock.proxy.rarevpn.R;
import free.vpn.unblock.proxy.rarevpn.model.AppInfo;
import free.vpn.unblock.proxy.rarevpn.ui.adapter.AppAdapter;
import free.vpn.unblock.proxy.rarevpn.util.common.DispatchQueue;
import free.vpn.unblock.proxy.rarevpn.util.common.SPUtil;
import free.vpn.unblock.proxy.rarevpn.util.common.Utils;
import free.vpn.unblock.proxy.rarevpn.widget.Loading;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择VPN应用信息
 */
public class SelectAppActivity extends BaseActivity {

    private final String TAG = "SelectAppActivity";
    private FrameLayout llBack;
    private EditText etSearch;
    private ImageView ivSelect;
    private Loading mLoading;
    private RecyclerView appRecycler;

    /**
     * The apps saved to key.proxy in onDestroy; filled in getApps and kept without duplicates by
     * addProxyApp.
     */
    private List<AppInfo> selectedLists = new ArrayList<>();
    /**
     * Starts empty for the adapter's constructor and is replaced in getApps by the installed-app
     * list.
     */
    private List<AppInfo> appLists = new ArrayList<>();

    private AppAdapter adapter;

    /**
     * True is only the default; onInit overwrites it from the saved selectAll value.
     */
    private boolean selectAll = true;

    private String appName = "";

    private volatile DispatchQueue appQueue = new DispatchQueue("appQueue");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectapp);
        mLoading = new Loading(this);
        mLoading.setCancelable(false);
        mLoading.setTitle("正在加载应用列表");
        mLoading.show();
        onInit();
    }

    @Override
    void SwitchLang() {

    }

    private void onInit() {
        llBack = findViewById(R.id.llBack);
        llBack.setOnClickListener((v) -> {
            finish();
        });

        etSearch = findViewById(R.id.etName);
        // Filtering runs only when the keyboard's Done action fires.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard();
                appName = etSearch.getText().toString();
                // An empty query does nothing, so the list keeps what the last search showed.
                if (!TextUtils.isEmpty(appName)) {
                    appQueue.postMainRunnable(() -> {
                        List<AppInfo> matches = new ArrayList<>();
                        for (AppInfo app : appLists) {
                            // A case-sensitive substring match: "Map" matches "Maps" but "map"
                            // does not.
                            if (app.getAppName().contains(appName)) {
                                matches.add(app);
                            }
                        }
                        adapter.setData(matches);
                        adapter.notifyDataSetChanged();
                    }, 100);
                }
            }
            // Returning false lets the default editor action handling still run.
            return false;
        });

        ivSelect = findViewById(R.id.ivSelect);
        selectAll = SPUtil.getBoolean("selectAll", selectAll);
        if (selectAll) {
            ivSelect.setBackgroundResource(R.drawable.ic_quanxuan);
        } else {
            ivSelect.setBackgroundResource(R.drawable.ic_buxuan);
        }
        // Flips the adapter selection, icon and flag together and saves the new flag at once.
        ivSelect.setOnClickListener((v) -> {
            if (selectAll) {
                adapter.unSelectAll();
                ivSelect.setBackgroundResource(R.drawable.ic_buxuan);
            } else {
                adapter.selectAll();
                ivSelect.setBackgroundResource(R.drawable.ic_quanxuan);
            }
            adapter.notifyDataSetChanged();
            selectAll = !selectAll;
            SPUtil.putBoolean("selectAll", selectAll);
        });

        appRecycler = findViewById(R.id.appRecycler);
        appRecycler.setLayoutManager(new LinearLayoutManager(this));

        // Gets the still-empty list; getApps later hands it the loaded apps.
        adapter = new AppAdapter(appLists);
        adapter.setActivity(this);

        appRecycler.setAdapter(adapter);
        //异步调用，不阻塞UI线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                getApps();
            }
        }).start();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The chosen packages are saved only here, when the screen is destroyed.
        destroyActivity();
    }

    public void addProxyApp(AppInfo client) {
        if (!selectedLists.contains(client)) {
            selectedLists.add(client);
        }
    }

    public void removeProxyApp(AppInfo client) {
        if (selectedLists.contains(client)) {
            selectedLists.remove(client);
        }
    }

    /**
     * Joins package names with a trailing comma each, for example "a.b,c.d,"; an empty selection
     * saves an empty string.
     */
    private void destroyActivity() {
        StringBuffer sb = new StringBuffer();
        SPUtil.putString("key.proxy", "");
        for (AppInfo c : selectedLists) {
            sb.append(c.getPackageName() + ",");
        }
        SPUtil.putString("key.proxy", sb.toString());
    }


    private void getApps() {
        // Runs on the worker thread; only notifyDataSetChanged and closing the dialog are moved to
        // the UI thread.
        appLists = Utils.getAppList(this);
        // key.firstSelect defaults to true, so the first visit selects every app and then clears
        // the flag.
        boolean firstSelectApp = SPUtil.getBoolean("key.firstSelect", true);
        if (firstSelectApp) {
            SPUtil.putBoolean("key.firstSelect", false);
            selectedLists.addAll(appLists);
        } else {
            filterApp();
        }
        adapter.setData(appLists);
        // When the saved toggle is on, the adapter's selectAll is applied on top of the restored
        // selection.
        if (selectAll) {
            adapter.selectAll();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                mLoading.dismiss();
            }
        });
    }

    private void filterApp() {
        String proxyList = SPUtil.getString("key.proxy", "");
        // split drops trailing empty strings, so "a.b,c.d," yields two names; names of apps no
        // longer installed match nothing and are skipped.
        String[] proxyListArrs = proxyList.split(",");
        AppInfo client;
        for (int i = 0; i < proxyListArrs.length; i++) {
            client = checkAppIsSelect(proxyListArrs[i]);
            if (client != null) {
                selectedLists.add(client);
            }
        }
    }

    /**
     * Matches against the package name, and marks the found app as selected.
     */
    private AppInfo checkAppIsSelect(String packageName) {
        // Only the first app with the given package name is marked and returned.
        for (AppInfo app : appLists) {
            if (packageName.equals(app.getPackageName())) {
                app.setSelected(true);
                return app;
            }
        }
        return null;
    }
}
