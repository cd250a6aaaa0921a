/*
 * Hands a file download to the system DownloadManager and closes at once: the intent's "url" extra
 * is the source, "filename" names the file in the public Downloads folder, and a notification
 * shows during and after the download.
 */
package com.dranonex.framework.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

public class ExcelActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(getIntent().getStringExtra("url")));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getIntent().getStringExtra("filename"));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
        // Finishing right after enqueueing is fine because the system service runs the download,
        // not this activity.
        finish();
    }
}
