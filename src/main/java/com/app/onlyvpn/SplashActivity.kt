/*
 * Runs the launch sequence: it starts a best-effort security provider update, checks for a
 * connected network, and requests the country list, passing the response to CountryListListener.
 * fetchAdStatus and showAdOrProceed are static helpers that take the activity. fetchAdStatus hands
 * its response to AdsResponseListener. showAdOrProceed reads the user type and app-open ad JSON
 * from prefsData, then either sets up a full-screen ad in interstitialAd with SplashAdCallback
 * attached or calls openMainActivity. Every path in showAdOrProceed that does not set up an ad
 * ends in openMainActivity.
 */
package com.app.onlyvpn

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.vpn.ui.AdsResponseListener
import app.vpn.ui.CountryListListener
import app.vpn.ui.SplashAdCallback
import h.c.a.callback.PopupActionListener
import app.offline.AppPreferences
import app.offline.NoInternetDialog
import app.offline.SecurityProviderListener
import com.google.android.gms.security.ProviderInstaller
import h.e.b.b.a.e
import h.e.b.b.a.k_2
import okhttp3.CacheControl
import org.json.JSONObject

class SplashActivity : AppCompatActivity() {

    private val tagName: String = SplashActivity::class.java.simpleName
    /**
     * Created during construction, before onCreate. The static helpers read it through the
     * activity reference they are given.
     */
    @JvmField val prefsData = AppPreferences(this)
    @JvmField var interstitialAd : k_2? = null



    companion object {

        const val INITIAL_VALUE = 0

        @JvmStatic
        fun fetchAdStatus(splashActivity: SplashActivity) {

            val request = h.b.b.a.c<Nothing>("https://admin.service.example/api/ads.php")
            request.c = "ADVERTISEMENT_STATUS"
            request.a = h.b.b.e.HIGH
            // Do not cache the response
            val cacheControl = CacheControl.Builder()
            cacheControl.noStore()
            request.g = cacheControl.build()

            h.b.b.a<Nothing>(request).e(AdsResponseListener(splashActivity))
        }

        @JvmStatic
        fun showAdOrProceed(splashActivity: SplashActivity) {

            // The safe call plus == true means a null user type counts as not free, so such users
            // go straight to MainActivity.
            if (splashActivity.prefsData.userType?.equals("free", true) == true) {


                // The empty default means missing or unparseable ad data skips the ad. Because of
                // the "" + prefix, a null preference becomes the text "null", which fails to parse
                // and lands in the catch.
                var showStat = ""
                try {showStat =
                    JSONObject("" + splashActivity.prefsData.appOpenAdsData).getString(
                        "show_status")
                }
                catch (_:Exception){}

              // Only show_status "1", in any case, enables the ad. "0" or a missing key falls
              // through to openMainActivity.
              if(showStat.equals("1", true)) {

                  var custom_google = ""

                  try {
                      custom_google =
                          JSONObject("" + splashActivity.prefsData.appOpenAdsData).getString(
                              "custom_google")
                  }
                  catch (_:Exception){}

                  // Any custom_google value other than "own ads", including the empty default when
                  // the key is absent, takes the full-screen ad path. "own ads" skips it.
                  if(!custom_google.equals("own ads", true)) {

                      try {

                          splashActivity.interstitialAd = k_2(splashActivity)

                          splashActivity.interstitialAd?.d(splashActivity.getString(R.string.ad_unit_id_for_full_screen))

                          val adRequest = e.a().a()

                          splashActivity.interstitialAd?.b(adRequest)

                          splashActivity.interstitialAd?.c(
                              SplashAdCallback(splashActivity)
                          )
                      } catch (_: Exception) {
                          // If ad setup throws partway, the user still reaches MainActivity. The
                          // return below keeps openMainActivity from also running at the end of
                          // this method.
                          splashActivity.openMainActivity()
                      }
                      // On success, this method leaves the splash on screen. SplashAdCallback is
                      // the only handler still attached to move things on.
                      return
                  }
              }
            }

            splashActivity.openMainActivity()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        fetchCountryList()
    }

    private fun fetchCountryList() {

        // Any exception from the provider update is swallowed, so startup continues to the network
        // check regardless.
        try {
            // Starts the security provider update in the background
            val listener = SecurityProviderListener()
            ProviderInstaller.installIfNeededAsync(this, listener)
        } catch (e: Exception) {
        }

        val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        var isConnected = false
        for (info in cm.allNetworkInfo) {
            if (info.state == NetworkInfo.State.CONNECTED) {
                isConnected = true
            }
        }
        if (!isConnected) {
            NoInternetDialog(this,
                    object : PopupActionListener {
                        override fun onPopupAction() {
                            // The retry re-runs the whole method, so the provider update is
                            // started again too.
                            fetchCountryList()
                        }
                    }).show()
            return
        }

        val request = h.b.b.a.c<Nothing>("https://admin.service.example/api/country_list.php")
        request.c = "Country List"
        // Do not cache the response
        val cacheControl = CacheControl.Builder()
        cacheControl.noStore()
        request.g = cacheControl.build()
        request.a = h.b.b.e.HIGH

        h.b.b.a<Nothing>(request).e(CountryListListener(this))
    }

    fun openMainActivity() {
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        // Finishing removes the splash, so pressing back in MainActivity does not return to it.
        finish()
    }
}
