/*
 * The main VPN screen lists the servers saved in preferences and keeps one of them selected. It
 * asks the backend for that server's config, starts OpenVPNService with it, and reacts to state
 * broadcasts by reporting connects and disconnects and by timing free sessions. setupMainScreen
 * must run after onCreate, because it uses serverAdapter and creates disconnectDialog, which the
 * connect button needs for disconnecting. AppPreferences holds the shared state: the country name
 * and type are chosen locally, while the server id and config come only from server_details.php.
 * Ads reach free users only, gated by adAllowed.
 */
package com.app.onlyvpn

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.offline.ActivityTransitions
import app.offline.AdLoadedListener
import app.offline.AppPreferences
import app.offline.AppUtils
import app.offline.NativeAdDialog
import app.offline.NativeAdHelper
import app.offline.ServerNotRespondingDialog
import app.vpn.ui.BillingSetupListener
import app.vpn.ui.ConnectStatusListener
import app.vpn.ui.DisconnectStatusListener
import app.vpn.ui.ReconnectTask
import app.vpn.ui.RetryCallback
import app.vpn.ui.SkuClickListener
import app.vpn.ui.UpdateCheckCallback
import app.vpn.ui.VpnStatusReceiver
import com.app.onlyvpn.services.AutoDisconnectVPNService
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import de.blinkt.openvpn.core.OpenVPNService
import h.a.a.a.c
import h.a.a.a.h_2
import h.c.a.adapter.ServerAdapter
import h.c.a.model.ServerItem
import org.json.JSONArray
import org.json.JSONObject

class MainActivity : AppCompatActivity() {

    @JvmField val tag: String = MainActivity::class.java.simpleName
    @JvmField val prefs = AppPreferences(this)
    lateinit var billingClient: c
    /**
     * disconnectVpn reads this flag and then sets it back to true, so setting it to false skips
     * the interstitial for the next disconnect only.
     */
    @JvmField var showAdOnDisconnect = true
    /**
     * serverAdapter wraps this same list, and setupMainScreen refills it in place, so the screen
     * changes only after notifyDataSetChanged.
     */
    @JvmField val selectedCountries = ArrayList<ServerItem>()
    lateinit var serverAdapter: ServerAdapter

    private val statusReceiver = VpnStatusReceiver(this)
    /**
     * Stays null until setupMainScreen creates it. Until then the connect button's disconnect path
     * does nothing.
     */
    private var disconnectDialog: NativeAdDialog? = null
    private var vpnService: OpenVPNService? = null
    private val vpnConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The service is taken only when the binder is OpenVPNService's LocalBinder. Any other
            // binder, or a lost connection, leaves null, and disconnectVpn's safe call then skips
            // that step.
            vpnService = (service as? OpenVPNService.LocalBinder)?.service
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            vpnService = null
        }
    }

    companion object {
        private const val API = "https://admin.service.example/api/"

        /**
         * Stores the user type and sets the screen up for it.
         */
        @JvmStatic
        fun setupMainScreen(activity: MainActivity, userType: String) {
            activity.prefs.setUserType(userType)
            activity.selectedCountries.clear()
            // The saved list is parsed as a JSON array. The default "[]" yields no servers, while
            // a stored string that is not an array throws here.
            val servers = JSONArray(activity.getSharedPreferences("OnlyVPN", Context.MODE_PRIVATE).getString("countriesList", "[]"))
            for (i in 0 until servers.length()) {
                val server = servers.getJSONObject(i)
                activity.selectedCountries.add(ServerItem().apply {
                    serverId = server.optString("id")
                    countryName = server.optString("country_name")
                    serverType = server.optString("server_type")
                    // A missing signal defaults to 3. The other fields fall back to the empty
                    // string.
                    signal = server.optInt("signal", 3)
                })
            }
            // false keeps the saved server id, and a default server is picked only when no country
            // name is saved. With AppFlowTest's data, Germany is the first free server and becomes
            // the selection.
            activity.refreshServer(false)
            activity.serverAdapter.notifyDataSetChanged()
            activity.findViewById<View>(R.id.imgPremium).visibility = if (activity.isFree()) View.VISIBLE else View.GONE

            val request = h.b.b.a.c<Nothing>(API + "app_version.php")
            request.a = h.b.b.e.HIGH
            h.b.b.a<Nothing>(request).e(UpdateCheckCallback(activity))

            // The dialog is built before the native ad request below, because AdLoadedListener is
            // handed this dialog.
            activity.disconnectDialog = NativeAdDialog(activity, RetryCallback(activity))
            // A free user gets the banner when show_status reads "1" and custom_google is anything
            // but "own ads", both compared ignoring case. A status of "0" or a paid user skips it.
            if (activity.adAllowed(activity.prefs.bannerAdsData)) {
                NativeAdHelper.loadAd(activity.findViewById<FrameLayout>(R.id.frameLayoutBanner)!!, activity)
            }
            if (activity.adAllowed(activity.prefs.disconnectAdsData)) {
                AdLoader.Builder(activity, activity.getString(R.string.ad_unit_id_for_native_ads))
                    .forUnifiedNativeAd(AdLoadedListener(activity, activity.disconnectDialog!!))
                    .build()
                    .loadAd(AdRequest.Builder().build())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The list is empty here and is filled later by setupMainScreen.
        serverAdapter = ServerAdapter(this, selectedCountries, app.vpn.ui.ServerSelectListener(this))
        val recycler = findViewById<RecyclerView>(R.id.recyclerServers)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = serverAdapter

        // Broadcasts with the action "connectionState" reach statusReceiver. This registration and
        // the bind below are undone in onDestroy.
        registerReceiver(statusReceiver, IntentFilter("connectionState"))
        // Binding is asynchronous, so vpnService may still be null just after this call.
        bindService(Intent(this, OpenVPNService::class.java), vpnConnection, Context.BIND_AUTO_CREATE)
        // The first label comes from the current state, before any broadcast arrives.
        showStatus(if (isConnected()) R.string.connected else R.string.disconnected)

        findViewById<AppCompatButton>(R.id.btnConnect).setOnClickListener {
            // While connected, the click only opens the disconnect dialog. Otherwise it may show
            // an ad and then fetches the selected server's config.
            if (isConnected()) {
                disconnectDialog?.show()
            } else {
                maybeShowAd()
                fetchServerDetails()
            }
        }
        findViewById<ImageView>(R.id.imgPremium).setOnClickListener(SkuClickListener(this, "twelve_month_plan"))
        findViewById<ImageView>(R.id.imgProfile).setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))
            ActivityTransitions.slideLeftTransition(this)
        }

        val builder = c.c(this)
        builder.a = true
        // A purchase made on this screen runs the purchase check again.
        builder.c = h_2 { _, _ -> billingClient.f(BillingSetupListener(this)) }
        billingClient = builder.a()
        // This runs the same check once at startup; the listener set above repeats it after
        // purchases.
        billingClient.f(BillingSetupListener(this))
    }

    override fun onDestroy() {
        // The receiver is unregistered and the service unbound before super, which pairs each with
        // its call in onCreate.
        unregisterReceiver(statusReceiver)
        unbindService(vpnConnection)
        super.onDestroy()
    }

    /**
     * The comparison ignores case. Any other value, the empty string included, is treated as not
     * free.
     */
    private fun isFree() = prefs.userType.equals("free", true)

    /**
     * Whether a free user gets the ad whose settings are given (same rule as the splash's ad).
     */
    private fun adAllowed(adsData: String) = isFree() &&
            AppUtils.JsonUtils.getStringOrEmpty(adsData, "show_status").equals("1", true) &&
            !AppUtils.JsonUtils.getStringOrEmpty(adsData, "custom_google").equals("own ads", true)

    private fun showInterstitial() {
        val interstitialAd = h.e.b.b.a.k_2(this)
        interstitialAd.d(getString(R.string.ad_unit_id_for_full_screen))
        interstitialAd.b(h.e.b.b.a.e.a().a())
        interstitialAd.c(object : h.e.b.b.a.c() {
            // f is called only when a returns true at this callback.
            override fun B() {
                if (interstitialAd.a()) interstitialAd.f()
            }
        })
    }

    private fun showStatus(status: Int) {
        findViewById<TextView>(R.id.txtStatus).setText(status)
        // Only R.string.connected gives the disconnect label; every other status gives connect.
        findViewById<AppCompatButton>(R.id.btnConnect).setText(if (status == R.string.connected) R.string.disconnect else R.string.connect)
    }

    /**
     * Shows the selected server, choosing the first free one when none is chosen yet. A changed
     * server has no id until its details arrive.
     */
    fun refreshServer(changed: Boolean) {
        // A newly chosen server's old id no longer applies. fetchServerDetails stores the new one.
        if (changed) prefs.setSelectedServerId("")
        if (prefs.selectedServerCountryName.isEmpty()) {
            // The default is the first free server in list order. With no free server, the name
            // stays empty and so does the label.
            selectedCountries.firstOrNull { it.serverType.equals("free", true) }?.let {
                prefs.setSelectedServerCountryName(it.countryName)
                prefs.setSelectedServerType(it.serverType)
            }
        }
        findViewById<TextView>(R.id.txtSelectedServer).text = prefs.selectedServerCountryName
    }

    /**
     * Asks the backend for the selected server's config and connects to it.
     */
    fun fetchServerDetails() {
        // Both callbacks hide the progress bar again.
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        val request = h.b.b.a.d<Nothing>(API + "server_details.php")
        request.f["country_name"] = prefs.selectedServerCountryName
        request.f["server_type"] = prefs.selectedServerType
        request.a()
        request.a = h.b.b.e.HIGH
        h.b.b.a<Nothing>(request).e(object : h.b.f.b {
            override fun b(response: JSONObject) {
                hideLoading()
                // Any result other than "1", including a missing key, shows the backend's message
                // and keeps the previous id and config.
                if (response.optString("success") != "1") {
                    AppUtils.showToast(this@MainActivity, response.optString("message"))
                    return
                }
                val data = response.getJSONObject("data")
                // postStatus reports this id later.
                prefs.setSelectedServerId(data.getString("id"))
                prefs.setSelectedServerContent(data.getString("content"))
                // The config travels as the "config" extra. AppDriver passes this same intent to
                // the service's onStartCommand.
                startService(Intent(this@MainActivity, OpenVPNService::class.java).putExtra("config", data.getString("content")))
            }

            override fun a(error: h.b.d.a) {
                hideLoading()
                AppUtils.showToast(this@MainActivity, "" + error)
            }
        })
    }

    fun hideLoading() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    fun maybeShowAd() {
        if (adAllowed(prefs.connectAdsData)) showInterstitial()
    }

    fun isConnected() = j.a.a.c.l_2.c()

    /**
     * The report carries whatever id is stored. After refreshServer(true) and before a successful
     * fetch, that id is empty.
     */
    private fun postStatus(status: String, listener: h.b.f.b) {
        val request = h.b.b.a.d<Nothing>(API + "connection_status.php")
        request.f["server_id"] = prefs.selectedServerId
        request.f["status"] = status
        request.a()
        h.b.b.a<Nothing>(request).e(listener)
    }

    fun disconnectVpn() {
        disconnectDialog?.dismiss()
        // The VPN is stopped first. Then the free-session timer service is stopped so it cannot
        // fire later, and then the backend is told.
        j.a.a.c.k_2.c(this)
        vpnService?.q?.b(false)
        stopService(Intent(this, AutoDisconnectVPNService::class.java))
        postStatus("disconnected", DisconnectStatusListener(this))
        if (showAdOnDisconnect && adAllowed(prefs.disconnectAdsData)) showInterstitial()
        // The flag is reset only after the ad check, so one false value suppresses exactly one ad.
        showAdOnDisconnect = true
    }

    fun handleStatusIntent(intent: Intent) {
        // A null or unknown state matches no branch and is ignored.
        when (intent.getStringExtra("state")) {
            "CONNECTED" -> {
                showStatus(R.string.connected)
                postStatus("connected", ConnectStatusListener(this))
                if (isFree()) {
                    // connectTime holds the deadline, not the start time: for example, now =
                    // 1,000,000 ms is stored as 2,800,000. AutoDisconnectVPNServiceTest shows the
                    // service disconnecting only once that moment has passed. Paid users get
                    // neither a deadline nor the timer service.
                    getSharedPreferences("OnlyVPN", Context.MODE_PRIVATE).edit()
                        .putString("connectTime", (System.currentTimeMillis() + AppConstants.FREE_SESSION_MILLIS).toString())
                        .apply()
                    startService(Intent(this, AutoDisconnectVPNService::class.java))
                }
            }
            "FAILED" -> {
                // run() is called directly, so the task runs on this thread before the dialog is
                // shown.
                ReconnectTask(this).run()
                // The click lambda has to dismiss its own dialog, which does not exist yet when
                // the lambda is built, so lateinit lets the closure refer to it.
                lateinit var dialog: ServerNotRespondingDialog
                dialog = ServerNotRespondingDialog(this) {
                    dialog.dismiss()
                    // The list scrolls back to the top so the user can pick another server.
                    findViewById<RecyclerView>(R.id.recyclerServers).scrollToPosition(0)
                }
                dialog.show()
            }
            "DISCONNECTED" -> showStatus(R.string.disconnected)
        }
    }
}
