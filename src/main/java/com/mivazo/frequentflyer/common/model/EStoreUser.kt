/*
 * Holds one store user's identity, email, tracking id, last login and subscription settings, with
 * every field kept as a non-null string.
 */
package com.mivazo.frequentflyer.common.model

data class EStoreUser(val id: String,
                      val firstName: String,
                      val lastName: String,
                      val email: String,
                      val trackingId: String,
                      val lastLogin: String,
                      val newsletterSubscription: String,
                      val merchantSubscription: String,
)
