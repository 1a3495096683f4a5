/*
 * Each property here is a read-only extension getter that returns one of the binding's own views
 * under a name the trip cards use. Nothing is created or cached, and every read goes straight to
 * the binding's field.
 */
package com.raltevo.android.vhbuildertools.pinnedtrips

import com.raltevo.android.vhbuildertools.viewbinding.GuidelineFormBinding
import com.raltevo.android.vhbuildertools.viewbinding.ProfileHeaderBinding
import com.raltevo.android.vhbuildertools.viewbinding.SummaryRowBinding3
import com.raltevo.android.vhbuildertools.viewbinding.TransactionRowBinding

/*
 * The pinned trip cards' names for the views of the bindings they inflate, which hold them under
 * generic names: a trip card (transaction_row with its guideline_form progress block), the pin-more
 * card (summary_row3) and the unavailable trip card (profile_header).
 */
internal val TransactionRowBinding.cardOriginTextview get() = titleText
/**
 * Destination uses statusText.
 */
internal val TransactionRowBinding.cardDestinationTextview get() = statusText
internal val TransactionRowBinding.cardPointTotalTextview get() = pointsText
internal val TransactionRowBinding.cardPointTaxTextview get() = amountText
internal val TransactionRowBinding.cardPointNumberNeededTextview get() = currencyText
internal val TransactionRowBinding.cardPointNeededTextview get() = timeText
/**
 * The view-details text uses dateText, and its container below uses extraLayout.
 */
internal val TransactionRowBinding.cardViewDetailsTextview get() = dateText
internal val TransactionRowBinding.cardViewRedeemImageview get() = iconImage
internal val TransactionRowBinding.viewDetailsContainer get() = extraLayout

internal val GuidelineFormBinding.root get() = rootView
internal val GuidelineFormBinding.tripPointsProgressPercentageTv get() = captionText
internal val GuidelineFormBinding.tripPointsProgressV get() = firstSeparator
/**
 * The two guidelines cross over: progress uses endGuideline and remaining uses startGuideline.
 */
internal val GuidelineFormBinding.tripPointsProgressGuideline get() = endGuideline
internal val GuidelineFormBinding.tripPointsProgressRemainingGuideline get() = startGuideline
/**
 * The progress bar and its solid remaining part are the two separators, first and second.
 */
internal val GuidelineFormBinding.tripPointsProgressSolidRemaining get() = secondSeparator

internal val SummaryRowBinding3.pinMoreCardTitleTextview get() = titleText
internal val SummaryRowBinding3.pinMoreCardBodyTextview get() = subtitleText
internal val SummaryRowBinding3.pinMoreCardButtonTextview get() = valueText

/**
 * On the unavailable card the origin uses cityText and the destination uses nameText.
 */
internal val ProfileHeaderBinding.unavailableCardOriginTextview get() = cityText
internal val ProfileHeaderBinding.unavailableCardDestinationTextview get() = nameText
