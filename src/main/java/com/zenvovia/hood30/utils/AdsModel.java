/*
 * Holds the ad settings read from one JSON object: a priority value plus unit and app identifiers
 * for two ad networks. Gson fills it field by field, matching each JSON key to the field's
 * @SerializedName, and the fetch service then passes the filled object on for the rest of the app
 * to read.
 */
package com.zenvovia.hood30.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Any key missing from the JSON leaves its field null, so readers of these getters must allow for
 * null values.
 */
public class AdsModel {

    @Expose
    @SerializedName("priority")
    private String priority;

    @Expose
    @SerializedName("adxAppId")
    private String adxAppId;

    @Expose
    @SerializedName("adxInterstitial")
    private String adxInterstitial;

    @Expose
    @SerializedName("adxRewarded")
    private String adxRewarded;

    @Expose
    @SerializedName("adxNative")
    private String adxNative;

    /**
     * This key starts with a capital letter, unlike its siblings, and Gson matches keys
     * case-sensitively, so the JSON must use exactly this spelling.
     */
    @Expose
    @SerializedName("ApplovinInterstitial")
    private String applovinInterstitial;

    @Expose
    @SerializedName("applovinRewarded")
    private String applovinRewarded;

    @Expose
    @SerializedName("applovinNative")
    private String applovinNative;

    /**
     * Kept as a String; this class does no parsing or checking of its contents.
     */
    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getAdxAppId() {
        return adxAppId;
    }

    public void setAdxAppId(String adxAppId) {
        this.adxAppId = adxAppId;
    }

    public String getAdxInterstitial() {
        return adxInterstitial;
    }

    public void setAdxInterstitial(String adxInterstitial) {
        this.adxInterstitial = adxInterstitial;
    }

    public String getAdxRewarded() {
        return adxRewarded;
    }

    public void setAdxRewarded(String adxRewarded) {
        this.adxRewarded = adxRewarded;
    }

    public String getAdxNative() {
        return adxNative;
    }

    public void setAdxNative(String adxNative) {
        this.adxNative = adxNative;
    }

    public String getApplovinInterstitial() {
        return applovinInterstitial;
    }

    public void setApplovinInterstitial(String applovinInterstitial) {
        this.applovinInterstitial = applovinInterstitial;
    }

    public String getApplovinRewarded() {
        return applovinRewarded;
    }

    public void setApplovinRewarded(String applovinRewarded) {
        this.applovinRewarded = applovinRewarded;
    }

    public String getApplovinNative() {
        return applovinNative;
    }

    public void setApplovinNative(String applovinNative) {
        this.applovinNative = applovinNative;
    }
}
