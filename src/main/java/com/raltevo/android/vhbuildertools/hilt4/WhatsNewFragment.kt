/*
 * Creates WhatsNewFragment instances, binding WhatsNewViewModel through the viewModels delegate
 * and Layouts.whatsNew as the layout, and passing an optional SingleFeaturePromotion in the
 * arguments bundle.
 */
package com.raltevo.android.vhbuildertools.hilt4

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.raltevo.android.vhbuildertools.resources.Layouts
import com.mivazo.frequentflyer.common.model.SingleFeaturePromotion

class WhatsNewFragment : HiltBaseFragment() {

    override val viewModel by viewModels<WhatsNewViewModel>()

    override val layoutResId = Layouts.whatsNew

    companion object {
        fun newInstance(singleFeaturePromotion: SingleFeaturePromotion?): WhatsNewFragment {
            val fragment = WhatsNewFragment()
            val bundle = Bundle()
            // A null promotion is still stored under this key, so whoever reads the argument must
            // handle a missing value.
            bundle.putParcelable("single_feature_promotion_content", singleFeaturePromotion)
            fragment.arguments = bundle
            return fragment
        }
    }
}
