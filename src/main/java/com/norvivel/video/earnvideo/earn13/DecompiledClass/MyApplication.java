package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.app.Application;
import android.content.Context;

import com.earnmoney.video.earn.earnvideo.watchvideos.R;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MyApplication extends Application {

    private static MyApplication instance = null;
    private String tag = this.getClass().getSimpleName();
    private static Context appContext = null;


    public static synchronized MyApplication getInstance() {
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();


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

}
