package com.evlevel.za.ui.views.home

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.evlevel.za.classes.AddQueryParams
import com.evlevel.za.classes.Data
import com.evlevel.za.classes.JsInterface
import com.evlevel.za.classes.KitKatSupport
import com.evlevel.za.classes.NetworkMonitorUtil
import com.evlevel.za.classes.SportsBookFun
import com.evlevel.za.databinding.FragmentHomeBinding
import com.evlevel.za.ui.views.activities.LaunchGame
import com.evlevel.za.ui.views.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The sportsbook web view of MainActivity. Every SportsBookListener call reaches the instance on
 * screen.
 */
class HomeFragment : Fragment() {
    /**
     * dataBind is valid only from onCreateView to onDestroyView. handleUrl reaches it only through
     * current, which onDestroyView clears.
     */
    private lateinit var dataBind: FragmentHomeBinding
    private var networkMonitor: NetworkMonitorUtil? = null
    internal var networkContainerFail: View? = null
    internal var hasError = false

    /**
     * These statics outlive any one fragment, so onDestroyView clears progressMain and current to
     * stop them holding a destroyed view.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        var progressMain: View? = null

        /**
         * Set to true by a native login, so the page takes over the new session.
         */
        val loggedIn = MutableLiveData<Boolean>()

        @SuppressLint("StaticFieldLeak")
        internal var current: HomeFragment? = null
    }

    /**
     * Implementers inherit this default, so any class implementing the interface forwards calls to
     * the fragment without code of its own.
     */
    interface SportsBookListener : LaunchGame {
        fun sportsBookListener(urlType: UrlType, urlRoute: String?) {
            // Calls also come from the JavaScript bridge thread, so the web view is driven on the
            // main thread. Nothing happens while no HomeFragment is on screen.
            current?.let { home ->
                home.activity?.runOnUiThread { home.handleUrl(urlType, urlRoute) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dataBind = FragmentHomeBinding.inflate(inflater, container, false)
        return dataBind.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the first load, so listener calls made while the page is loading already
        // reach this instance.
        current = this
        progressMain = dataBind.progressMain
        networkContainerFail = dataBind.homeNetwork.networkContainerFail

        val webView = dataBind.sportsBookView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // The page posts its messages to window.Android.postData; MainActivity receives them as
        // PostMessage.
        webView.addJavascriptInterface(
            JsInterface(requireActivity(), requireActivity(), webView.settings.userAgentString),
            "Android"
        )
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                progressMain?.visibility = View.VISIBLE
            }

            @Suppress("DEPRECATION")
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                // The banner stays up until Go Back retries the page.
                hasError = true
                networkContainerFail?.visibility = View.VISIBLE
            }
        }
        // The loader reappears at every page start, reload included. It hides once progress passes
        // 40: at 41 percent it goes, at exactly 40 it stays.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Hide the loader once the page is partly loaded
                if (newProgress > 40) progressMain?.visibility = View.GONE
            }
        }

        dataBind.homeNetwork.networkFailSubmit.setOnClickListener {
            // Without a network the click does nothing and the banner stays up.
            if (NetworkMonitorUtil(requireContext()).hasNetwork()) {
                dataBind.sportsBookView.reload()
                GlobalScope.launch(Dispatchers.Main) { hideNetworkContainerAfterDelay() }
            }
        }
        dataBind.homeNetwork.networkFailExit.setOnClickListener {
            // finishAffinity closes every activity of this task affinity, not just this one.
            requireActivity().finishAffinity()
        }

        // Kept in a field so onDestroyView can unregister it. The result callback moves to the
        // main thread before it touches any view.
        networkMonitor = NetworkMonitorUtil(requireContext()).apply {
            result = { isAvailable, _ ->
                GlobalScope.launch(Dispatchers.Main) { updateNetworkContainer(isAvailable) }
            }
            register()
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so it
        // never reaches a stale binding.
        Data.activeColor.observe(viewLifecycleOwner) {
            KitKatSupport().handleProgressTint(dataBind.progressMain)
        }

        // LiveData delivers its latest value when the view becomes active, so a login made while
        // the view was gone is still applied. A false or null value does nothing.
        loggedIn.observe(viewLifecycleOwner) {
            if (it == true) {
                // The page keeps the session in the Lemony cookie, which logout expires.
                CookieManager.getInstance().setCookie(Data.baseUrl(), "Lemony=${Data.loginVal}")
                dataBind.sportsBookView.reload()
            }
        }

        // A push opened from the tray starts on its own url instead of the home page.
        val startUrl = MainActivity.pushUrl
        // Cleared at once, so a recreated view opens the home page instead of reopening the same
        // push.
        MainActivity.pushUrl = null
        webView.loadUrl(
            AddQueryParams().addQueryParams(if (startUrl.isNullOrEmpty()) Data.baseUrl() else startUrl)
        )
    }

    /**
     * Must run on the main thread while the view exists. SportsBookListener ensures both before
     * calling.
     */
    internal fun handleUrl(urlType: UrlType, urlRoute: String?) {
        val webView = dataBind.sportsBookView
        when (urlType) {
            // Callers pass urls already run through AddQueryParams.
            UrlType.LoadUrl -> urlRoute?.let { webView.loadUrl(it) }
            // A null callback discards the script's result. A null urlRoute does nothing, for this
            // type and for LoadUrl alike.
            UrlType.AddScript -> urlRoute?.let { webView.evaluateJavascript(it, null) }
            UrlType.Reload -> webView.reload()
            // At the first page of the history, GoBack does nothing.
            UrlType.GoBack -> if (webView.canGoBack()) webView.goBack()
            // A null urlRoute reaches the page as the text null.
            UrlType.ChangeOdds -> webView.evaluateJavascript("homePage.changeOddsFormat('$urlRoute');", null)
            // Data.languageId already holds the new language, and AddQueryParams writes it into
            // the lang parameter.
            UrlType.ChangeLang -> webView.loadUrl(AddQueryParams().addQueryParams(webView.url ?: Data.baseUrl()))
            // LaunchChat ignores urlRoute and leaves the web view alone.
            UrlType.LaunchChat -> SportsBookFun().handleScript(SportsBookFun.ScriptToFire.CHAT)
        }
    }

    override fun onDestroyView() {
        // Unregistered first, so network changes stop updating a banner that is being destroyed.
        networkMonitor?.unregister()
        networkMonitor = null
        // Compared with === so that a newer fragment which already set current is not cleared.
        if (current === this) current = null
        progressMain = null
        networkContainerFail = null
        super.onDestroyView()
    }
}
