/*
 * Shows the member's digital card by implementing DigitalCardView: the presenter calls these
 * setters and the activity writes into its layout's views. The presenter is injected and returned
 * from providePresenter. onCreate sets the layout so the views exist before the setters look them
 * up. Each setter looks its view up by id as nullable and does nothing if the view is absent.
 */
package com.mivazo.frequentflyer.scenes.digitalcard

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.mivazo.frequentflyer.R
import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener
import com.raltevo.android.vhbuildertools.digitalcard.CardPresenter
import com.raltevo.android.vhbuildertools.digitalcard.DigitalCardView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The member's digital card: tier, name, member number, dates and the Aztec barcode, as
 * DigitalCardPresenter loads them when the screen is created.
 */
@AndroidEntryPoint
class DigitalCardActivity : Hilt_DigitalCardActivity(), DigitalCardView {

    /**
     * Must be injected before providePresenter is called, or reading it throws, because the
     * property is lateinit.
     */
    @Inject
    lateinit var presenter: CardPresenter

    override fun providePresenter(): ActivityLifecycleListener = presenter

    /**
     * The layout is set here, so setters called before this find no views and do nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_digital_card)
    }

    /**
     * The nullable type together with ?. at each call site turns a missing id into a no-op instead
     * of a crash.
     */
    private fun text(id: Int) = findViewById<TextView?>(id)

    private fun view(id: Int) = findViewById<View?>(id)

    override fun setLoading(isLoading: Boolean) {
        view(R.id.digitalCardLoading)?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Only shows the error view. Nothing here hides it again.
     */
    override fun showNetworkError() {
        view(R.id.digitalCardError)?.visibility = View.VISIBLE
    }

    /**
     * The status argument is written into the member number view.
     */
    override fun setHolderDetails(name: String, status: String) {
        text(R.id.digitalCardName)?.text = name
        text(R.id.digitalCardMemberNumber)?.text = status
    }

    /**
     * The barcode view is made square at size by size, in layout pixels. Assigning layoutParams
     * again makes the view lay itself out afresh.
     */
    override fun showBarcode(bitmap: Bitmap, size: Int) {
        findViewById<ImageView?>(R.id.digitalCardBarcode)?.apply {
            setImageBitmap(bitmap)
            layoutParams = layoutParams.apply {
                width = size
                height = size
            }
        }
    }

    /**
     * Only shows the badge. Nothing here hides it again.
     */
    override fun showVipBadge() {
        view(R.id.digitalCardVipBadge)?.visibility = View.VISIBLE
    }

    /**
     * setCardGradient writes the same container's background, so whichever is called last wins.
     */
    override fun setCardBackground(drawableId: Int) {
        view(R.id.digitalCardContainer)?.setBackgroundResource(drawableId)
    }

    override fun setCardGradient(gradientId: Int) {
        view(R.id.digitalCardContainer)?.setBackgroundResource(gradientId)
    }

    /**
     * qrColor is set as the barcode's background resource, and the other two ints are applied as
     * text appearance styles, to the tier text and to five detail text views.
     */
    override fun setCardStyle(qrColor: Int, tierTextColor: Int, detailTextColor: Int) {
        view(R.id.digitalCardBarcode)?.setBackgroundResource(qrColor)
        text(R.id.digitalCardTier)?.let { TextViewCompat.setTextAppearance(it, tierTextColor) }
        listOf(
            R.id.digitalCardName, R.id.digitalCardMemberNumber, R.id.digitalCardExpiry,
            R.id.digitalCardReviewDate, R.id.digitalCardSecondaryDate,
        ).forEach { id -> text(id)?.let { TextViewCompat.setTextAppearance(it, detailTextColor) } }
    }

    /**
     * A text colour set here overrides the one from setCardStyle's appearance. A later
     * setCardStyle can change it again if its style sets a colour.
     */
    override fun setBrandColor(colorId: Int) {
        text(R.id.digitalCardTier)?.setTextColor(getColor(colorId))
    }

    /**
     * setTierLabel writes the expiry view too, through the same format string, so the last call
     * decides the text.
     */
    override fun showExpiry(date: String) {
        text(R.id.digitalCardExpiry)?.text = getString(R.string.digital_card_expiry, date)
    }

    override fun setSecondaryDate(date: String) {
        text(R.id.digitalCardSecondaryDate)?.text = date
    }

    override fun setReviewDate(date: String) {
        text(R.id.digitalCardReviewDate)?.text = getString(R.string.digital_card_review_date, date)
    }

    /**
     * Sets the tier name and also replaces the expiry line with displayDate.
     */
    override fun setTierLabel(displayDate: String, tierName: String) {
        text(R.id.digitalCardTier)?.text = tierName
        text(R.id.digitalCardExpiry)?.text = getString(R.string.digital_card_expiry, displayDate)
    }

    companion object LAUNCHER {

        fun start(previousActivity: Activity) {
            previousActivity.startActivity(Intent(previousActivity, DigitalCardActivity::class.java))
        }

        /**
         * Same as start.
         */
        fun launch(previousActivity: Activity) = start(previousActivity)
    }
}
