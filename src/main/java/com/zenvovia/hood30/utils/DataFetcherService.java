/*
 * Fetches the ad settings each time the service is started. One GET request returns a JSON array,
 * and only its first object is turned into an AdsModel. That model is handed to Ads.ads through
 * postValue. Failures are only logged.
 */
package com.zenvovia.hood30.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataFetcherService extends Service {

    String url = "https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec";
    private static final String TAG = "DataFetcherServiceTag";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getData();
        // If the system kills the service, it is not recreated until something starts it again.
        return START_NOT_STICKY;
    }

    private void getData() {

        try {
            Log.d(TAG, "doInBackground: going to try");
            // Each start builds a new request queue, which the response and error callbacks then
            // stop.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    requestQueue.stop();
                    try {
                        // Only index 0 is read. An empty array or a non-object element throws here
                        // and is caught below, so nothing is posted.
                        JSONObject jsonObject = response.getJSONObject(0);
                        Log.d(TAG, "onResponse: ads object = "+ jsonObject.toString());
                        Gson gson = new Gson();
                        // A plain Gson instance ignores @Expose, so every field is filled by its
                        // serialized name.
                        AdsModel adsModel = gson.fromJson(jsonObject.toString(),AdsModel.class);
                        Ads.ads.postValue(adsModel);
                    } catch (Exception e) {
                        Log.d(TAG, "onResponse: error = "+e.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    requestQueue.stop();
                    Log.d(TAG, "onErrorResponse: error = "+ error.getMessage());
                }
            });
            requestQueue.add(jsonArrayRequest);
            Log.d(TAG, "doInBackground: added to request queue");
        } catch (Exception e) {
            Log.d(TAG, "doInBackground: error = "+e.getMessage());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
