// Stand-in for the support library's ActivityCompat, which is not served here.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    public static void finishAffinity(Activity activity) {
        activity.finishAffinity();
    }
}
