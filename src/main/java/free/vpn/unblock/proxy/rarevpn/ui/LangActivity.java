/*
 * Builds its rows once from the JSON array AppLanguage returns, each an object with langKey and
 * langName. It marks the row whose key equals the stored key.language, which defaults to "US". A
 * row tap runs choose, which stores the key, loads that language and then posts SWITCHLANG, so
 * screens that re-label on the event read the new text. An unparsable config is logged and leaves
 * the list empty.
 */
package free.vpn.unblock.proxy.rarevpn.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import free.vpn.unblock.proxy.rarevpn.R;
import free.vpn.unblock.proxy.rarevpn.ui.adapter.BaseAdapter;
import free.vpn.unblock.proxy.rarevpn.ui.adapter.BaseHolder;
import free.vpn.unblock.proxy.rarevpn.util.AppLanguage;
import free.vpn.unblock.proxy.rarevpn.util.ClassEvent;
import free.vpn.unblock.proxy.rarevpn.util.common.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the languages of AppLanguage's config. Choosing one stores it, loads its text and tells
 * every open screen to re-label, then closes.
 */
public class LangActivity extends BaseActivity {

    private TextView tv_title;
    private final List<JSONObject> langList = new ArrayList<>();

    @Override
    void SwitchLang() {
        tv_title.setText(AppLanguage.getString("k239"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang);
        findViewById(R.id.llBack).setOnClickListener(v -> finish());
        tv_title = findViewById(R.id.tv_title);
        SwitchLang();
        try {
            JSONArray config = new JSONArray(AppLanguage.getInstance().getConfig());
            for (int i = 0; i < config.length(); i++) {
                langList.add(config.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Read once; the screen finishes on a choice, so the marks never need redrawing.
        String current = SPUtil.getString("key.language", "US");
        RecyclerView langRecycler = findViewById(R.id.langRecycler);
        langRecycler.setLayoutManager(new LinearLayoutManager(this));
        langRecycler.setAdapter(new BaseAdapter<JSONObject>(R.layout.item_lang, langList) {
            @Override
            protected void convert(BaseHolder holder, JSONObject item, int position) {
                // optString gives "" for a missing key, which matches no stored language, so such
                // a row shows unmarked.
                String langKey = item.optString("langKey");
                TextView tvName = holder.getView(R.id.tv1);
                tvName.setText(item.optString("langName"));
                ImageView ivSelect = holder.getView(R.id.iv_select);
                ivSelect.setImageResource(langKey.equals(current) ? R.mipmap.radio_yes : R.mipmap.radio_no);
                holder.getView(R.id.fl).setOnClickListener(v -> choose(langKey));
            }
        });
    }

    private void choose(String langKey) {
        // Stored before setLang, so code that reads key.language during the switch, as
        // LineUtils.getXianlu does, sees the new key; apply makes it readable at once.
        SPUtil.putString("key.language", langKey);
        AppLanguage.getInstance().setLang(langKey, null);
        EventBus.getDefault().post(new ClassEvent(ClassEvent.EventType.SWITCHLANG));
        finish();
    }
}
