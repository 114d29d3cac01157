/*
 * Shows the privacy consent screen: a sentence whose "Privacy" and "Terms" words open the policy
 * pages in a browser. doAccept stores the acceptance flag, opens HomeActivity and closes this
 * screen; doExit ends the process instead.
 */
package free.vpn.unblock.proxy.rarevpn.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import free.vpn.unblock.proxy.rarevpn.R;
import free.vpn.unblock.proxy.rarevpn.util.common.SPUtil;

/**
 *-----------隐私条款------------
 */
public class PrivacyActivity extends BaseActivity {

    private TextView privacyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacyment);
        privacyTv = findViewById(R.id.tv_privacy);
        setPrivacyText();
    }


    /**
     * The span offsets are tied to this exact string: 37 to 44 covers "Privacy" and 49 to 54
     * covers "Terms". Changing the text means recomputing both.
     */
    void setPrivacyText() {
        String content = "For more information,Please read our Privacy and Terms";
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // Span ends are exclusive, and type 1 opens the terms page while type 0 opens the privacy
        // page.
        builder.setSpan(new TextClick(1), 49, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextClick(0), 37, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        privacyTv.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTv.setText(builder);
    }

    @Override
    protected void SwitchLang() {

    }

    /**
     * Type 0 opens the privacy policy URL and any other value opens the terms URL, each through an
     * ACTION_VIEW intent handled by whatever app can view the link.
     */
    private class TextClick extends ClickableSpan {

        private int clickType;
        public TextClick(int clickType) {
            this.clickType = clickType;
        }

        @Override
        public void onClick(View view) {
            Log.e("AA","click type:"+clickType);
            if(clickType ==0){
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://www.sample-service.example/privacy_policy.html");
                intent.setData(content_url);
                startActivity(intent);
            }else{
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://www.sample-service.example/terms.html");
                intent.setData(content_url);
                startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(true);
        }
    }

    /**
     * Finishing here keeps Back from returning to the consent screen.
     */
    private void toHome(){
        Intent intent = new Intent();
        intent.setClass(this,HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * accept the agremment
     */
    public void doAccept(View v){
        // The value 1 under key.has_accept_continue records the acceptance persistently.
        SPUtil.putInt("key.has_accept_continue", 1);
        Log.e("accept","set has_accept_continue 1");
        toHome();
    }


    /**
     * exit the application
     */
    public void doExit(View v){
        // Ends the whole process with status 0 rather than just finishing this screen.
        System.exit(0);
    }

}
