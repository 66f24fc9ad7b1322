// Stand-in for the ad SDK's part that sets the click listener on the video view's views.
package com.mbridge.msdk.video.module;

import android.view.View;

final class MBridgeVideoView$12 implements Runnable {
    final MBridgeVideoView this$0;

    MBridgeVideoView$12(MBridgeVideoView outer) {
        this.this$0 = outer;
    }

    @Override
    public void run() {
        View.OnClickListener listener = new MBridgeVideoView$12$1(this);
        this$0.textView.setOnClickListener(listener);
        this$0.otherView.setOnClickListener(listener);
    }
}
