/*
 * Launch trampoline that forwards a text value to mainActivity under one decoded extra key. The
 * value comes from the same key on the incoming intent, or from its data URI when that extra is
 * absent or equals a decoded value.
 */
package app.core.runtime.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import app.core.StringDecoder;

public class StartActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty FrameLayout is set as content, so nothing is drawn before mainActivity opens.
        setContentView(new FrameLayout(this));
        Intent intent = getIntent();
        String data = intent.getStringExtra(StringDecoder.decode("8BFFEF87FBD1"));
        if (data == null || data.equals(StringDecoder.decode(""))) {
            // Covers launches that carry a URI rather than the extra. getDataString is null when
            // there is no data either, and null is forwarded as is.
            data = intent.getDataString();
        }
        Intent startIntent = new Intent(this, mainActivity.class);
        startIntent.putExtra(StringDecoder.decode("8BFFEF87FBD1"), data);
        startActivity(startIntent);
    }
}
