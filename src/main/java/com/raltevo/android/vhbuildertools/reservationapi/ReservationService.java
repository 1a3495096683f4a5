/*
 * Declares reservation calls: a read with no arguments, a fetch by program code and last name, and
 * linking a velocity number from a request.
 */
package com.raltevo.android.vhbuildertools.reservationapi;

import com.mivazo.frequentflyer.common.model.Reservations;
import com.mivazo.frequentflyer.data.vait.api.model.LinkVelocityNumberRequest;

public interface ReservationService {
  Reservations getReservations();

  void linkVelocityNumber(LinkVelocityNumberRequest request);

  Reservations fetchReservations(String programCode, String lastName);
}
