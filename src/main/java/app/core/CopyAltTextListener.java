/*
 * Dialog click handler that writes a string to the system clipboard. The text and an
 * UpdateChecker2 are captured when the handler is built, and the context comes from
 * UpdateChecker2's static getter.
 */
package app.core;

import android.content.ClipboardManager;
import android.content.DialogInterface;

final class CopyAltTextListener implements DialogInterface.OnClickListener {
    final UpdateChecker2 checker;
    final String text;

    CopyAltTextListener(UpdateChecker2 checker, String text) {
        this.checker = checker;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((ClipboardManager) UpdateChecker2.getContext().getSystemService(CryptoUtil.decrypt(StringDecoder.decode("3D1326081A4C505C475D125D0208005255445D11595457525654470A425F020C00055D430C41"), "ScKit-6ea2d8c4ce53c532"))).setText(this.text);
    }
}
