/*
 * Shows the account screen: once a connected network is found, it reads the stored user type to
 * pick labels and icons and routes taps on its rows through one onClick. initProfile must run
 * before any tap can be handled, because it both creates mySharedPreferencesData and registers
 * this activity as the listener on each row. When offline, it shows NoInternetDialog, whose action
 * re-runs initProfile. Leaving through either the system back or the back image goes through
 * onBackPressed, so both get the same slide-left transition.
 */
package com.app.onlyvpn

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import h.c.a.callback.PopupActionListener
import app.offline.ActivityTransitions
import app.offline.AppPreferences
import app.offline.NoInternetDialog

class ProfileActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Assigned only in initProfile after the connectivity check passes, so it stays uninitialised
     * while the offline dialog is showing.
     */
    private lateinit var mySharedPreferencesData: AppPreferences

    companion object {
        const val INITIAL_VALUE = 0
    }


    /**
     * onClick also calls this for the back image, so both ways out apply the same transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ActivityTransitions.slideLeftTransition(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        initProfile()
    }

    private fun initProfile() {

        val cm =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        var isConnected = false
        for (info in cm.allNetworkInfo) {
            if (info.state == NetworkInfo.State.CONNECTED) {
                isConnected = true
            }
        }
        // No listeners are registered on this path, so the rows ignore taps until the dialog's
        // retry succeeds.
        if (!isConnected) {
            NoInternetDialog(
                this,
                object : PopupActionListener {
                    override fun onPopupAction() {
                        initProfile()
                    }
                }).show()
            return
        }


        mySharedPreferencesData = AppPreferences(this)

        findViewById<ImageView>(R.id.imgBack).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.relGoPremium).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.relFeedback).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.relMore).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.relGiveFiveStars).setOnClickListener(this)

        findViewById<TextView>(R.id.txtVersionName).text = String.format("%s %s", getString(R.string.version_), "1.24")

        // The comparison ignores case, so "Free" or "FREE" also count as free. Any other stored
        // value takes the paid branch.
        if (mySharedPreferencesData.userType.equals("free", true)) {
            findViewById<TextView>(R.id.txtUserType).setText(R.string.free_account)
            findViewById<TextView>(R.id.txtGoOrUpgradePremium).setText(R.string.go_premium)
            findViewById<ImageView>(R.id.imgPremiumIcon).setImageResource(R.drawable.ic_user)
        } else {



            findViewById<TextView>(R.id.txtUserType).setText(R.string.paid_account)
            findViewById<TextView>(R.id.txtGoOrUpgradePremium).setText(R.string.upgrade_membership)
            // With the premium row gone for paid users, its branch in onClick cannot be reached
            // for them.
            findViewById<RelativeLayout>(R.id.relGoPremium).visibility = View.GONE
            findViewById<ImageView>(R.id.imgPremiumIcon).setImageResource(R.drawable.ic_premium)
        }
    }

    /**
     * Compares the clicked view by reference against fresh lookups; only the five views registered
     * in initProfile can arrive here.
     */
    override fun onClick(v: View) {
        if (v == findViewById<ImageView>(R.id.imgBack)) {
            onBackPressed()
        } else if (v == findViewById<RelativeLayout>(R.id.relGoPremium)) {

            startActivity(Intent(this, SubscribeAdsActivity::class.java))

        } else if (v == findViewById<RelativeLayout>(R.id.relFeedback)) {

            startActivity(Intent(this, FeedbackActivity::class.java))

        } else if (v == findViewById<RelativeLayout>(R.id.relMore)) {
            startActivity(Intent(this, MoreActivity::class.java))
        } else if (v == findViewById<RelativeLayout>(R.id.relGiveFiveStars)) {

            // Tries the web store link first. If no activity can handle it and startActivity
            // throws, it falls back to the market: scheme with the same package name.
            try {
                val uri = Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                val uri = Uri.parse(
                    String.format(
                        "market://details?id=%s",
                        packageName
                    )
                )
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                // NO_HISTORY keeps the store screen off the back stack once it is left, and
                // MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate document task instead of
                // inside this app's task.
                goToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                            or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                )
                startActivity(goToMarket)
            }
        }

    }

}
