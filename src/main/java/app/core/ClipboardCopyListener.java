/*
 * Dialog button handler that copies its stored text to the system clipboard when clicked. It gets
 * the clipboard service from the activity that UpdateChecker exposes statically.
 */
package app.core;

import android.content.ClipboardManager;
import android.content.DialogInterface;

final class ClipboardCopyListener implements DialogInterface.OnClickListener {
   final UpdateChecker checker;
   final String text;

   ClipboardCopyListener(UpdateChecker checker, String text) {
      this.checker = checker;
      this.text = text;
   }

   /**
    * The service name is decrypted on every click. The dialog and button index are ignored, so any
    * button wired to this listener copies the same text.
    */
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      ((ClipboardManager)UpdateChecker.getActivity().getSystemService(CryptoUtil.decrypt(StringDecoder.decode("3D1326081A4C5001405E435953575156531659490E5859555F54455D425D565D5106544B5A12"), "ScKit-f0fe2d3ca1295dfd"))).setText(this.text);
   }
}
