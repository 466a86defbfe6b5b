// Stands in for the company's update AAR (co.za.ralnerel.android_ralnerel_update, not served by any
// registry): a plain version checker that asks the backend at the backend.url setting for the
// latest version of the app and tells the user when it is newer than the installed one.
package co.za.ralnerel.android_ralnerel_update.classes

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

class UpdateToLatest {

    interface AppVersionCheckerListenerInterface {
        fun onNoUpdate()
    }

    /**
     * Fetches {"versionCode", "versionName"} from api/v1/AppVersion/{regionCode}/{android|huawei}
     * off the main thread. On the main thread it calls listener.onNoUpdate() when the installed
     * version is not older or the check fails, and shows an update dialog otherwise.
     */
    fun checkLatestVersion(
        activity: Activity,
        regionCode: String,
        listener: AppVersionCheckerListenerInterface,
        analytics: FirebaseAnalytics?,
        isHuawei: Boolean
    ) {
        val url = System.getProperty("backend.url", "http://127.0.0.1:8085/") + "api/v1/AppVersion/" +
                regionCode + "/" + if (isHuawei) "huawei" else "android"
        val mainHandler = Handler(Looper.getMainLooper())
        Thread {
            // (versionCode, versionName) of the latest version, or null when the check failed.
            val latest: Pair<Long, String>? = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                try {
                    val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
                    Pair(json.getLong("versionCode"), json.getString("versionName"))
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                null
            }
            mainHandler.post {
                val installedVersion = activity.packageManager.getPackageInfo(activity.packageName, 0).longVersionCode
                if (latest == null || latest.first <= installedVersion) {
                    listener.onNoUpdate()
                } else {
                    val versionName = latest.second
                    analytics?.logEvent("update_available", Bundle().apply { putString("version_name", versionName) })
                    AlertDialog.Builder(activity)
                        .setTitle("Update available")
                        .setMessage("Version $versionName is available. Please update the app.")
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                }
            }
        }.start()
    }
}
