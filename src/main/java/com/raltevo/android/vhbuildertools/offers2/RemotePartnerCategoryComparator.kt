/*
 * Orders partner categories by name; compareValues puts a null name before any value.
 */
package com.raltevo.android.vhbuildertools.offers2

import com.mivazo.frequentflyer.common.model.PartnerCategory

class RemotePartnerCategoryComparator : Comparator<PartnerCategory> {
    override fun compare(a: PartnerCategory, b: PartnerCategory): Int = compareValues(a.name, b.name)
}
