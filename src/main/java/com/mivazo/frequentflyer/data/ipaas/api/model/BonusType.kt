/*
 * Two bonus kinds, each carrying its string form in type.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

enum class BonusType(val type: String) {
    percentage("percentage")
    ,
    flat("flat")
}
