/*
 * Gives the pin trip detail screen readable names for views that its shared binding classes expose
 * under generic field names, through Kotlin extension properties with no backing state. Every
 * getter except tripDetail only returns an existing field of the binding it extends, so each read
 * yields the same view at no cost; tripDetail instead binds a TripFarePaneBinding to the label's
 * header pane root on each read. All of these properties are internal, so they are visible only
 * within this module.
 */
package com.mivazo.frequentflyer.scenes.pintripdetail

import com.raltevo.android.vhbuildertools.viewbinding.GuidelineFormBinding
import com.raltevo.android.vhbuildertools.viewbinding.LabelBinding
import com.raltevo.android.vhbuildertools.viewbinding.ProgressPanelBinding
import com.raltevo.android.vhbuildertools.viewbinding.ScrollDetailBinding
import com.raltevo.android.vhbuildertools.viewbinding.TripFarePaneBinding

/*
 * The pin trip detail screen's names for the views of its bindings (card_layout's scroll_detail
 * header with its guideline_form, label and progress_panel blocks), which hold them under generic
 * names. The label's header pane holds the trip's fare pane, as on the explore trip screen.
 */
internal val ScrollDetailBinding.root get() = scrollView
/**
 * Because these getters forward to binding fields, a renamed or removed field in a layout fails
 * here at compile time, and screen code that uses the readable names need not change.
 */
internal val ScrollDetailBinding.pinTripDetailContent get() = contentLayout
internal val ScrollDetailBinding.closeButton get() = iconImage
internal val ScrollDetailBinding.showCardButton get() = headerImage
internal val ScrollDetailBinding.tripPointsProgress get() = includedBlock
internal val ScrollDetailBinding.tripPointsTextView get() = labelText
internal val ScrollDetailBinding.pointsLabelTextView get() = subtitleText
internal val ScrollDetailBinding.pointsNeededTextView get() = priceText
internal val ScrollDetailBinding.originCityTextView get() = descriptionText
internal val ScrollDetailBinding.destinationCityTextView get() = statusText
internal val ScrollDetailBinding.viaStopsTextView get() = footerText

internal val GuidelineFormBinding.root get() = rootView
internal val GuidelineFormBinding.progressPercentageTextView get() = captionText
internal val GuidelineFormBinding.progressGuideline get() = startGuideline
internal val GuidelineFormBinding.progressEndGuideline get() = endGuideline
internal val GuidelineFormBinding.progressTrack get() = firstSeparator
internal val GuidelineFormBinding.tripPointsProgressSolidRemaining get() = secondSeparator

internal val LabelBinding.viewExploreTripDetailsDisclaimerTextView get() = labelText
/**
 * A new binding object is made on every read, so code that sets several fare fields can keep one
 * result in a local value instead of binding the header pane again for each view; the views found
 * are the same either way.
 */
internal val LabelBinding.tripDetail get() = TripFarePaneBinding.bind(headerPane.root)

internal val TripFarePaneBinding.tripDetailAirlineFeesTextView get() = taxesText
internal val TripFarePaneBinding.tripDetailOtherAirlineFeesTextView get() = partnerFeesText
internal val TripFarePaneBinding.tripDetailOtherAirlineFeesLabelTextView get() = partnerFeesLabel
internal val TripFarePaneBinding.tripDetailFareClassTextView get() = fareClassText
internal val TripFarePaneBinding.tripDetailFareTypeTextView get() = fareTypeText
internal val TripFarePaneBinding.tripDetailPassengersTextView get() = passengersText
internal val TripFarePaneBinding.tripDetailFromAirportTextView get() = fromAirportText
internal val TripFarePaneBinding.tripDetailFromAbvTextView get() = fromCodeText
internal val TripFarePaneBinding.tripDetailToAirportTextView get() = toAirportText
internal val TripFarePaneBinding.tripDetailToAbvTextView get() = toCodeText
internal val TripFarePaneBinding.tripDetailFareClassLabel get() = economyIcon
internal val TripFarePaneBinding.tripDetailFareClassBusinessLabel get() = businessIcon

internal val ProgressPanelBinding.root get() = rootView
internal val ProgressPanelBinding.exploreTripPointsBoosterTextView get() = labelText
internal val ProgressPanelBinding.exploreTripPointsBoosterRocketTextView get() = valueText
internal val ProgressPanelBinding.explorePinTripCtaTextView get() = unitText
internal val ProgressPanelBinding.explorePinTripSaleBadge get() = noteText
/**
 * The CTA button is the relative container itself rather than a child view, so a click listener
 * set through this name covers everything inside that container.
 */
internal val ProgressPanelBinding.explorePinTripCtaButton get() = relativeContainer
internal val ProgressPanelBinding.explorePinTripSaleBadgeLayout get() = linearContainer
internal val ProgressPanelBinding.explorePinTripCtaProgressBar get() = progressBar
