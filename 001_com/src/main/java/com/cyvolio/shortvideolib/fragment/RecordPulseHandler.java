/*
 * Handler for the record screen: message 3 animates the control background and queues the next
 * pulse on the fragment's handler, and message 4369 pauses recording.
 */
package com.cyvolio.shortvideolib.fragment;

import android.os.Handler;
import android.os.Message;

class RecordPulseHandler extends Handler {
   final RecordVideoFragment2 fragment;

   RecordPulseHandler(RecordVideoFragment2 fragment) {
      this.fragment = fragment;
   }

   @Override
   public void handleMessage(Message message) {
      super.handleMessage(message);
      // Any other message code gets only the base handling.
      switch(message.what) {
      case 3:
         // repeats itself every 1640 ms while the message keeps being re-sent
         RecordVideoFragment2.animateCtrlBg(this.fragment, this.fragment.ctrlBgButton);
         this.fragment.handler.sendEmptyMessageDelayed(3, 1640L);
         break;
      case 4369:
         this.fragment.pauseRecording();
      }

   }
}
