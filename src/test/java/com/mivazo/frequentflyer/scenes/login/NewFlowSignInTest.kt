package com.mivazo.frequentflyer.scenes.login

import android.app.Activity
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
import com.mivazo.frequentflyer.stubs.SignInStandIn
import com.raltevo.android.vhbuildertools.login.StringIds
import com.telmebex.loginmodule.VirginLoginActivity
import com.telmebex.loginmodule.common.AuthClientConfigs
import java.time.Duration
import org.junit.After
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A started screen's compose nodes, found and driven through their semantics, as a user would. */
class Screen(private val activity: Activity) {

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
 * The sign-in module's activity as the app extends it, telling how a sign-in ended. (VFFLoginActivity
 * itself needs the app's Hilt component, which this host can't start yet.)
 */
class SignInHost : VirginLoginActivity() {
    var succeeded: Boolean? = null
    override fun onLoginSuccess(isFromOTPScreen: Boolean) {
        succeeded = isFromOTPScreen
    }
}

/**
 * The new sign-in flow (IS_CIAM_ENABLED on): the sign-in module's activity shows the sign-in graph,
 * whose form, view models and AuthFlowManager sign in against the sign-in stand-in's new-flow endpoints.
 */
@RunWith(RobolectricTestRunner::class)
class NewFlowSignInTest {

    private val signIn = SignInStandIn.start(0)
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val configs = AuthClientConfigs(clientId = "frequentflyer-app", baseUrl = signIn.baseUrl().trimEnd('/'))

    @After
    fun stop() = signIn.stop()

    private fun <T : Activity> start(type: Class<T>): T = Robolectric.buildActivity(
        type, VirginLoginActivity.putAuthClientConfigs(Intent(app, type), configs)
    ).setup().get()

    private fun Screen.signInWith(password: String) {
        type("velocity_password_input_text", password)
        click(withText(app.getString(StringIds.loginButton)))
    }

    @Test
    fun aWrongPasswordShowsItsMessageAndTheRightOneReachesTheMfaChoice() {
        val screen = Screen(start(SignInHost::class.java))
        screen.type("velocity_number_input_text", "2100000001")

        screen.signInWith("wrong")
        screen.withText("Your membership number or password is incorrect.")

        screen.signInWith("Velocity-01")
        screen.withText(app.getString(StringIds.mfaSelectionTitle))
    }
}
