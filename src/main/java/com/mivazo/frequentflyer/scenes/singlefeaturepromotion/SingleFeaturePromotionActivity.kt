/*
 * Shows one feature promotion screen, picking the fragment from a screen type and a promotion
 * object that are both read from the launching intent's extras. start and startForResult write
 * those two extras under the same keys the activity reads back. onCreate adds the chosen fragment
 * only on a fresh launch and then tints the status bar. showInitialFragment runs before
 * applyStatusBarColor because the promotion used for the color is stored during fragment creation.
 */
package com.mivazo.frequentflyer.scenes.singlefeaturepromotion

import android.content.Context
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.mivazo.frequentflyer.common.model.SingleFeaturePromotion
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SingleFeaturePromotionActivity : BaseActivity() {

    /**
     * Set only in createInitialFragment; it stays null when the extra is missing or of another
     * type, and applyStatusBarColor then uses the default color.
     */
    private var promotion: SingleFeaturePromotion? = null

    /**
     * Read once on first access and cached; API 33 and up uses the typed getParcelable, older
     * versions a safe cast, so a missing or mismatched extra gives null.
     */
    private val screenTypeLazy: Lazy<SingleFeaturePromotionScreenType?> = lazy {
        intent.extras?.run {
            when {
                SDK_INT >= 33 -> getParcelable(EXTRA_SCREEN_TYPE, SingleFeaturePromotionScreenType::class.java)
                else -> getParcelable<Parcelable>(EXTRA_SCREEN_TYPE) as? SingleFeaturePromotionScreenType
            }
        }
    }
    private val screenType: SingleFeaturePromotionScreenType?
        get() = screenTypeLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.raltevo.android.vhbuildertools.appwiring.R.layout.single_feature_promotion_activity)
        showInitialFragment(savedInstanceState)
        // Without this window flag, the statusBarColor set next has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        applyStatusBarColor()
    }

    private fun showInitialFragment(savedInstanceState: Bundle?) {
        // Skipped on restore, because the fragment manager brings back the fragment it added
        // earlier.
        if (savedInstanceState == null) {
            createInitialFragment()?.let {
                supportFragmentManager.commit {
                    add(com.raltevo.android.vhbuildertools.appwiring.R.id.singleFeaturePromotionContainer, it)
                }
            }
        }
    }

    private fun createInitialFragment(): Fragment? {
        promotion = intent
            .extras
            ?.run {
                when {
                    SDK_INT >= 33 -> getParcelable(EXTRA_PROMOTION, SingleFeaturePromotion::class.java)
                    else -> getParcelable<Parcelable>(EXTRA_PROMOTION) as? SingleFeaturePromotion
                }
            }

        // A null screen type, or any value not listed, returns null, so showInitialFragment adds
        // no fragment.
        return when (screenType) {
            SingleFeaturePromotionScreenType.WHATS_NEW -> com.raltevo.android.vhbuildertools.hilt4.WhatsNewFragment.newInstance(promotion)
            SingleFeaturePromotionScreenType.APP_MILESTONES -> com.raltevo.android.vhbuildertools.legacy.FragmentComponent.newInstance(promotion)
            SingleFeaturePromotionScreenType.CARD_OPT_IN -> com.raltevo.android.vhbuildertools.biometricpin.BiometricPinFragment.newInstance(promotion)
            else -> null
        }
    }

    private fun applyStatusBarColor() {
        // Takes the promotion's backgroundColorResourceId when a promotion was read, otherwise the
        // app's statusBarColor.
        window.statusBarColor = promotion?.run {
            this@SingleFeaturePromotionActivity.getColor(backgroundColorResourceId)
        } ?: this@SingleFeaturePromotionActivity.getColor(com.raltevo.android.vhbuildertools.appwiring.AppColors.statusBarColor)
    }

    companion object {

        /**
         * The start helpers write and the activity reads these same keys, so renaming one side
         * leaves the extras unread.
         */
        private const val EXTRA_PROMOTION = "single_feature_promotion_content"
        private const val EXTRA_SCREEN_TYPE = "single_feature_promotion_screen_type"

        fun start(
            context: Context,
            singleFeaturePromotionContent: SingleFeaturePromotion,
            singleFeatureScreenType: SingleFeaturePromotionScreenType
        ) = with(context) {
            startActivity(Intent(this, SingleFeaturePromotionActivity::class.java).apply {
                putExtra(EXTRA_PROMOTION, singleFeaturePromotionContent)
                // The cast selects the Parcelable overload of putExtra for the enum
                putExtra(EXTRA_SCREEN_TYPE, singleFeatureScreenType as Parcelable)
            })
        }

        /**
         * Same extras as start, but the result is delivered to the caller's launcher callback.
         */
        fun startForResult(
            context: Context,
            singleFeaturePromotionContent: SingleFeaturePromotion,
            singleFeatureScreenType: SingleFeaturePromotionScreenType,
            activityResultLauncher: androidx.activity.result.ActivityResultLauncher<Intent>
        ) = with(context) {
            activityResultLauncher.launch(Intent(this, SingleFeaturePromotionActivity::class.java).apply {
                putExtra(EXTRA_PROMOTION, singleFeaturePromotionContent)
                putExtra(EXTRA_SCREEN_TYPE, singleFeatureScreenType as Parcelable)
            })
        }
    }
}
