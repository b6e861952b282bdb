package com.zenvovia.hood30.utils;

import androidx.lifecycle.MutableLiveData;

/**
 * Holds the ad configuration that DataFetcherService publishes for the app to observe.
 */
public class Ads {

    public static MutableLiveData<AdsModel> ads = new MutableLiveData<>();
}
