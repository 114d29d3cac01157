/*
 * Dialog click handler that writes a string to the system clipboard. The text and a NoticeTask are
 * captured at construction, and the context comes from NoticeTask's static getter at click time.
 */
package app.core;

import android.content.ClipboardManager;
import android.content.DialogInterface;

final class CopyTextListener implements DialogInterface.OnClickListener {
    final NoticeTask noticeTask;
    final String text;

    CopyTextListener(NoticeTask noticeTask, String text) {
        this.noticeTask = noticeTask;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((ClipboardManager) NoticeTask.getContext().getSystemService(CryptoUtil.decrypt(StringDecoder.decode("3D1326081A4C545113084454000A540350425A13550708040551460A47095659000204420A44"), "ScKit-0f215e44af31b401"))).setText(this.text);
    }
}
