/*
 * Holds the signed-in member's profile values, each of them nullable. Three are private, so
 * outside code cannot read them, yet they still take part in equals, hashCode and toString.
 */
package com.raltevo.android.vhbuildertools.dashboard3

import com.raltevo.android.vhbuildertools.membership.CardTier

class LoggedInProfile(
    val name: String?,
    val tierColor: CardTier?,
    val velocityPoints: Long?,
    private val statusCredits: String?,
    private val velocityNumber: String?,
    private val initials: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoggedInProfile) return false
        if (name != other.name) return false
        if (tierColor != other.tierColor) return false
        if (velocityPoints != other.velocityPoints) return false
        if (statusCredits != other.statusCredits) return false
        if (velocityNumber != other.velocityNumber) return false
        if (initials != other.initials) return false
        return true
    }

    override fun hashCode(): Int {
        // Each null field adds 0 before the next multiply by 31, so a profile whose fields are all
        // null hashes to 0.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (tierColor?.hashCode() ?: 0)
        result = 31 * result + (velocityPoints?.hashCode() ?: 0)
        result = 31 * result + (statusCredits?.hashCode() ?: 0)
        result = 31 * result + (velocityNumber?.hashCode() ?: 0)
        result = 31 * result + (initials?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The printed label is LoggedInProfileData rather than the class name, so searching logs
        // for this object needs that text.
        return "LoggedInProfileData(name=$name, tierColor=$tierColor, velocityPoints=$velocityPoints, statusCredits=$statusCredits, velocityNumber=$velocityNumber, initials=$initials)"
    }


}
