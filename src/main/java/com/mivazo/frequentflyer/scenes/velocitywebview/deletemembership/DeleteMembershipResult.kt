/*
 * The outcome a membership deletion page reports; deleted is the user's choice.
 */
package com.mivazo.frequentflyer.scenes.velocitywebview.deletemembership

sealed class DeleteMembershipResult {
    class DeleteMembershipConfirmed(val deleted: Boolean) : DeleteMembershipResult()
}
