/*
 * Shows a feedback form, wires its back and submit controls only after finding a connected
 * network, and posts the entered title and message to a remote endpoint once both fields pass a
 * local check. initViews and sendFeedback each repeat the same connectivity scan. When offline,
 * they show NoInternetDialog with a retry: initViews re-runs itself, and sendFeedback hands the
 * already-read title and message to FeedbackCallback. The submit button is hidden before sending,
 * and the response goes to FeedbackResponseCallback built from this activity.
 */
package com.app.onlyvpn

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import app.vpn.ui.FeedbackCallback
import app.vpn.ui.FeedbackResponseCallback
import h.c.a.callback.PopupActionListener
import app.offline.NoInternetDialog

class FeedbackActivity : AppCompatActivity() {

    private val tagName: String = FeedbackActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        initViews()
    }

    private fun initViews() {

        val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        var isConnected = false
        // One network in the CONNECTED state is enough, and the loop never stops early: with Wi-Fi
        // disconnected and mobile connected, the result is still true.
        for (info in cm.allNetworkInfo) {
            if (info.state == NetworkInfo.State.CONNECTED) {
                isConnected = true
            }
        }
        if (!isConnected) {
            // Returning here happens before any click listener is set, so back and submit do
            // nothing until a retry from the dialog runs initViews again with a network present.
            NoInternetDialog(
                this,
                object : PopupActionListener {
                    override fun onPopupAction() {
                        initViews()
                    }
                }).show()
            return
        }

        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }



        findViewById<AppCompatButton>(R.id.btnSubmit).setOnClickListener {


            // Title is checked before message, so with both fields empty only the title shows an
            // error, and the message is checked on a later tap.
            if(findViewById<AppCompatEditText>(R.id.edtTitle).text!!.isEmpty()){
                findViewById<AppCompatEditText>(R.id.edtTitle).error = "Title required !"
            }else if(findViewById<AppCompatEditText>(R.id.edtMessage).text!!.isEmpty()){
                findViewById<AppCompatEditText>(R.id.edtMessage).error = "Message required !"
            }else{
                // Hiding the button stops a second tap from sending the same feedback again;
                // nothing in this class makes it visible afterwards.
                findViewById<AppCompatButton>(R.id.btnSubmit).visibility = View.GONE

                //API CALL

                sendFeedback(this, findViewById<AppCompatEditText>(R.id.edtTitle).text.toString(), findViewById<AppCompatEditText>(R.id.edtMessage).text.toString());

            }


        }




    }

    companion object {
        private const val requestTag = "Send Feedback"

        const val INITIAL_VALUE = 0

        /**
         * Takes the activity itself, not a plain Context, because both the offline callback and
         * the response callback are constructed from it.
         */
        fun sendFeedback(mContext: FeedbackActivity, title: String, message: String) {
            val cm : ConnectivityManager = mContext.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            var isConnected = false
            for (info in cm.allNetworkInfo) {
                if (info.state == NetworkInfo.State.CONNECTED) {
                    isConnected = true
                }
            }
            // FeedbackCallback receives the strings already read from the form, so a retry can
            // resend them without touching the fields.
            if (!isConnected) {
                NoInternetDialog(
                    mContext,
                    FeedbackCallback(
                        mContext, title, message
                    )
                ).show()
                return
            }

            val request = h.b.b.a.d<Nothing>("https://admin.service.example/api/add_feedback.php")
            // The message text is sent under the key "description", not "message".
            request.f.put("title", title)
            request.f.put("description", message)
            request.d = requestTag
            request.a()
            request.a = h.b.b.e.HIGH

            h.b.b.a<Nothing>(request).e(FeedbackResponseCallback(mContext))
        }
    }
}
