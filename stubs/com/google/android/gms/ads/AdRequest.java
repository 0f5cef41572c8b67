// Stand-in for the ads SDK's AdRequest (ad services are not rebuilt here). A load is answered
// later on the main looper, to the listener set by then: loaded when the unit id is a non-empty
// string, else failed.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    boolean fills(String adUnitId) {
        return adUnitId != null && !adUnitId.isEmpty();
    }

    void answerLater(String adUnitId, Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fills(adUnitId)) {
                listener.get().onAdLoaded();
            } else {
                listener.get().onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
