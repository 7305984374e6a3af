// Stand-in for the StartApp ad SDK: the base of an ad, carrying the reason a load failed.
package com.startapp.android.publish.adsCommon;

public class Ad {

    protected String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
