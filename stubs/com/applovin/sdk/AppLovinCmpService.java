// Stand-in for com.applovin.sdk.AppLovinCmpService (AppLovin MAX SDK), an ad service no registry here serves: a plain
// stand-in that shows blank ads. Own code, written from the app's callers.
package com.applovin.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The consent management platform: outside the GDPR region there is no form to show. */
public final class AppLovinCmpService {

    public interface OnCompletedListener {
        void onCompleted(@Nullable AppLovinCmpError error);
    }

    AppLovinCmpService() {
    }

    /** Completes, on the main thread, with no error and no form shown. */
    public void showCmpForExistingUser(@NonNull Activity activity, @NonNull OnCompletedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onCompleted(null));
    }
}
