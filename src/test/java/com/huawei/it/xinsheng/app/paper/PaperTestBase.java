package com.huawei.it.xinsheng.app.paper;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import paperserver.PaperServer;

/**
 * Starts the paper server of stubs/server on a free loopback port and points the plug-in at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PaperTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("paper.server", PaperServer.start());
    }

    @AfterClass
    public static void stopServer() {
        PaperServer.stop();
    }

    /** Runs the main looper until the worker threads' answers have arrived and been handled. */
    protected static void settle() {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
