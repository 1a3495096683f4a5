package com.raltevo.android.vhbuildertools.legacy

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.raltevo.android.vhbuildertools.resources.Layouts
import com.mivazo.frequentflyer.common.model.SingleFeaturePromotion

/**
 * The app milestones promotion: the member's new status, from SingleFeaturePromotionViewModel.
 * InjectableLegacyFragment is its Hilt base, which injects it under this name.
 */
class FragmentComponent : InjectableLegacyFragment() {

    override val viewModel: SingleFeaturePromotionViewModel by viewModels()

    override val layoutResId = Layouts.appMilestones

    companion object {
        fun newInstance(promotion: SingleFeaturePromotion?): FragmentComponent =
            FragmentComponent().apply {
                arguments = Bundle().apply {
                    putParcelable("single_feature_promotion_content", promotion)
                }
            }
    }
}
