package free.vpn.unblock.proxy.rarevpn.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import free.vpn.unblock.proxy.rarevpn.R;
import free.vpn.unblock.proxy.rarevpn.util.AppLanguage;

/**
 * The app's message box: an optional title, a message, one button whose click the caller sets,
 * and a close button that only dismisses.
 */
public class SystemDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvMessage;
    private final TextView tvButton;
    private final View ivClose;

    public SystemDialog(Context context) {
        super(context, R.style.widget_dialog);
        setContentView(R.layout.widget_system_dialog);
        tvTitle = findViewById(R.id.widget_dialog_title);
        tvMessage = findViewById(R.id.widget_dialog_message);
        tvButton = findViewById(R.id.widget_dialog_button);
        ivClose = findViewById(R.id.widget_dialog_close);
        // The button's default text, until setValue replaces it.
        tvButton.setText(AppLanguage.getString("k227"));
        // By default the button only dismisses. setClick replaces this, so a new listener must
        // dismiss the box itself if it should close.
        tvButton.setOnClickListener(v -> dismiss());
        ivClose.setOnClickListener(v -> dismiss());
    }

    /**
     * The button's text.
     */
    public void setValue(String value) {
        tvButton.setText(value);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
        // Setting a title is what makes the title view visible.
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    /**
     * What the button does instead of closing the box.
     */
    public void setClick(View.OnClickListener listener) {
        tvButton.setOnClickListener(listener);
    }

    public void hideClose() {
        // GONE, so the close button also takes no space in the layout.
        ivClose.setVisibility(View.GONE);
    }
}
