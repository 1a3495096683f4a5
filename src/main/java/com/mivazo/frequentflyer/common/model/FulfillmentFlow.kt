/*
 * Pairs an interval with the descriptions to compare for fulfillment.
 */
package com.mivazo.frequentflyer.common.model

class FulfillmentFlow(val interval: Interval, val descriptionsToCompare: List<String>)
