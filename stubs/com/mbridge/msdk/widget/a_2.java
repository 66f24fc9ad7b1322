// Stand-in for the ad SDK's click listener base, which no registry here serves.
package com.mbridge.msdk.widget;

import android.view.View;

public abstract class a_2 implements View.OnClickListener {
    public a_2() {
    }

    protected abstract void onNoDoubleClick(View view);

    @Override
    public void onClick(View view) {
        onNoDoubleClick(view);
    }
}
