/*
 * Pairs a step's text with an icon URL that may be null.
 */
package com.mivazo.frequentflyer.data.aem.api.model

data class Step(val text:String,val iconUrl:String?)
