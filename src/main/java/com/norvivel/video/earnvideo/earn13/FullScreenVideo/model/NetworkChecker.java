/*
 * Reports whether any Wi-Fi or mobile network is both connected and available, by scanning every
 * NetworkInfo the ConnectivityManager returns. The static isConnected runs the same check against
 * the application context, so callers need no Context of their own.
 */
package com.norvivel.video.earnvideo.earn13.FullScreenVideo.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.norvivel.video.earnvideo.earn13.DecompiledClass.MyApplication;

public class NetworkChecker {
    private Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    public boolean isOnline() {

        ConnectivityManager cm = getConnectivityManager(context);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        // Null means no usable network of that type has been seen. The loop sets the value to 1 on
        // a match and never resets it, so one connected entry is enough.
        Integer mobile=null;
        Integer wifi=null;
        if(netInfo!=null){
            for (NetworkInfo ni : netInfo) {

                if (ni.getType() == ConnectivityManager.TYPE_WIFI)
                    if (ni.isConnected() && ni.isAvailable())
                        wifi = 1;
                if (ni.getType() == ConnectivityManager.TYPE_MOBILE)
                    if (ni.isConnected() && ni.isAvailable())
                        mobile = 1;
                // This subtype chain only writes a log line for the listed mobile technologies and
                // does not change the result.
                if(ni.getType()==ConnectivityManager.TYPE_MOBILE)
                {
                    if(ni.getSubtype()==TelephonyManager.NETWORK_TYPE_GPRS){
                        Log.e("SPEED",String.valueOf(ni));
                    }else if(ni.getSubtype()==TelephonyManager.NETWORK_TYPE_EDGE){
                        Log.e("SPEED",String.valueOf(ni));
                    }else if(ni.getSubtype()==TelephonyManager.NETWORK_TYPE_EVDO_0){
                        Log.e("SPEED",String.valueOf(ni));
                    }else if(ni.getSubtype()==TelephonyManager.NETWORK_TYPE_EVDO_A){
                        Log.e("SPEED",String.valueOf(ni));
                    }else if(ni.getSubtype()==TelephonyManager.NETWORK_TYPE_CDMA) {
                        Log.e("SPEED",String.valueOf(ni));
                    }else if(ni.getSubtype()==TelephonyManager.NETWORK_TYPE_1xRTT){
                        Log.e("SPEED",String.valueOf(ni));
                    }else if(ni.getSubtype()== TelephonyManager.NETWORK_TYPE_LTE) {
                        Log.e("SPEED",String.valueOf(ni));
                    }
                }

            }
        }
        // A null or empty array leaves both values null, giving false. For example, Wi-Fi
        // connected with mobile off gives true.
        return mobile != null || wifi!=null;
    }

    /**
     * isOnline for the application context.
     */
    public static boolean isConnected() {
        return new NetworkChecker(MyApplication.getAppContext()).isOnline();
    }

    private ConnectivityManager getConnectivityManager(Context context) {
        // The cast is needed because getSystemService returns Object.
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
