/*
 * Stateless helpers for logging, user messages, connectivity checks and JSON field lookup; none of
 * them keeps state between calls.
 */
package app.offline

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.Toast

import org.json.JSONObject

object AppUtils {
    @JvmStatic
    fun logDebug(tag: String, message: String) {
        // Debug output is disabled.
    }

    @JvmStatic
    fun showToast(context: Context?, message: String) {
        Toast.makeText(context, "" + message, Toast.LENGTH_LONG).show()
    }


    /**
     * Scans every network the ConnectivityManager reports and returns true if at least one is in
     * the CONNECTED state; an empty list leaves the result false. The loop does not stop at the
     * first match.
     */
    fun isNetworkConnected(context: Context): Boolean {

        var isConnected = false

        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val networkInfos = cm.allNetworkInfo
        for (networkInfo in networkInfos) {
            if (networkInfo.state === NetworkInfo.State.CONNECTED) {
                logDebug("Network is: ", "Connected")
                isConnected = true
            }
        }

        return isConnected
    }


    object JsonUtils {
        /**
         * Parses the string as a JSON object and returns the value under key. Malformed JSON or a
         * missing key throws inside the try, so the caller gets an empty string instead, e.g. key
         * "name" on {"id":1} gives "".
         */
        fun getStringOrEmpty(jsonObjectString: String, key: String): String {
            try {
                val jsonObject = JSONObject(jsonObjectString)

                return jsonObject.getString(key)
            } catch (e: Exception) {
                return ""
            }

        }
    }
}
