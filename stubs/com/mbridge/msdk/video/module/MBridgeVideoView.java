// Stand-in for the ad SDK's video view, which no registry here serves: a text view and one other
// view with the SDK's click listener, and its two click paths, which only log. No ads, no video.
package com.mbridge.msdk.video.module;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MBridgeVideoView extends LinearLayout {
    private static final String TAG = "MBridgeVideoView";

    final Player videoView = new Player();
    final TextView textView;
    final View otherView;

    public MBridgeVideoView(Context context) {
        super(context);
        textView = new TextView(context);
        otherView = new View(context);
        addView(textView);
        addView(otherView);
        new MBridgeVideoView$12(this).run();
    }

    static void access$66700(MBridgeVideoView view) {
        Log.d(TAG, "access$66700: click source " + view.videoView.triggerClickSource);
    }

    static void access$66800(MBridgeVideoView view, String event) {
        Log.d(TAG, "access$66800: " + event + ", click source " + view.videoView.triggerClickSource);
    }

    static class Player {
        int triggerClickSource;
        TemplateMode rewardTemplateMode;

        void setTriggerClickSource(int source) {
            triggerClickSource = source;
        }

        TemplateMode getRewardTemplateMode() {
            return rewardTemplateMode;
        }
    }

    static class TemplateMode {
        private final int mode;

        TemplateMode(int mode) {
            this.mode = mode;
        }

        int f() {
            return mode;
        }
    }
}
