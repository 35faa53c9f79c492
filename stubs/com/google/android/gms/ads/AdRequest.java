// Stand-in for the Google Mobile Ads AdRequest; not the SDK's code. An ad service is not rebuilt here.
package com.google.android.gms.ads;

public class AdRequest {

    /** the error code for "no ad to show" */
    public static final int ERROR_CODE_NO_FILL = 3;
}
