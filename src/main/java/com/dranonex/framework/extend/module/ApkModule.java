/*
 * Exposes app-level operations to Weex JavaScript as the lazily loaded module "bmApk": it reads
 * the installed package's channel meta-data, version code and version name, opens a market page,
 * and downloads a bundle archive. A download goes through VersionManager into the temp bundle
 * directory as temp_pages.zip. On success the old bundle.zip is replaced by the new file and a
 * pending version record may be saved. The app then restarts if an activity is on top, or the
 * module registers itself on the dispatch bus. A failed download is announced on that bus as an
 * ACTION_BUNDLE_DOWNLOADED intent carrying code 9.
 */
package com.dranonex.framework.extend.module;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.weex.plugin.annotation.WeexModule;
import com.dranonex.framework.adapter.router.RouterTracker;
import com.dranonex.framework.http.okhttp.callback.FileCallBack;
import com.dranonex.framework.manager.ManagerFactory;
import com.dranonex.framework.manager.impl.FileManager;
import com.dranonex.framework.manager.impl.ParseManager;
import com.dranonex.framework.manager.impl.VersionManager;
import com.dranonex.framework.manager.impl.dispatcher.DispatchEventManager;
import com.dranonex.framework.model.JsVersionInfoBean;
import com.dranonex.framework.utils.PackageManagerUtils;
import com.dranonex.framework.utils.SharePreferenceUtil;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import java.io.File;

import okhttp3.Call;

@WeexModule(name = "bmApk",lazyLoad = true)
public class ApkModule extends WXModule {

    private Context mContext;
    /**
     * Reset to 1 after each successful download.
     */
    private int mCurrentStatus = 1;
    /**
     * If non-null when a download succeeds, it is saved to shared preferences as JSON through
     * ParseManager, then cleared.
     */
    private JsVersionInfoBean newVersion;

    @JSMethod
    public void download(String url){
        downApk(url);
    }

    @JSMethod
    public String getChannel(){
        mContext = mWXSDKInstance.getContext();
        // Stays empty when the package lookup throws, so callers get "" rather than null in that
        // case.
        String channel = "";
        try {
            channel = PackageManagerUtils.getMetaDataValue(mContext, "UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  channel;
    }

    @JSMethod
    public  int getVersionCode(){
        mContext = mWXSDKInstance.getContext();
        // Returns 0 if the package info cannot be read.
        int version = 0;
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            version = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    @JSMethod
    public String getVerName(){
        mContext = mWXSDKInstance.getContext();
        String versionName = "";
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  versionName;
    }

    @JSMethod
    public void goToMarket(String appPkg) {
        mContext = mWXSDKInstance.getContext();
        try {
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets startActivity work even when the Weex context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
        }
    }


    public void downApk(String downUrl) {

        mContext = mWXSDKInstance.getContext();

        VersionManager manager = ManagerFactory.getManagerService(VersionManager.class);
        // The file is written under a temporary name, so the existing bundle.zip is untouched
        // until the whole download has succeeded.
        manager.downloadBundle(downUrl, new FileCallBack(FileManager.getTempBundleDir(mContext).getAbsolutePath(),
                "temp_pages.zip") {
            @Override
            public void onError(Call call, Exception e, int id) {
                postFailed("下载全量包失败,请重试");
            }

            @Override
            public void onResponse(File response, int id) {
                //下载成功
                Log.e("version", "下载成功" + response.getAbsolutePath());
                // Swapping the files happens before the version record is saved and before the
                // restart, so the relaunched app finds bundle.zip already in place.
                renameDeleteFile();
                if (newVersion != null) {
                    SharePreferenceUtil.setDownLoadVersion(mContext, ManagerFactory.getManagerService(ParseManager.class).toJsonString(newVersion));
                }
                // 下载成功 修改版本号
                newVersion = null;
                mCurrentStatus = 1;
                // Triggers either an immediate restart or a bus registration, depending on whether
                // an activity is available.
                notifyUpdate();

            }
        });
    }

    private void postFailed(String msg) {
        // Code 9 marks failure and 0 marks success; listeners tell them apart by the "code" extra.
        post(9, msg);
    }

    private void postSuccess(String msg) {
        post(0, msg);
    }

    private void post(int code, String msg) {
        Intent intent = new Intent("ACTION_BUNDLE_DOWNLOADED");
        intent.putExtra("code", code);
        intent.putExtra("msg", msg);
        // Sent on the shared event bus rather than as a system broadcast, so only bus subscribers
        // receive it.
        ManagerFactory.getManagerService(DispatchEventManager.class).getBus().post(intent);
    }

    /**
     * 重命名，删除
     */
    private void renameDeleteFile() {
        mContext = mWXSDKInstance.getContext();

        // The old archive is deleted first so that renaming temp_pages.zip to bundle.zip does not
        // collide with an existing file.
        FileManager.deleteFile(new File(FileManager.getTempBundleDir(mContext), "bundle.zip"));//删除主包
        //将下载的文件重命名为bundle.zip
        FileManager.renameFile(FileManager.getTempBundleDir(mContext), "temp_pages.zip", "bundle.zip");
    }


    /**
     * 通知更新
     */
    public void notifyUpdate() {
        showUpdateDialog();
    }


    /**
     * 有页面时重启应用，否则注册事件监听
     */
    private void showUpdateDialog() {
        mContext = mWXSDKInstance.getContext();

        Activity activity = RouterTracker.peekActivity();
        //activity！=null,直接更新
        if (activity != null) {
            restartApp();
        } else {
            // With no activity to relaunch from, no restart happens now; the module instead
            // subscribes to bus events.
            ManagerFactory.getManagerService(DispatchEventManager.class).getBus().register(this);
        }
    }

    public void restartApp() {
        Activity activity = RouterTracker.peekActivity();
        if (activity != null) {
            // Other components are told to shut down before the launch intent is fired.
            ManagerFactory.getManagerService(DispatchEventManager.class).getBus().post(new Intent("MEDIATOR_DESTROY"));
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getApplication().getPackageName());
            // CLEAR_TASK with NEW_TASK starts the launcher activity in a fresh task with the old
            // back stack removed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            // Killing the current process right after starting the launch intent means the app
            // comes back up in a new process.
            android.os.Process.killProcess(android.os.Process.myPid());
            activity.finish();
        }
    }
}
