/*
 * Runs the service once against the URL given as a system property and prints its log and each
 * value published to Ads.ads. Nothing is asserted.
 */
package com.zenvovia.hood30.utils;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the host's part for DataFetcherService, with Robolectric standing in for Android.
 * Run with: mvn -q test -Dtest=StartDataFetcher -Dads.url=URL
 */
@RunWith(RobolectricTestRunner.class)
public class StartDataFetcher {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        // observeForever needs no lifecycle owner, so the observer stays active for the whole run.
        Ads.ads.observeForever(adsModel -> System.out.println("Ads.ads = " + new Gson().toJson(adsModel)));
        ServiceController<DataFetcherService> controller = Robolectric.buildService(DataFetcherService.class);
        // The URL is set before create. Without the property it is null.
        controller.get().url = System.getProperty("ads.url");
        controller.create().startCommand(0, 1);
        // About three seconds of idling lets the answer be delivered on the main looper and
        // printed before the test ends.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
