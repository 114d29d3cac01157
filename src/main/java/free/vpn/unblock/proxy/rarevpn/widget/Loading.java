package free.vpn.unblock.proxy.rarevpn.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import free.vpn.unblock.proxy.rarevpn.R;

/**
 * A progress box with a title, shown while a screen loads. dismiss may be called from any thread.
 */
public class Loading extends Dialog {
    private final TextView tvTitle;

    public Loading(Context context) {
        super(context, R.style.widget_dialog);
        setContentView(R.layout.widget_loading);
        tvTitle = findViewById(R.id.widget_loading_title);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overridden so the title shows in the layout's text view rather than as the window title.
        tvTitle.setText(title);
    }
}
