/*
 * Builds the list's row view holders and supplies the row type id for each kind of link-booking
 * item. Each get...Type method returns a ResIds constant, and createViewHolder switches on those
 * same constants, so every id returned here has a matching branch. Adding an item kind needs both
 * a new getter mapping and a new branch, or the else branch throws.
 */
package com.raltevo.android.vhbuildertools.linkbooking

import android.view.LayoutInflater
import android.view.ViewGroup
import com.raltevo.android.vhbuildertools.linkbooking2.LinkBookingEmptyViewHolder
import com.raltevo.android.vhbuildertools.linkbooking2.LinkBookingHeaderViewHolder
import com.raltevo.android.vhbuildertools.linkbooking2.LinkPassengerViewHolder
import com.raltevo.android.vhbuildertools.linkbooking2.LinkedPassengerViewHolder
import com.raltevo.android.vhbuildertools.linkbooking2.LinkedToOtherProgramViewHolder
import com.raltevo.android.vhbuildertools.linkbooking2.PassengerInfoViewHolder
import com.raltevo.android.vhbuildertools.linkbooking2.UnlinkedPassengerViewHolder
import com.raltevo.android.vhbuildertools.appwiring.ResIds
import com.raltevo.android.vhbuildertools.linkpassenger.AddPassengerInfo
import com.raltevo.android.vhbuildertools.linkpassenger.LinkMember
import com.raltevo.android.vhbuildertools.linkpassenger.LinkMemberName
import com.raltevo.android.vhbuildertools.linkpassenger.LinkNoneType
import com.raltevo.android.vhbuildertools.linkpassenger.LinkPassengerDetails
import com.raltevo.android.vhbuildertools.linkpassenger.SectionHeader
import com.raltevo.android.vhbuildertools.viewbinding.ImageTextBinding
import com.raltevo.android.vhbuildertools.viewbinding.IconTitleBinding
import com.raltevo.android.vhbuildertools.viewbinding.InputFieldBinding
import com.raltevo.android.vhbuildertools.viewbinding.SingleViewBinding
import com.raltevo.android.vhbuildertools.viewbinding.TextViewBinding
import com.raltevo.android.vhbuildertools.viewbinding.TwoLabelRowBinding
import com.mivazo.frequentflyer.scenes.linkbooking.LinkBookingActivity

class LinkBookingViewHolderFactory : LinkBookingAdapterDelegate {

    /**
     * Called with an id from one of the getters below; each branch inflates one binding against
     * the container without attaching it, then wraps it in the holder for that row.
     */
    override fun createViewHolder(viewType: Int, container: ViewGroup): LinkPassengerViewHolder {
        // Throws ClassCastException unless the container's context is a LinkBookingActivity; the
        // activity serves as the inflater source and as the extra argument for unlinked rows.
        val activity = container.context as LinkBookingActivity
        val layoutInflater = LayoutInflater.from(activity)
        // Any id not listed, for example one from another adapter, ends in the RuntimeException
        // below.
        return when (viewType) {
            ResIds.addPassengerInfo -> {
                PassengerInfoViewHolder(
                    TextViewBinding.inflate(layoutInflater, container, false)
                )
            }
            ResIds.sectionHeader -> {
                LinkBookingHeaderViewHolder(
                    TwoLabelRowBinding.inflate(layoutInflater, container, false)
                )
            }
            ResIds.sectionHeaderWithMargin -> {
                LinkBookingEmptyViewHolder(
                    SingleViewBinding.inflate(layoutInflater, container, false)
                )
            }
            ResIds.linkedPassenger -> {
                LinkedPassengerViewHolder(
                    ImageTextBinding.inflate(layoutInflater, container, false)
                )
            }
            ResIds.linkedToOtherProgPassenger -> {
                LinkedToOtherProgramViewHolder(
                    IconTitleBinding.inflate(layoutInflater, container, false)
                )
            }
            ResIds.unLinkedPassenger -> {
                // Only unlinked passenger rows get the activity as well as the binding.
                UnlinkedPassengerViewHolder(
                    InputFieldBinding.inflate(layoutInflater, container, false),
                    activity
                )
            }
            else -> throw RuntimeException("Illegal view type")
        }
    }

    /**
     * The getters map item classes to ids one to one: for example a LinkNoneType item becomes a
     * sectionHeaderWithMargin row, shown with an empty holder, and a LinkMember becomes a
     * linkedPassenger row.
     */
    override fun getHeaderType(sectionHeaderWithMarginItem: LinkNoneType) = ResIds.sectionHeaderWithMargin
    override fun getFooterType(linkedPassengerItem: LinkMember) = ResIds.linkedPassenger
    override fun getBannerType(addPassengerInfoItem: AddPassengerInfo) = ResIds.addPassengerInfo
    override fun getDividerType(unLinkedPassengerItem: LinkPassengerDetails) = ResIds.unLinkedPassenger
    override fun getPromoType(linkedToOtherProgPassengerItem: LinkMemberName) = ResIds.linkedToOtherProgPassenger
    override fun getSummaryType(sectionHeaderItem: SectionHeader) = ResIds.sectionHeader
}
