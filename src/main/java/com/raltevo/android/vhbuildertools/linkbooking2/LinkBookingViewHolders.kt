package com.raltevo.android.vhbuildertools.linkbooking2

import androidx.core.widget.doAfterTextChanged
import com.raltevo.android.vhbuildertools.linkbooking3.PassengerListAdapter
import com.raltevo.android.vhbuildertools.linkpassenger.AddPassengerInfo
import com.raltevo.android.vhbuildertools.linkpassenger.LinkMember
import com.raltevo.android.vhbuildertools.linkpassenger.LinkMemberName
import com.raltevo.android.vhbuildertools.linkpassenger.LinkPassengerDetails
import com.raltevo.android.vhbuildertools.linkpassenger.LinkPassengerType
import com.raltevo.android.vhbuildertools.linkpassenger.SectionHeader
import com.raltevo.android.vhbuildertools.viewbinding.IconTitleBinding
import com.raltevo.android.vhbuildertools.viewbinding.ImageTextBinding
import com.raltevo.android.vhbuildertools.viewbinding.InputFieldBinding
import com.raltevo.android.vhbuildertools.viewbinding.SingleViewBinding
import com.raltevo.android.vhbuildertools.viewbinding.TextViewBinding
import com.raltevo.android.vhbuildertools.viewbinding.TwoLabelRowBinding
import com.mivazo.frequentflyer.scenes.linkbooking.LinkBookingActivity

/** The info text at the top of the list. */
class PassengerInfoViewHolder(private val binding: TextViewBinding) : LinkPassengerViewHolder(binding.rootView) {
    override fun bind(item: LinkPassengerType, position: Int, adapter: PassengerListAdapter) {
        binding.textView.text = (item as AddPassengerInfo).addPassengerInfo
    }
}

/** A section's title with the number of passengers in it. */
class LinkBookingHeaderViewHolder(private val binding: TwoLabelRowBinding) : LinkPassengerViewHolder(binding.root) {
    override fun bind(item: LinkPassengerType, position: Int, adapter: PassengerListAdapter) {
        val header = item as SectionHeader
        binding.labelText.text = header.sectionHeaderText
        binding.valueText.text = header.index.toString()
    }
}

/** The spacer after the unlinked passengers; it shows no data. */
class LinkBookingEmptyViewHolder(binding: SingleViewBinding) : LinkPassengerViewHolder(binding.root) {
    override fun bind(item: LinkPassengerType, position: Int, adapter: PassengerListAdapter) = Unit
}

/** A passenger linked to this account: name and membership number. */
class LinkedPassengerViewHolder(private val binding: ImageTextBinding) : LinkPassengerViewHolder(binding.root) {
    override fun bind(item: LinkPassengerType, position: Int, adapter: PassengerListAdapter) {
        val member = item as LinkMember
        binding.title.text = member.memberName
        binding.subtitle.text = member.memberNumber
    }
}

/** A passenger linked to another program: the name only. */
class LinkedToOtherProgramViewHolder(private val binding: IconTitleBinding) : LinkPassengerViewHolder(binding.root) {
    override fun bind(item: LinkPassengerType, position: Int, adapter: PassengerListAdapter) {
        binding.titleView.text = (item as LinkMemberName).memberName
    }
}

/**
 * A passenger not linked yet: the membership number is typed in here. Each change is kept on the
 * row and reported to the row's listener with the row's position.
 */
class UnlinkedPassengerViewHolder(
    private val binding: InputFieldBinding,
    private val activity: LinkBookingActivity,
) : LinkPassengerViewHolder(binding.root) {
    private var details: LinkPassengerDetails? = null
    private var rowPosition = 0

    init {
        binding.inputEdit.doAfterTextChanged { text ->
            details?.let { row ->
                row.memberNumber = text?.toString()
                row.listener.onResultChanged(text?.toString() ?: "", rowPosition)
            }
        }
    }

    override fun bind(item: LinkPassengerType, position: Int, adapter: PassengerListAdapter) {
        val row = item as LinkPassengerDetails
        details = null
        rowPosition = position
        binding.inputLayout.hint = row.memberName
        binding.inputEdit.setText(row.memberNumber)
        details = row
    }
}
