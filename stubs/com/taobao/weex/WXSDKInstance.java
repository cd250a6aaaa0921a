// Stand-in for the Weex SDK.
package com.taobao.weex;

import android.content.Context;

public class WXSDKInstance {

    private Context mContext;

    /**
     * Only stores the context, while the Weex SDK's constructor also assigns an instance id.
     */
    public WXSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
