package com.raltevo.android.vhbuildertools.linkbooking2

import android.view.View
import com.raltevo.android.vhbuildertools.holder.BaseLinkPassengerViewHolder
import com.raltevo.android.vhbuildertools.linkpassenger.LinkPassengerType

/**
 * The holders that LinkBookingViewHolderFactory builds, one per row type.
 */
abstract class LinkPassengerViewHolder(itemView: View) : BaseLinkPassengerViewHolder<LinkPassengerType>(itemView)
