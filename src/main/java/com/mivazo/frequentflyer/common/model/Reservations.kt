/*
 * Pairs a reported count with a list of reservations.
 */
package com.mivazo.frequentflyer.common.model

class Reservations(val count: Int, val reservations: List<Reservation>)
