/*
 * Renders several themed Compose components in one Column on a Robolectric ComponentActivity.
 * Instead of a compose test rule, it reads the semantics tree directly: it finds nodes by their
 * exact text, invokes their click actions, and checks the order of the callbacks, which record
 * into one list. Configuring the plain Application class means the app's own application class is
 * not created for this test.
 */
package com.raltevo.android.vhbuildertools.theme

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.raltevo.android.vhbuildertools.banner.Banner
import com.raltevo.android.vhbuildertools.bottomsheet.BottomSheetContent
import com.raltevo.android.vhbuildertools.buttons.MDKPrimaryButtonV2
import com.raltevo.android.vhbuildertools.buttons2.PrimaryButton
import com.raltevo.android.vhbuildertools.cards.BannerModel
import com.raltevo.android.vhbuildertools.components.ModalSheet
import com.raltevo.android.vhbuildertools.icons.BannerIcons
import com.raltevo.android.vhbuildertools.login2.ErrorColors
import com.raltevo.android.vhbuildertools.textfields.MdlUsernameTextfield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class)
class UiKitComposeTest {

    /**
     * Builds and sets up an activity and sets the content inside MaterialTheme. It then idles the
     * main looper so composition and layout finish, and walks the view tree for the Compose root.
     * The !! fails the test if no Compose root was found.
     */
    private fun render(content: @Composable () -> Unit): List<SemanticsNode> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MaterialTheme { content() } }
        shadowOf(Looper.getMainLooper()).idle()
        // Returns the view itself if it is a Compose root; otherwise it searches the children
        // depth-first in order and returns the first match. A leaf that is neither gives null.
        fun find(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // With merging on, a button's text and its click action sit on one node, which is what
        // withText and click rely on.
        return find(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    /**
     * single throws if no node or more than one node carries exactly this text, so each lookup
     * also asserts that the text is unique on screen.
     */
    private fun List<SemanticsNode>.withText(text: String) =
        single { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    private fun List<SemanticsNode>.click(text: String) {
        // Invokes the click action directly, with no touch input. Indexing throws if the node has
        // no OnClick, and !! fails if the action carries no lambda.
        withText(text).config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun themedComponentsShowTheirTextsAndAnswerClicks() {
        val clicks = mutableListOf<String>()
        val nodes = render {
            Column {
                PrimaryButton(
                    clickAction = { clicks += "button" },
                    icon = null,
                    text = "Continue",
                    backgroundColor = AppTheme.colors.buttonContainer(),
                    contentColor = AppTheme.colors.buttonContent(),
                )
                // The banner's action label is a string resource, so the test later finds it by
                // the text "OK" that it resolves to.
                Banner(BannerModel.WithAction(null, "Banner message", BannerIcons.error, android.R.string.ok, ErrorColors.INSTANCE) { clicks += "banner" })
                ModalSheet {
                    BottomSheetContent(
                        onCloseClick = { clicks += "close" },
                        onCtaButtonClicked = { clicks += "cta" },
                        imageRes = android.R.drawable.star_on,
                        title = "Sheet title",
                        body = "Sheet body",
                        ctaLabel = "Got it",
                    )
                }
                // Registers "v2" directly through onClick, so the last entry in the expected list
                // comes from this button.
                MDKPrimaryButtonV2(text = "Activate", onClick = { clicks += "v2" })
                MdlUsernameTextfield(title = "Member number", usernameValue = "1234567890", onValueChangeAction = {})
            }
        }

        // A positive height shows that the sheet's content was laid out inside ModalSheet, not
        // just composed. Because the body and banner lookups that follow go through single, they
        // fail the test if the text is missing.
        assertTrue(nodes.withText("Sheet title").boundsInRoot.height > 0f)
        nodes.withText("Sheet body")
        nodes.withText("Banner message")
        nodes.click("Continue")
        nodes.click("OK")
        nodes.click("Got it")
        nodes.click("Activate")
        // The order follows the click calls above. The close callback never appears because
        // nothing taps close.
        assertEquals(listOf("button", "banner", "cta", "v2"), clicks)
        // The text field's value is exposed as EditableText rather than Text, so withText cannot
        // find it and the field is matched on that property instead.
        nodes.single { node -> node.config.getOrNull(SemanticsProperties.EditableText)?.text == "1234567890" }
    }
}
