/*
 * Runs Robolectric checks on the app's helpers: field validation, URL parameter building, full
 * URLs and cookie lookup, colour changes on drawables and views, and the custom loader's drawing.
 * Each check starts from a booted device, a FragmentActivity in GetContext and fixed values in
 * Data and BiometricLogin. restore then puts back the five values held in saved, so shared state
 * does not leak into later classes.
 */
package com.evlevel.za

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.webkit.CookieManager
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.evlevel.za.classes.AddQueryParams
import com.evlevel.za.classes.ChangeColour
import com.evlevel.za.classes.CustomLoader
import com.evlevel.za.classes.Data
import com.evlevel.za.classes.GetContext
import com.evlevel.za.classes.KitKatSupport
import com.evlevel.za.classes.ValidateFields
import com.evlevel.za.enums.PushType
import com.evlevel.za.host.Device
import com.evlevel.za.utils.BiometricLogin
import com.evlevel.za.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Read when the instance is built, before boot overwrites these values.
     */
    private val saved = listOf(Data.languageId, Data.fbId, BiometricLogin.advertId, Data.bannerTag, Data.queryString)

    @After
    fun restore() {
        Data.languageId = saved[0]; Data.fbId = saved[1]; BiometricLogin.advertId = saved[2]
        Data.bannerTag = saved[3]; Data.queryString = saved[4]
    }

    @Before
    fun boot() {
        Device.boot()
        // Built but not set up, since only a context is needed.
        GetContext.context = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).get()
        Data.pushServiceTypeEnabled = PushType.FIREBASE_MESSAGING_SERVICE
        Data.languageId = "en"
        Data.fbId = "fb1"
        BiometricLogin.advertId = "ad1"
        Data.bannerTag = ""
        Data.queryString = ""
        // A fresh colour holder: screens of earlier tests still observe the old one.
        Data.activeColor = MutableLiveData()
    }

    @Test
    fun fieldRules() {
        val v = ValidateFields()
        // Twelve digits pass; eleven digits, or a trailing letter, fail.
        assertEquals(listOf(true, false, false), listOf("278212345678", "27821234567", "27821234567a").map(v::isValidUserName))
        assertEquals(listOf(true, true, false, false, false, false),
            listOf("Secret123", "a_b-c!", "12345", "abcd", "a".repeat(26), "pass word").map(v::isValidPassword))
        // Twelve digits and one trailing letter pass; thirteen digits or two trailing letters
        // fail.
        assertEquals(listOf(true, false, false), listOf("900101500908A", "9001015009087", "900101500908AB").map(v::isValidIdNumber))
        // Nine digits starting with 8 pass; a leading 0 or 9, or only eight digits, fail.
        assertEquals(listOf(true, false, false, false), listOf("821234567", "021234567", "921234567", "82123456").map(v::isValidMobileNumber))
        // +27 and +1264 pass, while a code without a plus or with five digits fails.
        assertEquals(listOf(true, true, false, false), listOf("+27", "+1264", "27", "+12345").map(v::isValidDialingCode))
    }

    @Test
    fun queryParamsAreAddedOnceWithLanguageAndCaptures() {
        // The relative path gets the base URL, btag keeps its value, utm is emptied, and the app's
        // parameters follow in a fixed order ending in nogeoredirect=1.
        val url = AddQueryParams().addQueryParams("/sport?btag=P77&utm=organic")
        assertEquals("https://localhost:8085/sport?btag=P77&utm=&appType=datafree&IosRemoveElements=true&isIosApp=false" +
            "&googleAdId=ad1&fingerPrint=ad1&fbId=fb1&lang=en&nogeoredirect=1", url)
        // The first call records the btag and the whole query, question mark included, in Data.
        assertEquals("P77", Data.bannerTag)
        assertEquals("?" + url.substringAfter("?"), Data.queryString)
        // Again on its own result after a language change: only the language changes.
        Data.languageId = "AF"
        assertEquals(url.replace("lang=en", "lang=af"), AddQueryParams().addQueryParams(url))
        // The first captures stay; a lang in the middle keeps what follows it.
        assertEquals("https://localhost:8085/promo?lang=af&btag=P99&appType=datafree&googleAdId=ad1&fingerPrint=ad1&fbId=fb1&nogeoredirect=1",
            AddQueryParams().addQueryParams("https://localhost:8085/promo?lang=en&btag=P99", true))
        // bannerTag and queryString still hold the values from the first call.
        assertEquals("P77" to url.substringAfter("?"), Data.bannerTag to Data.queryString.drop(1))
        Data.pushServiceTypeEnabled = PushType.HMS_MESSAGING_SERVICE
        // With the other push service, the appType value changes.
        assertTrue(AddQueryParams().addQueryParams("/sport", true).startsWith("https://localhost:8085/sport?appType=datafree-huawei&googleAdId="))
    }

    @Test
    fun fullUrlAndCookie() {
        // A bare path is joined to the base URL, and http is raised to https.
        assertEquals("https://localhost:8085/sport", Utils.getFullUrl(app, "sport"))
        assertEquals("https://www.example.co.za/a", Utils.getFullUrl(app, "http://www.example.co.za/a"))
        assertEquals("https://www.example.co.za/a", Utils.getFullUrl(app, "https://www.example.co.za/a"))
        val site = "https://localhost:8085/"
        CookieManager.getInstance().setCookie(site, "session=abc==")
        CookieManager.getInstance().setCookie(site, "lang=en")
        CookieManager.getInstance().setCookie(site, "empty=")
        // Values keep any = inside them, and an empty or absent cookie both give an empty string.
        assertEquals(listOf("abc==", "en", "", ""), listOf("session", "lang", "empty", "missing").map { Utils.getCookie(site, it) })
        // Cookies set for another site are not found.
        assertEquals("", Utils.getCookie("https://www.example.org/", "session"))
    }

    /**
     * Draws onto a 40 by 40 bitmap: 20,20 reads the centre and 20,0 the top edge.
     */
    private fun pixel(drawable: android.graphics.drawable.Drawable, x: Int, y: Int): Int {
        val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, 40, 40)
        drawable.draw(Canvas(bitmap))
        return bitmap.getPixel(x, y)
    }

    @Test
    fun coloursFollowTheActiveColour() {
        val button = ContextCompat.getDrawable(app, R.drawable.bg_error_close)!!.mutate() as StateListDrawable
        // false recolours the fill, read at the centre; true recolours the stroke, read at the
        // edge; the string null falls back to green.
        ChangeColour().changeSolidOrStroke(button, "#FF0000", false)
        assertEquals(Color.RED, pixel(button, 20, 20))
        ChangeColour().changeSolidOrStroke(button, "#0000FF", true)
        assertEquals(Color.BLUE, pixel(button, 20, 0))
        ChangeColour().changeSolidOrStroke(button, "null", false)
        assertEquals(Color.parseColor("#439539"), pixel(button, 20, 20))

        Data.activeColor.value = "#123456"
        // The progress and background tints take the active colour, while the compound drawable
        // takes the colour passed in.
        val progress = ProgressBar(app).also { KitKatSupport().handleProgressTint(it) }
        val badge = View(app).also { KitKatSupport().handleBackgroundTint(it) }
        val label = AppCompatTextView(app).also { KitKatSupport().handleKitkatCompDrawable(it, "#654321") }
        assertEquals(listOf(0xFF123456.toInt(), 0xFF123456.toInt(), 0xFF654321.toInt()),
            listOf(progress.indeterminateTintList, badge.backgroundTintList, label.compoundDrawableTintList).map { it!!.defaultColor })
    }

    @Test
    fun loaderDrawsNineDotsTheFirstBouncing() {
        val loader = CustomLoader(app)
        // measure(0, 0) is UNSPECIFIED in both directions, so the loader reports its own size of
        // 180 by 18.
        loader.measure(0, 0)
        assertEquals(180 to 18, loader.measuredWidth to loader.measuredHeight)
        val bitmap = Bitmap.createBitmap(180, 18, Bitmap.Config.ARGB_8888)
        // With no active colour, the dots are drawn in the default green.
        Data.activeColor.value = null
        loader.draw(Canvas(bitmap))
        val green = Color.parseColor("#439539")
        // Centres at 10, 30, ... 170; the bouncing dot has radius 9, the others 5.
        assertEquals(listOf(green, green, 0, green, green),
            listOf(bitmap.getPixel(10, 9), bitmap.getPixel(17, 9), bitmap.getPixel(37, 9), bitmap.getPixel(30, 9), bitmap.getPixel(170, 9)))
        // A new active colour takes effect on the next draw without building a new loader.
        Data.activeColor.value = "#FF0000"
        loader.draw(Canvas(bitmap))
        assertEquals(Color.RED, bitmap.getPixel(170, 9))
    }
}
