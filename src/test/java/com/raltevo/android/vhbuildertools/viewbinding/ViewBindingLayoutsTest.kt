/*
 * Checks that every view-binding class named in sources.list can be built and that every public
 * instance field on the result is set. Names are read from the list, loaded by reflection and
 * passed to inflate, which uses the binding's own static inflate overloads when it has any, and
 * otherwise inflates the layout named in includedLayouts and calls bind. Faults are collected
 * instead of thrown, so one run reports every broken binding, and the single final assertion
 * prints them one per line.
 */
package com.raltevo.android.vhbuildertools.viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.mivazo.frequentflyer.R
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric provides the resources and application context that layout inflation needs on the
 * JVM.
 */
@RunWith(RobolectricTestRunner::class)
class ViewBindingLayoutsTest {

    /** The layout that each binding without its own inflate is bound to (an included layout). */
    private val includedLayouts = mapOf(
        "ActionListBinding" to "action_list",
        "AddressFormBinding" to "address_form",
        "AnimatedRowBinding" to "animated_row",
        "AnimatedStatusBinding" to "animated_status",
        "BottomBarBinding" to "bottom_bar",
        "ButtonBinding" to "explore_trip_button",
        "ButtonRecyclerBinding" to "button_recycler",
        "CardDetailsBinding" to "card_details",
        "CardHeaderBinding" to "card_header",
        "CardImageBinding" to "card_image",
        "CardSummaryBinding" to "card_summary",
        "CardViewBinding" to "card_view",
        "ConstraintCardBinding" to "constraint_card",
        "ConstraintInfoBinding" to "constraint_info",
        "DetailCardBinding" to "detail_card",
        "EditAccountAddressBinding" to "edit_account_address",
        "EditAccountPostalBinding" to "edit_account_postal",
        "EmptyStateBinding" to "empty_state",
        "ExploreTripBinding" to "explore_trip",
        "FlightTimelineBinding" to "flight_timeline",
        "FooterIncludeBinding" to "footer_include",
        "FormFieldsBinding" to "form_fields",
        "GuidelineFormBinding" to "guideline_form",
        "GuidelineTextBinding" to "guideline_text",
        "HeaderBinding" to "header_pane",
        "HeaderRowBinding" to "header_row",
        "IconLabelBinding" to "icon_label",
        "IconTextBinding" to "icon_text",
        "ImageRowBinding" to "image_row",
        "ImageTextBinding2" to "image_text2",
        "ImageTextsBinding" to "image_texts",
        "LabelBinding" to "label",
        "LinearIncludeBinding" to "include_linear_include",
        "LinearListBinding" to "linear_list",
        "ListContainerBinding" to "list_container",
        "OfferDetailsBinding" to "offer_details",
        "PairViewBinding" to "pair_view",
        "PhotoCardBinding" to "photo_card",
        "PinButtonBinding" to "explore_trip_button",
        "PostalAddressBinding" to "postal_address",
        "ProfileCardBinding2" to "profile_card2",
        "ProgressBarBinding" to "progress_bar",
        "ProgressPanelBinding" to "progress_panel",
        "ProgressSummaryBinding" to "progress_summary",
        "RecyclerListBinding" to "include_recycler_list",
        "RecyclerListBinding2" to "recycler_list2",
        "RecyclerTextBinding" to "recycler_text",
        "RelativeContainerBinding" to "relative_container",
        "RelativeInfoBinding" to "relative_info",
        "RelativeTextBinding" to "relative_text",
        "RelativeTitleBinding" to "relative_title",
        "RootOnlyBinding" to "root_only",
        "RoundedImageBinding" to "rounded_image",
        "ScrollContentBinding" to "scroll_content",
        "ScrollDetailBinding" to "scroll_detail",
        "ScrollHeaderBinding" to "text_item",
        "SingleTextBinding" to "include_single_text",
        "SummaryRowBinding2" to "summary_row2",
        "SummarySectionBinding" to "summary_section",
        "TextRowBinding" to "text_row",
        "TitledImageBinding" to "titled_image",
        "ToolbarOnlyBinding" to "toolbar_only",
        "TripDetailsBinding" to "trip_details",
        "TripFarePaneBinding" to "trip_fare_pane",
        "TripPinBinding" to "trip_pin"
    )

    /** Bindings whose layout holds a view class of another part that is not built yet. */
    private val waitingOnViews = setOf(
        "TabPagerBinding2" // BubbleTabLayout (scenes/offers)
    )

    @Test
    fun everyBuiltBindingInflatesItsLayoutAndFindsEveryView() {
        // Wrapping the application context in the app theme lets attributes that layouts take from
        // the theme resolve during inflation.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_FrequentFlyer)
        val inflater = LayoutInflater.from(context)
        // Looks in the working directory and then in its parent, so the test runs from either
        // level; first() throws NoSuchElementException when neither file exists.
        val sources = listOf("sources.list", "../sources.list").map(::File).first { it.exists() }
        // Only paths under the viewbinding package are kept. For example,
        // "com/raltevo/android/vhbuildertools/viewbinding/HeaderBinding.kt" becomes
        // "HeaderBinding", which is loaded from this test's own package. Names in waitingOnViews
        // are dropped before loading.
        val bindings = sources.readLines().map { it.trim() }
            .filter { it.startsWith("com/raltevo/android/vhbuildertools/viewbinding/") }
            .map { it.substringAfterLast('/').substringBefore('.') }
            .filter { it !in waitingOnViews }
            .map { Class.forName(javaClass.packageName + "." + it) }
        // Stops a list that yields few or no bindings from letting the loop below pass with
        // nothing checked.
        assertTrue(bindings.size > 50)
        val faults = mutableListOf<String>()
        for (binding in bindings) {
            val result = try {
                inflate(binding, inflater, context)
            } catch (e: Throwable) {
                // Method.invoke wraps an exception thrown by the invoked method, so the cause is
                // reported when present; with no binding object there is nothing to inspect, hence
                // the continue.
                faults += binding.simpleName + ": " + (e.cause ?: e)
                continue
            }
            // Class.fields returns public fields only, and each non-static one is read from the
            // new binding; a null field is recorded as that binding's fault.
            binding.fields.filter { !Modifier.isStatic(it.modifiers) && it.get(result) == null }
                .forEach { faults += binding.simpleName + "." + it.name + " is null" }
        }
        // The message lists each fault on its own line and is shown only when the list is not
        // empty.
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }

    /**
     * Tries the static inflate forms in a fixed order (three, one, then two parameters) and
     * returns the first binding built.
     */
    private fun inflate(binding: Class<*>, inflater: LayoutInflater, context: android.content.Context): Any {
        val methods = binding.methods.filter { it.name == "inflate" && Modifier.isStatic(it.modifiers) }
        // A null parent with attach set to false inflates the view without adding it to anything.
        methods.firstOrNull { it.parameterTypes.size == 3 }?.let { return it.invoke(null, inflater, null, false)!! }
        methods.firstOrNull { it.parameterTypes.size == 1 }?.let { return it.invoke(null, inflater)!! }
        // Each call gets a new, empty FrameLayout as parent, so no two bindings share one.
        methods.firstOrNull { it.parameterTypes.size == 2 }?.let { return it.invoke(null, inflater, FrameLayout(context))!! }
        // A binding without a static inflate must be listed in includedLayouts. getValue throws
        // NoSuchElementException for a missing name, and the caller records it as that binding's
        // fault.
        val layout = context.resources.getIdentifier(includedLayouts.getValue(binding.simpleName), "layout", context.packageName)
        // Passing a FrameLayout as root without attaching gives the inflated root FrameLayout
        // layout params before bind looks up its views.
        val view: View = inflater.inflate(layout, FrameLayout(context) as ViewGroup, false)
        return binding.getMethod("bind", View::class.java).invoke(null, view)!!
    }
}
