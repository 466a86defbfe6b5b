/*
 * Shows a WebView that loads the URL from the intent extra "dataFreeUrl", rewritten by
 * AddQueryParams, and decides where each link goes. Links containing "zero.portal.example" are
 * reloaded in place with query parameters, and listed hosts and mail, phone and SMS links are
 * handed to other apps. A link containing Data.baseUrl() clears the data-free preference and
 * restarts SplashActivity. onStart gets location access, onPageFinished copies the coordinates
 * into the page, and load errors show a retry panel that reuses the shared oldUrl.
 */
package com.evlevel.za.ui.views.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil

import com.evlevel.za.R
import com.evlevel.za.classes.AddQueryParams
import com.evlevel.za.classes.Data
import com.evlevel.za.classes.LocationServices
import com.evlevel.za.classes.NetworkMonitorUtil
import com.evlevel.za.classes.Popups
import com.evlevel.za.databinding.ActivityDatafreeBinding
import com.evlevel.za.objects.Preferences
import com.evlevel.za.objects.Preferences.setOnNewDataFree
import com.evlevel.za.utils.Utils

import java.net.URLDecoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Suppress("UNUSED_EXPRESSION")
class DataFreeView: AppCompatActivity() {
    lateinit var dataBind: ActivityDatafreeBinding
    private var dataFreePrefs: SharedPreferences? = null

    companion object{
        /**
         * Lives in the companion, so every instance shares it and it outlasts a recreated
         * activity. onReceivedError sets it, and the retry button reads it, falling back to the
         * WebView's originalUrl when it is null or empty.
         */
        var oldUrl: String? = null
    }

    override fun onStart() {
        super.onStart()
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        // Request code 2121 must match the check in onRequestPermissionsResult. A grant there
        // calls the getLocation overload that also takes the WebView.
        if(!Utils.hasPermissions(this@DataFreeView, *permissions) ){
            ActivityCompat.requestPermissions(this@DataFreeView, permissions, 2121)
        }else{
            LocationServices().getLocation(this@DataFreeView)
        }
    }

    override fun onStop() {
        // onStart asks for the location again
        LocationServices().removeLocation(this)
        super.onStop()
    }

    @SuppressLint("SetJavaScriptEnabled", "CommitPrefEdits")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBind = DataBindingUtil.setContentView(this, R.layout.activity_datafree)

        // The flag is set to true each time this screen is created. It is set back to false only
        // when navigation reaches Data.baseUrl(), just before SplashActivity is started.
        dataFreePrefs = Preferences.customPreference(this, Preferences.ON_BW_ZERO)
        dataFreePrefs?.setOnNewDataFree(true)
        val dataFreeUrl = intent.getStringExtra("dataFreeUrl")
        val webSettings = dataBind.dataFreeView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        // File access is on, but pages loaded from file URLs cannot read other file URLs or other
        // origins.
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.allowFileAccess = true
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.setGeolocationEnabled(true)
        webSettings.loadsImagesAutomatically = true
        webSettings.setAppCacheEnabled(false)
        // setMixedContentMode exists only from API 21, so older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        }
        webSettings.setUserAgentString(webSettings.userAgentString)
        dataBind.dataFreeView.webChromeClient = object : WebChromeClient(){
            // Geolocation prompts from the page are ignored
            override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
            }

            @Suppress("SameParameterValue")
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                //Hide loader once the page is partly loaded
                if(newProgress > 40){
                    dataBind.dataFreeLoader.mainLoader.visibility = View.GONE
                }
            }
        }
        dataBind.dataFreeView.webViewClient = object: WebViewClient() {

            //Pass the device location to the page through session storage
            @SuppressLint("DefaultLocale")
            override fun onPageFinished(view: WebView?, url: String?) {
                // Runs only after LocationServices has a non-empty latitude and on API 19 or
                // higher, where evaluateJavascript exists. Both coordinates are written as quoted
                // strings into the object stored under the "location" key.
                if (LocationServices.latitude.isNotEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    dataBind.dataFreeView.evaluateJavascript(
                        "var langObject = {" +
                                " 'longitude': '${LocationServices.longitude}'," +
                                " 'latitude': '${LocationServices.latitude}' " +
                                "};" +
                                "\nsessionStorage.setItem('location', JSON.stringify(langObject));" +
                                "\nvar retrievedObject = sessionStorage.getItem('location');" +
                                "\nconsole.log('retrievedObject: ', JSON.stringify(retrievedObject));",
                        null
                    )
                }
            }

            @SuppressLint("SetTextI18n")
            @Suppress("DEPRECATION")
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                // The failing URL is recorded for every error, including descriptions that the
                // when below ignores.
                oldUrl = failingUrl
                // Matching is on the description text. Any other description leaves the fail panel
                // hidden and sets no button listeners.
                when (description) {
                    "net::ERR_NAME_NOT_RESOLVED",
                    "net::ERR_CONNECTION_ABORTED",
                    "net::ERR_TIMED_OUT",
                    "net::ERR_INTERNET_DISCONNECTED",
                    "net::ERR_HTTP_RESPONSE_CODE_FAILURE" -> {
                        // The visibility change is posted to the main dispatcher. The text and
                        // listeners below are set right away on the callback thread.
                        GlobalScope.launch(Dispatchers.Main){
                            dataBind.dataFreeNetwork.networkContainerFail.visibility = View.VISIBLE
                        }
                        dataBind.dataFreeNetwork.networkFailSubmit.text = "Go Back"
                        // When the device has a network, a tap reloads oldUrl through
                        // AddQueryParams and hides the panel 2000 ms later. Without a network the
                        // tap does nothing and the panel stays visible.
                        dataBind.dataFreeNetwork.networkFailSubmit.setOnClickListener {
                            dataBind.dataFreeNetwork.networkFailSubmit.visibility = View.VISIBLE
                            if (NetworkMonitorUtil(this@DataFreeView).hasNetwork()) {
                                oldUrl = if (oldUrl.isNullOrEmpty()) "${dataBind.dataFreeView.originalUrl}" else oldUrl
                                dataBind.dataFreeView.loadUrl(AddQueryParams().addQueryParams("$oldUrl", true))
                                GlobalScope.launch(Dispatchers.Main) {
                                    delay(2000)
                                    dataBind.dataFreeNetwork.networkContainerFail.visibility = View.GONE
                                }
                            }
                        }
                        dataBind.dataFreeNetwork.networkFailExit.setOnClickListener {
                            // finishAffinity closes this activity and every activity below it in
                            // the same task.
                            this@DataFreeView.finishAffinity()
                        }
                    }
                }
            }
            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // This is the string overload used by older WebView versions; the request overload
                // below applies the same rules. The checks run in a fixed order: portal host
                // first, then external apps, then the base URL. Returning true stops the WebView
                // from loading the URL itself.
                return if (url.toString().contains("zero.portal.example")) {
                    dataBind.dataFreeView.loadUrl(AddQueryParams().addQueryParams("$url", true))
                    true
                } else {
                    if(overrideUrls("$url")){
                        true
                    }else{
                        // The match is a case-insensitive substring check. The method still
                        // returns false after finish(), so the WebView may start the load while
                        // the activity closes.
                        if("$url".contains(Data.baseUrl(), true)){
                            dataFreePrefs?.setOnNewDataFree(false)
                            startActivity(Intent(this@DataFreeView, SplashActivity::class.java))
                            finish()
                        }
                        false
                    }
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // If request is null, the URL becomes the text "null". That text matches no host
                // in overrideUrls and no scheme check there.
                return if (request?.url.toString().contains("zero.portal.example")) {
                    dataBind.dataFreeView.loadUrl(AddQueryParams().addQueryParams("${request?.url}", true))
                    true
                } else {
                    if(overrideUrls(request?.url.toString())){
                        true
                    }else{
                        if("${request?.url}".contains(Data.baseUrl(), true)){
                            dataFreePrefs?.setOnNewDataFree(false)
                            startActivity(Intent(this@DataFreeView, SplashActivity::class.java))
                            finish()
                        }
                        false
                    }
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                dataBind.dataFreeLoader.mainLoader.visibility = View.VISIBLE
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Pages with certificate errors are not loaded
                handler!!.cancel()
            }
        }

        // A missing extra is turned into the text "null" before it goes to AddQueryParams.
        dataBind.dataFreeView.loadUrl(AddQueryParams().addQueryParams("$dataFreeUrl", true))
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only one permission is requested under code 2121, so grantResults[0] is its result. The
        // emptiness check covers an interrupted request, which returns an empty array.
        if (requestCode == 2121) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LocationServices().getLocation(this, dataBind.dataFreeView)
            } else {
                Log.i("LocationResult", "Permission has been denied by user")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBackPressed() {
        // Back steps through the WebView history. On the first page it shows the exit popup
        // instead of closing the activity directly.
        when(dataBind.dataFreeView.canGoBack()){
            true -> {
                dataBind.dataFreeView.goBack()
            }
            else -> {
                Popups(this).displayError(getString(R.string.exit_ralnerel), getString(R.string.exit_ralnerel_message), true)
            }
        }
    }


    // Opens known external links outside the WebView; true if the URL was handled here
    private fun overrideUrls(url: String): Boolean{
        return when (Uri.parse(url).getHost()) {
            "facebook.com", "www.responsiblegambling.co.za", "www.affiliates-two.example", "download.vendor.example",
            "www.srij.turismodeportugal.pt", "www.wcgrb.co.za", "www.ngb.org.za", "www.facebook.com", "www.instagram.com", "sacoronavirus.co.za",
            "twitter.com", "instagram.com", "www.affiliates.example", "wa.me" -> {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (ignored: Exception) { }
                true
            }
            "api.whatsapp.com", "whatsapp.com" -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_TEXT, URLDecoder.decode(url.substringAfter("text="), "utf-8"))
                try {
                    startActivity(intent)
                }catch (e: Exception){
                    startActivity(Intent(Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                }
                true
            }
            else ->  if (url.contains("mailto:") || url.contains("tel:") || url.contains("callto:") || url.contains("sms:")) {
                // As above, a failed launch (no app for the scheme) is ignored.
                try {
                    startActivity(Intent(Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                } catch (ignored: Exception) { }
                true
            } else {
                false
            }
        }
    }
}
