/*
 * Loads the check-in list on create and again after each check-in the server answered, so the
 * total, button state and rows follow request 1111's latest successful answer. The adapter reads
 * signList, which only getSignList refills. signIn disables the button before its request, so a
 * second tap cannot send another 1112 while one is pending. A failed 1111 leaves the screen as it
 * was; a failed 1112 re-enables the button.
 */
package free.vpn.unblock.proxy.rarevpn.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import free.vpn.unblock.proxy.rarevpn.R;
import free.vpn.unblock.proxy.rarevpn.ui.adapter.BaseAdapter;
import free.vpn.unblock.proxy.rarevpn.ui.adapter.BaseHolder;
import free.vpn.unblock.proxy.rarevpn.util.AppLanguage;
import free.vpn.unblock.proxy.rarevpn.util.ad.NoHttpUtils;
import free.vpn.unblock.proxy.rarevpn.util.common.T;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Points: the check-in list of request 1111 (the points total, today's state and the last days) and
 * the check-in button, request 1112, whose answer message is shown before the list reloads. The
 * button stays disabled once today is checked in.
 */
public class IntegralActivity extends BaseActivity {

    private TextView tv_title;
    private TextView tv_jifgen;
    private Button tv_qiandao;
    /**
     * Backing list of the adapter: it is cleared and refilled in place, never replaced, so the
     * adapter keeps seeing the same object.
     */
    private final List<JSONObject> signList = new ArrayList<>();
    private BaseAdapter<JSONObject> adapter;

    @Override
    void SwitchLang() {
        tv_title.setText(AppLanguage.getString("a21"));
        tv_qiandao.setText(AppLanguage.getString("a1"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        findViewById(R.id.llBack).setOnClickListener(v -> finish());
        tv_title = findViewById(R.id.tv_title);
        tv_qiandao = findViewById(R.id.tv_qiandao);
        tv_jifgen = findViewById(R.id.tv_jifgen);
        // Needs tv_title and tv_qiandao assigned first, or SwitchLang would dereference null.
        SwitchLang();
        tv_qiandao.setOnClickListener(v -> signIn());
        // Created over the still-empty list; rows appear once getSignList fills it and notifies.
        adapter = new BaseAdapter<JSONObject>(R.layout.item_sign, signList) {
            @Override
            protected void convert(BaseHolder holder, JSONObject item, int position) {
                TextView tvDate = holder.getView(R.id.tv1);
                TextView tvScore = holder.getView(R.id.tv2);
                tvDate.setText(item.optString("date"));
                // For example, a score of 5 shows "+5" followed by the a6 label; a missing score
                // shows "+0".
                tvScore.setText("+" + item.optInt("score") + AppLanguage.getString("a6"));
                // Days already checked in are green, the others grey.
                tvScore.setTextColor(getResources().getColor(item.optInt("is_sign") == 1 ? R.color.jiesuo1 : R.color.text_off));
            }
        };
        RecyclerView signRecycler = findViewById(R.id.signRecycler);
        signRecycler.setLayoutManager(new LinearLayoutManager(this));
        signRecycler.setAdapter(adapter);
        getSignList();
    }

    private void getSignList() {
        new NoHttpUtils().init(1111, this, new NoHttpUtils.OnPostCallBack() {
            @Override
            public void onSucceed(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code 200 updates the screen. Any other code shows the server's message
                    // and leaves the list and button as they were. A missing data, score or list
                    // field throws JSONException, which is only logged.
                    if (jsonObject.getInt("code") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        tv_jifgen.setText(String.valueOf(data.getInt("score")));
                        // is_sign 1 means today is checked in; optInt gives 0 when the field is
                        // absent, which leaves the button enabled.
                        tv_qiandao.setEnabled(data.optInt("is_sign") != 1);
                        JSONArray list = data.getJSONArray("list");
                        // Cleared only after score and list were read, so an answer without a list
                        // keeps the old rows.
                        signList.clear();
                        for (int i = 0; i < list.length(); i++) {
                            signList.add(list.getJSONObject(i));
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        T.showShort(IntegralActivity.this, jsonObject.getString("message"));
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

    private void signIn() {
        // Disabled first so repeated taps send one request. After a success it stays disabled
        // until getSignList sets it from is_sign.
        tv_qiandao.setEnabled(false);
        new NoHttpUtils().init(1112, this, new NoHttpUtils.OnPostCallBack() {
            @Override
            public void onSucceed(String result) {
                try {
                    // The message is shown whatever the code. An answer without one is only
                    // logged, and the list reloads either way.
                    T.showShort(IntegralActivity.this, new JSONObject(result).getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getSignList();
            }

            @Override
            public void onFailed(String result) {
                tv_qiandao.setEnabled(true);
            }
        });
    }
}
