/*
 * Contract for a list adapter's item handling. Each getter maps one kind of list item to an
 * integer view type, and createViewHolder builds a LinkPassengerViewHolder for a view type inside
 * a parent ViewGroup. The integers the getters return are the same kind of value that
 * createViewHolder takes as viewType.
 */
package com.raltevo.android.vhbuildertools.linkbooking;

import android.view.ViewGroup;

import com.raltevo.android.vhbuildertools.linkbooking2.LinkPassengerViewHolder;
import com.raltevo.android.vhbuildertools.linkpassenger.AddPassengerInfo;
import com.raltevo.android.vhbuildertools.linkpassenger.LinkMember;
import com.raltevo.android.vhbuildertools.linkpassenger.LinkMemberName;
import com.raltevo.android.vhbuildertools.linkpassenger.LinkNoneType;
import com.raltevo.android.vhbuildertools.linkpassenger.LinkPassengerDetails;
import com.raltevo.android.vhbuildertools.linkpassenger.SectionHeader;

public interface LinkBookingAdapterDelegate {

    LinkPassengerViewHolder createViewHolder(int viewType, ViewGroup parent);

    int getHeaderType(LinkNoneType item);

    int getFooterType(LinkMember LinkMember);

    int getBannerType(AddPassengerInfo AddPassengerInfo);

    int getDividerType(LinkPassengerDetails LinkPassengerDetails);

    int getPromoType(LinkMemberName LinkMemberName);

    int getSummaryType(SectionHeader SectionHeader);
}
