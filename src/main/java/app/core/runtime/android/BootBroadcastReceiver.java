/*
 * Reacts to a broadcast whose action matches one decoded string by launching StartActivity. It
 * passes a fixed text extra under a decoded key, which StartActivity reads back.
 */
package app.core.runtime.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.StringDecoder;

public class BootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction is dereferenced directly, so the action is expected to be present on every
        // delivered intent.
        if (intent.getAction().equals(StringDecoder.decode("0F1E09130108034B1B0004080F1A4F060606071F034F2C2E28312D2D3F20312224332036"))) {
            Intent startIntent = new Intent(context, StartActivity.class);
            // StartActivity reads this extra with the same decoded key, so the two keys must stay
            // identical.
            startIntent.putExtra(StringDecoder.decode("8BFFEF87FBD1"), "开机启动");
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver context.
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(startIntent);
        }
    }
}
