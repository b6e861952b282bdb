/*
 * Starts DataFetcherService against a local HTTP server that answers every request with a chosen
 * status and body, then checks what lands in Ads.ads and the service's log. Each fetch idles the
 * main looper until a handled answer is logged. Ads.ads is static, so its value carries across
 * tests.
 */
package com.zenvovia.hood30.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.os.Looper;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class DataFetcherServiceTest {

    private HttpServer server;
    private int status;
    private String body;
    private int result;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which fetch reads back to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler reads status and body from the fields when a request arrives, so fetch must
        // set them before starting the service.
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop(0);
        // Each start's request queue stops once its answer is handled.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof NetworkDispatcher || thread instanceof CacheDispatcher) {
                // A dispatcher thread still running after five seconds fails the test.
                thread.join(5000);
                assertFalse(thread.isAlive());
            }
        }
    }

    /** Starts the service against the test server and returns the log line of its handled answer. */
    private String fetch(int status, String body) throws Exception {
        this.status = status;
        this.body = body;
        // Without clearing, a log line from an earlier fetch in the same test would be matched at
        // once.
        ShadowLog.clear();
        DataFetcherService service = Robolectric.buildService(DataFetcherService.class).create().get();
        service.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ads";
        result = service.onStartCommand(null, 0, 1);
        // Idling the main looper lets answers delivered there run. Up to 1000 rounds with 10 ms
        // sleeps gives roughly ten seconds before failing.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DataFetcherServiceTag")) {
                if (item.msg.startsWith("onResponse") || item.msg.startsWith("onErrorResponse")) {
                    return item.msg;
                }
            }
            Thread.sleep(10);
        }
        fail("no answer handled");
        return null;
    }

    @Test
    public void publishesTheFirstObject() throws Exception {
        // Only the first object should be published, so adxNative, which only the second object
        // sets, stays null.
        fetch(200, "[{\"priority\":\"adx\",\"adxAppId\":\"app-1\",\"ApplovinInterstitial\":\"inter-1\"},"
                + "{\"priority\":\"applovin\",\"adxNative\":\"native-2\"}]");
        AdsModel ads = Ads.ads.getValue();
        assertEquals("adx", ads.getPriority());
        assertEquals("app-1", ads.getAdxAppId());
        assertEquals("inter-1", ads.getApplovinInterstitial());
        assertNull(ads.getAdxNative());
        assertEquals(Service.START_NOT_STICKY, result);
    }

    @Test
    public void failuresKeepTheLastValue() throws Exception {
        // Publishing its own value first keeps this test independent of what an earlier test left
        // in Ads.ads.
        fetch(200, "[{\"priority\":\"adx\"}]");
        AdsModel published = Ads.ads.getValue();
        assertEquals("adx", published.getPriority());
        // An empty array still counts as a response, but it is logged as an error and leaves the
        // value unchanged.
        assertTrue(fetch(200, "[]").startsWith("onResponse: error"));
        assertSame(published, Ads.ads.getValue());
        // A 500 status takes the error path even though the body is valid.
        assertTrue(fetch(500, "[{\"priority\":\"applovin\"}]").startsWith("onErrorResponse"));
        assertSame(published, Ads.ads.getValue());
    }
}
