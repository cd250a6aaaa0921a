/*
 * Exposes one Weex method, bmExcel.getDownload, which opens ExcelActivity and hands it the given
 * URL and file name as intent extras.
 */
package com.dranonex.framework.extend.module;

import android.content.Context;
import android.content.Intent;

import com.alibaba.weex.plugin.annotation.WeexModule;
import com.dranonex.framework.activity.ExcelActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

@WeexModule(name = "bmExcel",lazyLoad = true)
public class ExcelModule extends WXModule {
    @JSMethod()
    public void getDownload(String url,String fileName){
        Context context = mWXSDKInstance.getContext();
        Intent intent = new Intent(context, ExcelActivity.class);
        // These extra keys must match the ones the receiving activity reads.
        intent.putExtra("url",url);
        intent.putExtra("filename",fileName);
        context.startActivity(intent);
    }
}
