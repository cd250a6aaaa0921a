/*
 * Robolectric tests for ApkModule and ExcelModule, each attached to the Weex instance of a
 * MainActivity that is set up per test and destroyed afterwards. They check manifest-derived
 * channel and version values, the market intent and the toast shown when no market can handle it,
 * a bundle download served by a local HTTP server, and an Excel download that ends in a
 * DownloadManager request.
 */
package com.dranonex.framework.extend.module;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;

import com.dranonex.framework.activity.*;
import com.dranonex.framework.manager.impl.FileManager;
import com.sun.net.httpserver.HttpServer;
import com.taobao.weex.common.WXModule;

import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {

    /**
     * A field initializer, so each test gets a fresh, resumed MainActivity whose Weex instance the
     * modules share.
     */
    private final ActivityController<MainActivity> mPage = Robolectric.buildActivity(MainActivity.class).setup();
    private final Application mApp = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Destroying pops the page from RouterTracker's static stack so earlier tests leave no
        // activity behind.
        mPage.destroy();
    }

    private <T extends WXModule> T module(T module) {
        // Gives the module the page's Weex instance, the only wiring it gets in these tests.
        module.mWXSDKInstance = mPage.get().mWXSDKInstance;
        return module;
    }

    @Test
    public void readsManifest() {
        ApkModule apk = module(new ApkModule());
        assertEquals("official", apk.getChannel());
        assertEquals(1, apk.getVersionCode());
        assertEquals("1.0", apk.getVerName());
    }

    @Test
    public void goToMarket() {
        ApkModule apk = module(new ApkModule());
        apk.goToMarket("a.b");
        assertEquals("market://details?id=a.b", shadowOf(mApp).getNextStartedActivity().getDataString());
        // With checking on, starting an activity no component resolves throws, so the second call
        // takes the no-market path and shows the toast.
        shadowOf(mApp).checkActivities(true);
        apk.goToMarket("a.b");
        assertEquals("您的手机没有安装Android应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void download() throws Exception {
        // Port 0 lets the system pick a free port, read back later through getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", e -> {
            // Length 3 matches the body "zip".
            e.sendResponseHeaders(200, 3);
            e.getResponseBody().write("zip".getBytes());
            e.close();
        });
        server.start();
        module(new ApkModule()).download("http://127.0.0.1:" + server.getAddress().getPort() + "/ok");
        // Polls up to 100 times at 50 ms (about 5 s) while OkHttp downloads on its own thread,
        // idling the main looper so posted callbacks run.
        for (int i = 0; i < 100 && shadowOf(mApp).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // After the bundle is saved a restart with CLEAR_TASK and NEW_TASK is expected.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, shadowOf(mApp).getNextStartedActivity().getFlags());
        // The served bytes must land as bundle.zip in the temp bundle directory.
        assertEquals("zip", new String(Files.readAllBytes(FileManager.getTempBundleDir(mApp).toPath().resolve("bundle.zip"))));
        // The stored download version must still be unset after this download.
        assertNull(mApp.getSharedPreferences("framework", Activity.MODE_PRIVATE).getString("downLoadVersion", null));
        server.stop(0);
    }

    @Test
    public void getDownload() {
        module(new ExcelModule()).getDownload("http://a.b/c.xls", "c.xls");
        // Runs the intent ExcelModule started through ExcelActivity so its onCreate enqueues the
        // request.
        Robolectric.buildActivity(ExcelActivity.class, shadowOf(mApp).getNextStartedActivity()).setup();
        // The shadow DownloadManager records enqueued requests; index 0 is the first one.
        DownloadManager.Request request = shadowOf(mApp.getSystemService(DownloadManager.class)).getRequest(0);
        assertEquals("http://a.b/c.xls", shadowOf(request).getUri().toString());
        assertEquals("c.xls", shadowOf(request).getDestination().getLastPathSegment());
    }
}
