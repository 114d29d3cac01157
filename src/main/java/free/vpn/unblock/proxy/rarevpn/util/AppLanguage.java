/*
 * Loads a translation table into the static jsLang object, which the static getString methods read
 * from. onInit picks a language key: if none is saved under "key.language", it matches the device
 * locale's country against the "includes" field of each entry in a JSON array config and saves
 * that entry's "langKey", falling back to "US". It then calls setLang. setLang reads the text for
 * that key, looking first for a file under the app's files directory "lang/" and then for a
 * bundled raw resource, and swaps in the new table only if the text parses. getInstance must run
 * before any getString call, because the constructor is what first assigns jsLang.
 */
package free.vpn.unblock.proxy.rarevpn.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import free.vpn.unblock.proxy.rarevpn.AppLoader;
import free.vpn.unblock.proxy.rarevpn.R;
import free.vpn.unblock.proxy.rarevpn.util.common.SPUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppLanguage {
    /**
     * Created lazily under a class lock with a second null check, so concurrent first calls still
     * build one object.
     */
    private static AppLanguage instance;
    /**
     * Current key-to-text table, replaced as a whole by setLang. It holds an empty object until a
     * language loads.
     */
    private static JSONObject jsLang;

    public static AppLanguage getInstance() {
        if (instance == null) {
            synchronized (AppLanguage.class) {
                if (instance == null) instance = new AppLanguage();
            }
        }
        return instance;
    }

    private AppLanguage() {
        jsLang = new JSONObject();
    }

    /**
     * A missing key yields "".
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        try {
            // The has check returns defValue for a missing key without throwing, and a
            // JSONException also falls back to defValue.
            if (jsLang.has(key)) return jsLang.getString(key);
            else return defValue;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defValue;
    }

    //初始化语言配置
    public void onInit() {
        // A saved choice skips detection, so detection only happens while "key.language" is empty.
        if (TextUtils.isEmpty(SPUtil.getString("key.language"))) {
            // The country may be an empty string, for example for a language-only locale.
            Locale locale = AppLoader.applicationContext.getResources().getConfiguration().locale;
            String country = locale.getCountry();
            try {
                String json = getConfig();
                // getConfig returns "" on any read error, so a failed read stores "US".
                if (TextUtils.isEmpty(json)) {
                    SPUtil.putString("key.language", "US");
                    return;
                } else {
                    JSONArray jsonArray = new JSONArray(json);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // This is a substring match, so an entry whose "includes" is "DE,AT,CH"
                        // matches country "AT". The first matching entry wins because of the
                        // break. An empty country is skipped because "" is contained in every
                        // string.
                        if (!country.isEmpty() && object.getString("includes").contains(country)) {
                            SPUtil.putString("key.language", object.getString("langKey"));
                            break;
                        }
                    }
                    // No entry matched, so "US" is stored.
                    if (TextUtils.isEmpty(SPUtil.getString("key.language")))
                        SPUtil.putString("key.language", "US");
                }
            } catch (Exception e) {
                // On a malformed config the exception is only logged, and setLang still runs with
                // whatever key is saved.
                e.printStackTrace();
            }
        }
        // This also runs when a key was already saved, so every onInit reloads the table.
        setLang(SPUtil.getString("key.language"), null);
    }

    //设置当前语言
    public void setLang(String language, InitLangInterface initLangInterface) {
        // The key is lowercased to match file names and langResId, so "US" becomes "us".
        String text = getLangTxt(language.toLowerCase());
        if (!TextUtils.isEmpty(text)) {
            try {
                // The table is replaced only after a successful parse, so on a JSONException the
                // previous table stays in use.
                jsLang = new JSONObject(text);
                if (initLangInterface != null) initLangInterface.setLangResult(true);
            } catch (JSONException e) {
                if (initLangInterface != null) initLangInterface.setLangResult(false);
                e.printStackTrace();
            }
        } else {
            // Empty text means the read failed in getLangTxt.
            if (initLangInterface != null) initLangInterface.setLangResult(false);
        }
    }

    //根据语言读取语言配置文件
    public String getLangTxt(String language) {
        try {
            // A file on disk takes priority; for example, key "de" looks for
            // files/lang/lang_de.txt.
            File file = new File(AppLoader.applicationContext.getFilesDir() + "/lang/lang_" + language.toLowerCase() + ".txt");
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                InputStreamReader inputStreamReader = new InputStreamReader(fis);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String line;
                String res = "";
                while ((line = bufferedReader.readLine()) != null) res += line + "\n";
                fis.close();
                return res;
            } else {
                // A key with no bundled resource gets the "us" resource through the default case
                // of langResId.
                InputStream is = AppLoader.applicationContext.getResources().openRawResource(langResId(language.toLowerCase()));
                InputStreamReader inputStreamReader = new InputStreamReader(is);
                BufferedReader reader = new BufferedReader(inputStreamReader);
                String line;
                String res = "";
                while ((line = reader.readLine()) != null) res += line + "\n";
                reader.close();
                inputStreamReader.close();
                is.close();
                return res;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any I/O error gives "", which setLang reports as a failure.
        return "";
    }

    @SuppressLint("NonConstantResourceId")
    private static int langResId(String language) {
        // Maps a lowercase key to a bundled raw resource. "us" and every unmatched key share the
        // default.
        switch (language) {
            case "cn":
                return R.raw.lang_cn;
            case "de":
                return R.raw.lang_de;
            case "jp":
                return R.raw.lang_jp;
            case "fr":
                return R.raw.lang_fr;
            case "it":
                return R.raw.lang_it;
            case "kp":
                return R.raw.lang_kp;
            case "pl":
                return R.raw.lang_pl;
            case "ru":
                return R.raw.lang_ru;
            case "th":
                return R.raw.lang_th;
            case "us":
            default:
                return R.raw.lang_us;
        }
    }

    //读取语言管理配置文件
    public String getConfig() {
        try {
            // Uses the same order as getLangTxt: a file on disk first, then the bundled
            // lang_config resource.
            File file = new File(AppLoader.applicationContext.getFilesDir() + "/lang/lang_config.txt");
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                InputStreamReader inputStreamReader = new InputStreamReader(fis);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String line;
                String res = "";
                while ((line = bufferedReader.readLine()) != null) res += line + "\n";
                fis.close();
                return res;
            } else {
                // Logged when the bundled default config is used.
                Log.e("AppLanguage", "默认语言配置文件");
                InputStream is = AppLoader.applicationContext.getResources().openRawResource(R.raw.lang_config);
                InputStreamReader inputStreamReader = new InputStreamReader(is);
                BufferedReader reader = new BufferedReader(inputStreamReader);
                String line;
                String res = "";
                while ((line = reader.readLine()) != null) res += line + "\n";
                reader.close();
                inputStreamReader.close();
                is.close();
                return res;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Callback for setLang. It receives true only when the new table was parsed and installed.
     */
    public interface InitLangInterface {
        void setLangResult(boolean success);
    }
}
