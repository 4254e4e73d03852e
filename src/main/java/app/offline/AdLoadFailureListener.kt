package app.offline

import com.google.android.gms.ads.AdListener

class AdLoadFailureListener: AdListener() {
    /**
     * The error code is dropped and no retry is made.
     */
    override fun onAdFailedToLoad(i: Int) {
        // Load failures are ignored.
    }
}
