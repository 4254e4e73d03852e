/*
 * Shows a titled page whose URL and title come from the launching intent's "url" and "title"
 * extras, but only after finding a connected network. When offline, NoInternetDialog re-runs
 * loadPage. It then shows the progress bar and requests the URL, passing the activity to
 * WebPageResponseListener, which can reach views through findViewCached.
 */
package com.app.onlyvpn

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.vpn.ui.WebPageResponseListener
import h.c.a.callback.PopupActionListener
import app.offline.NoInternetDialog

class WebPageActivity : AppCompatActivity() {
    private val tagName: String = WebPageActivity::class.java.simpleName
    /**
     * Starts as an empty string and is overwritten by the "url" extra, which is null when the
     * caller supplied none.
     */
    private var pageUrl: String? = ""

    companion object {

        const val INITIAL_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webpage)
        loadPage()
    }

    private fun loadPage() {

        val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        var isConnected = false
        // Same rule as the other screens: any one CONNECTED network is enough.
        for (info in cm.allNetworkInfo) {
            if (info.state == NetworkInfo.State.CONNECTED) {
                isConnected = true
            }
        }
        if (!isConnected) {

            NoInternetDialog(this,
                    object : PopupActionListener {
                        override fun onPopupAction() {

                            loadPage()
                        }
                    }).show()
            return
        }

        pageUrl = intent.getStringExtra("url")
        val pageTitle = intent.getStringExtra("title")

        val txtTitle = findViewById<TextView>(R.id.txtTitle)

        txtTitle.text = pageTitle
        val imgBack = findViewById<ImageView>(R.id.imgBack)
        imgBack.setOnClickListener { finish() }



        // Made visible before the request is sent; nothing in this class hides it again.
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.visibility = View.VISIBLE

        val request = h.b.b.a.c<Nothing>(pageUrl)
        request.a = h.b.b.e.HIGH

        h.b.b.a<Nothing>(request).e(WebPageResponseListener(this))

    }

    /**
     * Public wrapper around findViewById so code outside the activity can look up views by id; it
     * returns null when no view has that id.
     */
    fun findViewCached(id: Int): View? = findViewById(id)
}
