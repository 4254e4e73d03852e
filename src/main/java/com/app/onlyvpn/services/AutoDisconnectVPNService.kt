/*
 * Keeps a VPN session time-limited by running as a started service that checks a stored time every
 * 30 seconds. onStartCommand posts a foreground notification on Android O and later, then restarts
 * a Timer whose CheckTask hops to the main thread and reads connectTime from the OnlyVPN
 * preferences. Once the current time passes that value, or the value cannot be parsed, it calls
 * disconnectVpn, which binds OpenVPNService, acts on it a second later, unbinds, shows a
 * session-expired notification and stops the service. onDestroy then cancels the timer and drops
 * the foreground notification, and onTaskRemoved schedules a restart one second after the app's
 * task is removed.
 */
package com.app.onlyvpn.services

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.SystemClock

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import app.offline.AppUtils
import app.offline.AutoServiceConstants

import com.app.onlyvpn.MainActivity
import com.app.onlyvpn.R

import de.blinkt.openvpn.core.OpenVPNService

import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class AutoDisconnectVPNService : Service() {
    private val tag = javaClass.simpleName
    private val checkIntervalMs = (30000).toLong() // => 30 sec
    /**
     * Handler bound to the thread that creates the service, the main thread for services, so
     * CheckTask work posted here runs on the main thread rather than the Timer thread.
     */
    private val mainHandler = Handler()
    /**
     * Replaced on every onStartCommand; the old timer is cancelled first so only one check
     * schedule runs.
     */
    private var timer: Timer? = null

    /**
     * Set only by vpnConnection after a bind completes and cleared when that connection drops;
     * stays null if the bind has not connected.
     */
    private var vpnService: OpenVPNService? = null
    private val vpnConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(
                className: ComponentName,
                service: IBinder
        ) {
            // Casts to OpenVPNService.LocalBinder to reach the running service instance directly.
            val binder = service as OpenVPNService.LocalBinder
            vpnService = binder.service
        }

        override fun onServiceDisconnected(className: ComponentName) {
            vpnService = null
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        AppUtils.logDebug(tag, "onBind")
        // The service is meant only to be started: any bindService to it throws here.
        throw UnsupportedOperationException("Not implemented yet")
    }

    override fun onCreate() {
        AppUtils.logDebug(tag, "onCreate")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppUtils.logDebug(tag, "onStartCommand")

        // Runs before the timer is scheduled so the foreground notification is posted at the start
        // of each start request.
        startServiceOreoCondition()

        if (timer != null) {
            try {
                timer!!.cancel()
            } catch (ex: Exception) {
            }
        }
        timer = Timer()
        timer!!.scheduleAtFixedRate(CheckTask(), 0, checkIntervalMs) //0 -> initial delay, makes it start immediately

        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again with a null intent, which is why intent is nullable and never read.
        return START_STICKY
    }

    inner class CheckTask : TimerTask() {
        override fun run() {
            // TimerTask.run executes on the Timer's background thread, so the check is posted to
            // mainHandler to read preferences and bind services from the main thread.
            mainHandler.post(object : Runnable {
                override fun run() {
                    AppUtils.logDebug(tag, "Perform Task Done")

                    val sharedPreferences = getSharedPreferences("OnlyVPN", Context.MODE_PRIVATE)
                    // The "" + prefix turns the result into non-null text: an absent key gives ""
                    // and a stored null gives "null", and either fails toLong below.
                    val connectTime = "" + sharedPreferences.getString("connectTime", "")

                    try {
                        val calendarPast: Calendar = Calendar.getInstance(Locale.ENGLISH)
                        // connectTime is treated as epoch milliseconds; a non-numeric value throws
                        // here and lands in the catch, which disconnects.
                        calendarPast.setTimeInMillis(connectTime.toLong())

                        val calendarPresent = Calendar.getInstance(Locale.ENGLISH)

                        // Disconnects once now is later than the stored time, e.g. a connectTime
                        // 1000 ms behind the current clock triggers it; a time still in the future
                        // only logs and waits for the next tick 30 s later.
                        if (calendarPresent.after(calendarPast)) {
                            AppUtils.logDebug(
                                    tag,
                                    "Check Condition -> Time is over, let's disconnect vpn and destroy service."
                            )
                            disconnectVpn()
                        } else {
                            AppUtils.logDebug(tag, "Check Condition -> Have time to disconnect VPN")
                        }
                    } catch (ex: Exception) {
                        // An unreadable or missing connectTime is handled the same way as an
                        // elapsed one.
                        disconnectVpn()
                    }
                }
            })
        }
    }

    /**
     * If the disconnect sequence throws, the service is only stopped.
     */
    private fun disconnectVpn() {
        try {
            // On success, bindAndDisconnect stops the service itself from its delayed block.
            bindAndDisconnect(this)
        } catch (ex: Exception) {
            AppUtils.logDebug(tag, "onDestroy -> From catch block due to " + ex.toString())
            // Stopping the service makes the system run the teardown in onDestroy.
            stopSelf()
        }
    }

    private fun startServiceOreoCondition() {
        AppUtils.logDebug(tag, "startServiceOreoCondition")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val CHANNEL_ID = "auto_service"
            // The notification text names the selected server country from preferences, e.g. a
            // stored Germany yields "You are connected with Germany location server."; a missing
            // key leaves the name empty.
            val description = "You are connected with " + getSharedPreferences(
                    "OnlyVPN", MODE_PRIVATE
            ).getString("selectedServerCountryName", "") + " location server."
            // Silent IMPORTANCE_NONE channel used only for the foreground notification;
            // createNotificationChannel with an existing id does not fail, so this can run on
            // every start.
            val channel = NotificationChannel(
                    CHANNEL_ID, "Service for close vpn automatic.",
                    NotificationManager.IMPORTANCE_NONE
            )
            val notificationManager = getSystemService(
                    NOTIFICATION_SERVICE
            ) as NotificationManager
            notificationManager.createNotificationChannel(channel)
            val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            builder.setCategory(Notification.CATEGORY_SERVICE)
            builder.setSmallIcon(R.drawable.ic_notification_icon)
            builder.setContentTitle("Only VPN is connected")
            builder.setColor(getColor(R.color.colorNotification))
            builder.setContentText(description)
            builder.setPriority(NotificationCompat.PRIORITY_MIN)
            // Id 101 is the foreground notification removed in onDestroy; below Android O the
            // service stays a plain background service.
            startForeground(101, builder.build())
        }
    }

    fun notifySessionExpired() {
        val title = "Only VPN session expired"
        val description = "The session is expired, please open app and connect again."

        // Derives the channel id from the title, so "Only VPN session expired" becomes
        // "only_vpn_session_expired" and the title itself becomes the channel name. Both are also
        // stored in AutoServiceConstants.
        val standardNotification = title.replace(" ", "_")

        AutoServiceConstants.autoServiceKey =
                standardNotification.lowercase(Locale.getDefault())
        AutoServiceConstants.autoServiceValue = title

        val notificationManager = getSystemService(
                Context.NOTIFICATION_SERVICE
        ) as NotificationManager

        val sdk = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.O) {
            // High importance with lights and vibration, unlike the silent foreground channel.
            val importance =
                    NotificationManager.IMPORTANCE_HIGH

            val notificationChannel = NotificationChannel(
                    AutoServiceConstants.autoServiceKey,
                    AutoServiceConstants.autoServiceValue,
                    importance
            )

            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.vibrationPattern =
                    longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationManager.createNotificationChannel(
                    notificationChannel
            )
        }

        lateinit var builder: NotificationCompat.Builder
        // N_MR1 is the release just before O, so this branch matches the channel-creating branch
        // above and the builder always gets a channel id that already exists.
        if (sdk > Build.VERSION_CODES.N_MR1) {
            builder = NotificationCompat.Builder(
                    this,
                    AutoServiceConstants.autoServiceKey
            )
        } else {
            // Builds without a channel id on older platforms.
            builder = NotificationCompat.Builder(this)
        }
        builder.setCategory(NotificationCompat.CATEGORY_STATUS)
        builder.setAutoCancel(true)
        builder.setSmallIcon(R.drawable.ic_notification_icon)
        builder.setSound(
                RingtoneManager.getDefaultUri(
                        RingtoneManager.TYPE_NOTIFICATION
                )
        )
        builder.setColor(ContextCompat.getColor(this, R.color.colorNotification))
        builder.setPriority(NotificationCompat.PRIORITY_MIN)
        builder.setContentTitle(title)
        builder.setContentText(description)
        builder.setStyle(
                NotificationCompat.BigTextStyle().bigText(description)
        )

        // Tapping the notification opens MainActivity in a new task, clearing activities above an
        // existing instance.
        val notifyIntent =
                Intent(this, MainActivity::class.java)

        notifyIntent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        notifyIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
        )

        builder.setContentIntent(
                PendingIntent.getActivity(
                        this,
                        0,
                        notifyIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                )
        )


        val notification = builder.build()
        // Id 123 differs from the foreground id 101, so removing the foreground notification in
        // onDestroy leaves this one shown.
        notificationManager.notify(123, notification)
    }


    private fun bindAndDisconnect(context: Context) {
        // BIND_AUTO_CREATE creates OpenVPNService if it is not running; the connection result
        // arrives later through vpnConnection.
        context.bindService(
                Intent(
                        context, OpenVPNService::class.java
                ).setAction("de.blinkt.openvpn.START_SERVICE"), vpnConnection, Context.BIND_AUTO_CREATE
        )

        // Waits 1000 ms for the bind to connect before using vpnService; if it has not connected
        // by then, the vpnService step is skipped but the rest still runs.
        Handler().postDelayed({
            j.a.a.c.k_2.c(this)

            if (vpnService != null) {
                if (vpnService!!.q != null) vpnService!!.q!!.b(false)
            }

            try {
                context.unbindService(vpnConnection)
            } catch (ex: Exception) {
            }

            // The notification is shown and the service stopped even when vpnService was null.
            notifySessionExpired()
            stopSelf()
        }, 1000)
    }

    override fun onDestroy() {
        AppUtils.logDebug(tag, "onDestroy")
        super.onDestroy()

        // Cancelling stops further CheckTask runs once the service is destroyed.
        if (timer != null) {
            try {
                timer!!.cancel()
            } catch (ex: Exception) {
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Removes the id 101 notification along with the foreground state.
            stopForeground(STOP_FOREGROUND_REMOVE)
        }
    }

    /**
     * Runs when the app's task is removed from recents; the service reschedules its own start so
     * the time checks resume.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        AppUtils.logDebug(tag, "onTaskRemoved")
        val restartServiceIntent =
                Intent(applicationContext, this.javaClass)
        restartServiceIntent.setPackage(packageName)
        val restartServicePendingIntent = PendingIntent.getService(
                applicationContext,
                1,
                restartServiceIntent, PendingIntent.FLAG_ONE_SHOT
        )
        val alarmService = applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // ELAPSED_REALTIME fires one second later by elapsed time without waking the device; the
        // FLAG_ONE_SHOT intent starts this same service, so it reaches onStartCommand again.
        alarmService[AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000] =
                restartServicePendingIntent
        super.onTaskRemoved(rootIntent)
    }
}
