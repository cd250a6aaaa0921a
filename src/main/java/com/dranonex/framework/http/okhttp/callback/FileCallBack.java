/*
 * OkHttp callback that streams a successful response body into a destination file and reports
 * through the two abstract methods on the main thread. onResponse(Call, Response) runs on OkHttp's
 * worker thread; a non-2xx code (a 404 becomes IOException "HTTP 404") or a write error goes
 * through onFailure, which posts onError. The id given to subclasses is 0 in both paths.
 */
package com.dranonex.framework.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public abstract class FileCallBack implements Callback {

    /**
     * Main-looper handler so subclass callbacks run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final File mDestFile;

    public FileCallBack(String destFileDir, String destFileName) {
        mDestFile = new File(destFileDir, destFileName);
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(File response, int id);

    @Override
    public void onFailure(Call call, IOException e) {
        mHandler.post(() -> onError(call, e, 0));
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Closes the response and its body whichever way the block exits.
        try (Response r = response) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            try (BufferedSink sink = Okio.buffer(Okio.sink(mDestFile))) {
                sink.writeAll(response.body().source());
            }
            mHandler.post(() -> onResponse(mDestFile, 0));
        } catch (IOException e) {
            // Local errors reuse onFailure so network and write failures reach onError the same
            // way.
            onFailure(call, e);
        }
    }
}
