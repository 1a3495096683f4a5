package com.mivazo.frequentflyer.scenes.login

import android.app.Activity
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.raltevo.android.vhbuildertools.login.StringIds
import com.mivazo.frequentflyer.AppStart
import com.mivazo.frequentflyer.scenes.pin.PinActivity
import com.raltevo.android.vhbuildertools.auth.AuthPreferences
import com.raltevo.android.vhbuildertools.authentication.UserCredentials
import com.telmebex.loginmodule.VirginLoginActivity
import com.telmebex.loginmodule.common.AuthClientConfigs
import com.telmebex.loginmodule.transactional_mfa.TransactionalMFAActivity
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A started screen's compose nodes, found and driven through their semantics, as a user would. */
class ComposeScreen(private val activity: Activity) {

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(): List<SemanticsNode> = roots(activity.window.decorView)
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Waits (the sign-in calls run on their own threads) until a node matches, and returns it. */
    fun find(what: String, match: (SemanticsNode) -> Boolean): SemanticsNode {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            idle()
            nodes().firstOrNull(match)?.let { return it }
            Thread.sleep(20)
        }
        fail("No node $what on screen: " + nodes().flatMap { it.texts() })
        throw AssertionError()
    }

    fun withTag(tag: String) = find("tagged $tag") { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    fun withText(text: String) = find("with text $text") { node -> node.texts().any { it.contains(text) } }

    /** The node itself, or the nearest ancestor, that takes clicks. */
    fun click(node: SemanticsNode) {
        var target: SemanticsNode? = node
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    fun type(tag: String, text: String) {
        withTag(tag).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }
}

/**
 * The new sign-in flow (IS_CIAM_ENABLED on), from the app's start (VelocityApp and the stand-ins):
 * VFFLoginActivity shows the sign-in graph, whose form, MFA choice, passcode screen (with its cooldown)
 * and AuthFlowManager sign in at the sign-in stand-in; the step-up MFA screen hands its caller a token
 * or an error code.
 */
@RunWith(RobolectricTestRunner::class)
class NewFlowSignInTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val configs = AuthClientConfigs(clientId = "frequentflyer-app", baseUrl = "http://127.0.0.1:8090")

    /** The app started on the new flow's sign-in screen, as DeepLinkRouter.openLogin opens it. */
    private fun startSignIn(): ComposeScreen {
        AppStart.run(member = false, intent = VirginLoginActivity.putAuthClientConfigs(Intent(app, VFFLoginActivity::class.java), configs))
        return ComposeScreen(AppStart.activities.first { it is VFFLoginActivity })
    }

    /** Types the password and signs in with the keyboard's Done key. */
    private fun ComposeScreen.signInWith(password: String) {
        type("velocity_password_input_text", password)
        withTag("velocity_password_input_text").config[SemanticsActions.OnImeAction].action!!.invoke()
        idle()
    }

    /** The passcode the sign-in stand-in last sent the member, once the passcode screen shows. */
    private fun ComposeScreen.sentCode(): String {
        withTag("otp_input_box")
        return URL("http://127.0.0.1:8090/outbox?member=${AppStart.MEMBER}").readText()
    }

    private fun ComposeScreen.enterCode(code: String) {
        type("otp_input_box", code)
        click(withText(app.getString(StringIds.submit)))
    }

    /** Signs in with the right password and chooses the e-mail address for the passcode. */
    private fun passcodeScreen() = startSignIn().apply {
        type("velocity_number_input_text", AppStart.MEMBER)
        signInWith(AppStart.PASSWORD)
        click(withText(app.getString(StringIds.emailTitle)))
    }

    @Test
    fun aWrongPasswordShowsItsMessageAndTheRightOneReachesTheMfaChoice() {
        val screen = startSignIn()
        screen.type("velocity_number_input_text", AppStart.MEMBER)

        screen.signInWith("wrong")
        screen.withText("Your membership number or password is incorrect.")

        screen.signInWith(AppStart.PASSWORD)
        screen.withText(app.getString(StringIds.mfaSelectionTitle))
    }

    @Test
    fun aWrongPasscodeShowsItsMessageAndTheRightOneGoesOnToPinSetup() {
        val screen = passcodeScreen()
        // The passcode screen names the masked address the code went to.
        screen.withText(app.getString(StringIds.codeSentTo) + "a***@example.com")

        screen.enterCode(if (screen.sentCode() == "000000") "111111" else "000000")
        screen.withText(app.getString(StringIds.invalidOtpError))

        screen.enterCode(screen.sentCode())
        val started = mutableListOf<String?>()
        val deadline = System.currentTimeMillis() + 10_000
        while (PinActivity::class.java.name !in started && System.currentTimeMillis() < deadline) {
            screen.idle()
            shadowOf(app).nextStartedActivity?.let { started += it.component?.className }
            Thread.sleep(20)
        }
        assertTrue(started.toString(), PinActivity::class.java.name in started)
    }

    @Test
    fun aThirdWrongPasscodeStartsTheCooldown() {
        val screen = passcodeScreen()

        val wrong = if (screen.sentCode() == "000000") "111111" else "000000"
        repeat(3) {
            screen.enterCode(wrong)
            // A refused code empties the field.
            screen.find("an emptied passcode") {
                it.config.getOrNull(SemanticsProperties.TestTag) == "otp_input_box" &&
                    it.config.getOrNull(SemanticsProperties.EditableText)?.text.isNullOrEmpty()
            }
        }
        // The stand-in locks the step for five minutes: the countdown shows the minutes left.
        screen.withText("Try again in 4:")
    }

    /**
     * The signed-in member's app opens the step-up screen (no screen of the app opens it yet) with these stored
     * credentials. The flow's results reach only a screen that listens, so the sign-in stand-in answers once the
     * screen is up, as a real service answers after the first frame: its requests wait on it meanwhile.
     */
    private fun stepUp(main: Activity, password: String): TransactionalMFAActivity {
        AuthPreferences.saveUserCredentials(UserCredentials(AppStart.MEMBER, password))
        synchronized((System.getProperties()["appstart.standins"] as List<*>)[1]!!) {
            main.startActivity(TransactionalMFAActivity.createIntent(main, configs))
            AppStart.settle()
        }
        return AppStart.activities.last { it is TransactionalMFAActivity } as TransactionalMFAActivity
    }

    private fun ComposeScreen.waitForFinish(activity: Activity) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(AppStart.texts(activity.window.decorView).toString(), activity.isFinishing)
    }

    @Test
    fun stepUpMfaHandsItsCallerTheTokenOrTheErrorCode() {
        val main = AppStart.run(member = true).activity
        AuthPreferences.init(app)
        val refused = stepUp(main, "wrong")
        ComposeScreen(refused).waitForFinish(refused)
        assertEquals(RESULT_CANCELED, shadowOf(refused).resultCode)
        assertEquals("CREDENTIAL_VALIDATION_FAILED", shadowOf(refused).resultIntent.getStringExtra("extra_error_ping_code"))

        val accepted = stepUp(main, AppStart.PASSWORD)
        val screen = ComposeScreen(accepted)
        screen.click(screen.withText(app.getString(StringIds.smsTitle)))
        screen.enterCode(screen.sentCode())
        screen.waitForFinish(accepted)
        assertEquals(RESULT_OK, shadowOf(accepted).resultCode)
        assertTrue(!shadowOf(accepted).resultIntent.getStringExtra("extra_transactional_token").isNullOrEmpty())
    }
}
