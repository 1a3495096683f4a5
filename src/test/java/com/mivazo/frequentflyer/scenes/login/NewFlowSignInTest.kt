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
import com.raltevo.android.vhbuildertools.login.StringIds
import com.mivazo.frequentflyer.AppStart
import com.telmebex.loginmodule.VirginLoginActivity
import com.telmebex.loginmodule.common.AuthClientConfigs
import java.time.Duration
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
 * VFFLoginActivity shows the sign-in graph, whose form, view model and AuthFlowManager sign in at
 * the sign-in stand-in.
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

    @Test
    fun aWrongPasswordShowsItsMessageAndTheRightOneReachesTheMfaChoice() {
        val screen = startSignIn()
        screen.type("velocity_number_input_text", AppStart.MEMBER)

        screen.signInWith("wrong")
        screen.withText("Your membership number or password is incorrect.")

        screen.signInWith(AppStart.PASSWORD)
        screen.withText(app.getString(StringIds.mfaSelectionTitle))
    }
}
