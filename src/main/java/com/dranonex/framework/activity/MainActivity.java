/*
 * Activity that creates a Weex instance bound to itself and keeps itself on RouterTracker's stack
 * from creation until destruction.
 */
package com.dranonex.framework.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dranonex.framework.adapter.router.RouterTracker;
import com.taobao.weex.WXSDKInstance;

public class MainActivity extends Activity {

    public WXSDKInstance mWXSDKInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWXSDKInstance = new WXSDKInstance(this);
        RouterTracker.push(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so the tracker stops returning this page before teardown
        // starts.
        RouterTracker.pop(this);
        super.onDestroy();
    }
}
