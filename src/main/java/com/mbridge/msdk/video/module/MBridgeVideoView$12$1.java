/*
 * Handles a click by recording on the outer video view whether a text view was tapped, then calls
 * one of two outer-class helpers depending on the reward template mode.
 */
package com.mbridge.msdk.video.module;

import android.view.View;
import android.widget.TextView;

import com.mbridge.msdk.widget.a_2;

final class MBridgeVideoView$12$1 extends a_2 {
    /**
     * Enclosing instance, the only route to the outer video view.
     */
    final MBridgeVideoView$12 this$1;

    MBridgeVideoView$12$1(MBridgeVideoView$12 outer) {
        super();
        this.this$1 = outer;
    }

    @Override
    protected final void onNoDoubleClick(View view) {
        // Click source: 1 for a text view, 2 for anything else
        if(view instanceof TextView) {
            this.this$1.this$0.videoView.setTriggerClickSource(1);
        } else {
            this.this$1.this$0.videoView.setTriggerClickSource(2);
        }

        // Checking for null first keeps f() from being called on a missing template mode; only
        // mode 902 takes the first branch.
        if(this.this$1.this$0.videoView.getRewardTemplateMode() != null && this.this$1.this$0.videoView.getRewardTemplateMode().f() == 902) {
            MBridgeVideoView.access$66700(this.this$1.this$0);
        } else {
            // Every other case, including no template mode, passes the "video_play_click" label.
            MBridgeVideoView.access$66800(this.this$1.this$0, "video_play_click");
        }

    }
}
