/*
 * Share button of the verification-code dialog that MainMessageHandler opens for message 2001. It
 * starts SendCodeActivity from the handler's activity, and the code itself is not added as an
 * extra.
 */
package com.bradedex.ddstudy;

import android.content.DialogInterface;
import android.content.Intent;

final class ShareCodeListener implements DialogInterface.OnClickListener {
   final MainMessageHandler messageHandler;

   ShareCodeListener(MainMessageHandler messageHandler) {
      this.messageHandler = messageHandler;
   }

   public final void onClick(DialogInterface dialog, int which) {
      Intent intent = new Intent();
      intent.setClass(this.messageHandler.activity, SendCodeActivity.class);
      this.messageHandler.activity.startActivity(intent);
   }
}
