/*
 * Shows a title chosen by campaign type and an optional CTA button, both read from intent extras.
 * Every way out goes through close(). close() sets the result code to the request code that
 * launch(fragment, ...) stored, or to RESULT_CANCELED when none was stored, and then finishes. The
 * CTA first starts either the transaction history or the offer details screen and then closes this
 * screen. start and launch(activity, ...) store no request code and do not start for a result.
 */
package com.mivazo.frequentflyer.scenes.campaign

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.raltevo.android.vhbuildertools.appwiring.R
import com.mivazo.frequentflyer.common.model.CampaignCtaType
import com.mivazo.frequentflyer.common.model.CampaignType
import com.mivazo.frequentflyer.scenes.offers.offerdetails.OfferDetailsActivity
import com.mivazo.frequentflyer.scenes.transactionhistory.TransactionHistoryActivity

/**
 * Shows the campaign of the given type. Leaving it sets the request code as the result code, which
 * is what a caller that launched it for a result checks for; the CTA, when one was given, opens the
 * activity statement or the activated offer.
 */
class CampaignSplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_campaign_splash)
        // A missing extra, or one that is not a CampaignType, falls back to NONE, which has its
        // own title string.
        val campaignType = intent.getSerializableExtra(EXTRA_CAMPAIGN_TYPE) as? CampaignType ?: CampaignType.NONE
        // A missing CTA type leaves this null, and the button is hidden.
        val ctaType = intent.getSerializableExtra(EXTRA_CTA_TYPE) as? CampaignCtaType
        val promoCode = intent.getStringExtra(EXTRA_PROMO_CODE)

        // The when covers all four CampaignType values, so every type gets a title.
        findViewById<TextView>(R.id.campaignSplashTitleText).setText(
            when (campaignType) {
                CampaignType.TYPE_PREFULFILMENT -> R.string.campaign_splash_prefulfilment
                CampaignType.TYPE_POSTFULFILMENT -> R.string.campaign_splash_postfulfilment
                CampaignType.TYPE_ACTIVATED -> R.string.campaign_splash_activated
                CampaignType.NONE -> R.string.campaign_splash_none
            },
        )
        findViewById<Button>(R.id.campaignSplashCtaButton).apply {
            visibility = if (ctaType == null) View.GONE else View.VISIBLE
            setOnClickListener {
                when (ctaType) {
                    CampaignCtaType.TYPE_ACTIVITY_STATEMENT -> TransactionHistoryActivity.start(this@CampaignSplashActivity)
                    CampaignCtaType.TYPE_ACTIVATED_OFFER_DETAIL ->
                        OfferDetailsActivity.start(this@CampaignSplashActivity, promoCode.orEmpty(), null)
                    // The null branch keeps the when exhaustive. The button is hidden when the CTA
                    // type is null.
                    null -> Unit
                }
                // Closing after starting the next screen sets this screen's result and removes it
                // from the back stack.
                close()
            }
        }
        findViewById<Button>(R.id.campaignSplashCloseButton).setOnClickListener { close() }
    }

    /**
     * Back also goes through close(), so leaving by back gives the same result code as the close
     * button.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        close()
    }

    private fun close() {
        // For example, launch(fragment, type, 42, ...) makes the result code 42. Without a stored
        // request code the default RESULT_CANCELED is used.
        setResult(intent.getIntExtra(EXTRA_REQUEST_CODE, RESULT_CANCELED))
        finish()
    }

    companion object LAUNCHER {
        private const val EXTRA_CAMPAIGN_TYPE = "campaignType"
        private const val EXTRA_REQUEST_CODE = "requestCode"
        private const val EXTRA_CTA_TYPE = "ctaType"
        private const val EXTRA_PROMO_CODE = "promoCode"

        /**
         * No request code is stored, so close() falls back to RESULT_CANCELED, and no caller
         * receives it.
         */
        fun start(activity: Activity, campaignType: CampaignType) {
            activity.startActivity(Intent(activity, CampaignSplashActivity::class.java).putExtra(EXTRA_CAMPAIGN_TYPE, campaignType))
        }

        fun launch(activity: Activity, campaignType: CampaignType) = start(activity, campaignType)

        /**
         * Started with fragment.startActivityForResult, so the fragment's onActivityResult gets
         * back requestCode both as the request code and as the result code.
         */
        fun launch(
            fragment: Fragment,
            campaignType: CampaignType,
            requestCode: Int,
            ctaType: CampaignCtaType?,
            promoCode: String?,
        ) {
            val intent = Intent(fragment.requireContext(), CampaignSplashActivity::class.java)
                .putExtra(EXTRA_CAMPAIGN_TYPE, campaignType)
                .putExtra(EXTRA_REQUEST_CODE, requestCode)
                .putExtra(EXTRA_CTA_TYPE, ctaType)
                .putExtra(EXTRA_PROMO_CODE, promoCode)
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
