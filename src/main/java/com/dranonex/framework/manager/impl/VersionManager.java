/*
 * Starts an asynchronous GET of a URL on this manager's own OkHttp client, handing the response to
 * a FileCallBack that saves it.
 */
package com.dranonex.framework.manager.impl;

import com.dranonex.framework.http.okhttp.callback.FileCallBack;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class VersionManager {

    private final OkHttpClient mClient = new OkHttpClient();

    public void downloadBundle(String url, FileCallBack callBack) {
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(callBack);
    }
}
