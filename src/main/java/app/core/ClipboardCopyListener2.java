/*
 * Dialog button handler that copies its stored text to the system clipboard when clicked. It gets
 * the clipboard service from the activity that NoticeLoader exposes statically.
 */
package app.core;

import android.content.ClipboardManager;
import android.content.DialogInterface;

final class ClipboardCopyListener2 implements DialogInterface.OnClickListener {
   final NoticeLoader loader;
   final String text;

   ClipboardCopyListener2(NoticeLoader loader, String text) {
      this.loader = loader;
      this.text = text;
   }

   /**
    * The service name is decrypted on every click. The dialog and button index are ignored, so any
    * button wired to this listener copies the same text.
    */
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      ((ClipboardManager)NoticeLoader.getActivity().getSystemService(CryptoUtil.decrypt(StringDecoder.decode("3D1326081A4C5004400A420E0559515501465F450B5858025E52435A115B5408535204450A45"), "ScKit-e1721e5ec19b3046"))).setText(this.text);
   }
}
