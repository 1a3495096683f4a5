package com.raltevo.android.vhbuildertools.digitalcard

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.aztec.AztecReader
import com.google.zxing.common.HybridBinarizer
import com.mivazo.frequentflyer.common.model.DigitalCard
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.dispatch.ActivityObservableDispatcher
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler
import com.raltevo.android.vhbuildertools.featureflags.FeatureFlagSource
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.raltevo.android.vhbuildertools.preferences.SecurePreferences
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerProvider
import com.raltevo.android.vhbuildertools.security.KeystoreCipher
import java.io.File
import okhttp3.ResponseBody.Companion.toResponseBody
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sun.misc.Unsafe

@RunWith(RobolectricTestRunner::class)
class AztecBarcodeBitmapTest {

    /**
     * Creates a dynamic proxy for an interface and sends every call to answer. The default answer
     * is null, which makes the proxy throw for any method that returns a primitive.
     */
    private fun <T> answering(type: Class<T>, answer: (Method, Array<Any?>?) -> Any? = { _, _ -> null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> answer(method, args) })

    /** Collaborators that the card's path never calls, left unbuilt as a mocking library leaves them. */
    private fun <T> unused(type: Class<T>): T = if (type.isInterface) answering(type) else type.cast(
        Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.let { it.get(null) as Unsafe }
            .allocateInstance(type)
    )

    /** The digital card asks the repository for the member's card, then draws its barcode as an Aztec symbol. */
    @Test
    fun digitalCardShowsTheMemberBarcodeAsAnAztecSymbol() {
        // The card carries 1234567890 as its first and last arguments, and the test expects that
        // text back from the barcode.
        val card = DigitalCard("1234567890", "Ms", "Ada", "Lee", null, null, null, "2030-01-01", null, null, "1234567890")
        // Only fetchDigitalCard is answered with the card; every other method gets null.
        val ipaas = answering(IpaasRepository::class.java) { method, _ -> card.takeIf { method.name == "fetchDigitalCard" } }
        // single() fails if the repository has more than one constructor. Parameters are matched
        // by exact type, so only the IpaasRepository one gets the proxy.
        val repository = DashboardRepository::class.java.constructors.single().let { constructor ->
            constructor.newInstance(*constructor.parameterTypes.map { if (it == IpaasRepository::class.java) ipaas else unused(it) }.toTypedArray())
        } as DashboardRepository
        // Stays null until the presenter calls showBarcode; each call replaces it.
        var shown: Bitmap? = null
        val view = answering(DigitalCardView::class.java) { method, args -> if (method.name == "showBarcode") shown = args!![0] as Bitmap; null }
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Real SecurePreferences backed by a DataStore file in the app's files directory; the two
        // tests use different file names.
        val preferences = SecurePreferences(
            PreferenceDataStoreFactory.create { File(context.filesDir, "card.preferences_pb") }, Gson(), KeystoreCipher(context)
        )
        // setup() takes the activity through create, start and resume before the dispatcher wraps
        // it.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        DigitalCardPresenter(
            view, ActivityObservableDispatcher(activity), repository, unused(ResourceProvider::class.java),
            unused(AnalyticsTracker2::class.java), unused(ErrorHandler::class.java), preferences, SchedulerProvider(),
            unused(FeatureFlagSource::class.java)
        ).onCreate(Bundle())
        // Waits for showBarcode by idling the main looper and sleeping between tries: up to 200
        // tries of 20 ms, about 4 seconds.
        for (i in 0 until 200) {
            if (shown != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Fails here if showBarcode never arrived within the wait.
        val bitmap = shown!!
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // Converts the ARGB pixels to luminance and binarizes them for AztecReader, whose decode
        // throws if it finds no symbol.
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        assertEquals("1234567890", AztecReader().decode(image).text)
    }

    /** The member leaves the card while its fetch is pending; the fetch then fails: the left screen hears nothing of it. */
    @Test
    fun aFetchThatEndsAfterTheScreenIsLeftDoesNotReachIt() {
        // Keeps the fetch open until the screen is gone; a single countDown releases it.
        val answered = java.util.concurrent.CountDownLatch(1)
        val ipaas = answering(IpaasRepository::class.java) { method, _ ->
            if (method.name == "fetchDigitalCard") {
                // onCreate has to return without waiting on this latch, otherwise the test would
                // never reach the countDown.
                answered.await()
                // When released, the fetch fails as an HTTP 503 with an empty body.
                throw retrofit2.HttpException(retrofit2.Response.error<Any>(503, "".toResponseBody(null)))
            }
            null
        }
        val repository = DashboardRepository::class.java.constructors.single().let { constructor ->
            constructor.newInstance(*constructor.parameterTypes.map { if (it == IpaasRepository::class.java) ipaas else unused(it) }.toTypedArray())
        } as DashboardRepository
        // Names of the view methods the presenter calls, in order.
        val calls = mutableListOf<String>()
        val view = answering(DigitalCardView::class.java) { method, _ -> calls += method.name; null }
        val context = ApplicationProvider.getApplicationContext<Context>()
        val preferences = SecurePreferences(
            PreferenceDataStoreFactory.create { File(context.filesDir, "card-left.preferences_pb") }, Gson(), KeystoreCipher(context)
        )
        // The controller is kept so the screen can be taken through pause, stop and destroy later
        // on.
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        val presenter = DigitalCardPresenter(
            view, ActivityObservableDispatcher(screen.get()), repository, unused(ResourceProvider::class.java),
            unused(AnalyticsTracker2::class.java), unused(ErrorHandler::class.java), preferences, SchedulerProvider(),
            unused(FeatureFlagSource::class.java)
        )
        // Starts the fetch, which then blocks on the latch.
        presenter.onCreate(Bundle())
        screen.get().finish()
        // The presenter is destroyed while the fetch is still pending.
        presenter.onDestroy()
        screen.pause().stop().destroy()
        // Drops the calls made during creation and teardown, so only calls after the failure
        // count.
        calls.clear()
        // Releases the fetch, which now throws the 503.
        answered.countDown()
        // Idles the main looper 50 times, 20 ms apart, giving the failure about a second to be
        // delivered.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Neither a result nor an error reaches the view after onDestroy.
        assertEquals(emptyList<String>(), calls)
    }
}
