/*
 * Process-wide setup: onCreate records the application as a static instance and context, installs
 * multidex and starts the ad SDK with an id from a string resource. getRequestQueue creates one
 * Volley queue for the whole app on first use.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.earnmoney.video.earn.earnvideo.watchvideos.R;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MyApplication extends Application {

    private static MyApplication instance = null;
    private static Context appContext = null;
    private RequestQueue requestQueue;


    /**
     * Returns null until the application's onCreate has run.
     */
    public static synchronized MyApplication getInstance() {
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();


        // appContext is assigned only once, while instance is replaced on every onCreate.
        if(appContext==null)
        {
            appContext = this;
        }
        instance = this;

        androidx.multidex.MultiDex.install(this);
        StartAppSDK.init(this, appContext.getResources().getString(R.string.StartApp), false);


    }


    public static Context getAppContext() {
        return appContext;
    }

    /**
     * The one request queue that every screen adds to, so its worker threads start only once.
     */
    public synchronized RequestQueue getRequestQueue() {
        // Being synchronized keeps two threads from both seeing null and each building a queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

}
