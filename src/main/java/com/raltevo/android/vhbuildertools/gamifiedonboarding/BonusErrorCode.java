/*
 * Maps each bonus error condition to the string code held by its constant, which getCode returns
 * unchanged.
 */
package com.raltevo.android.vhbuildertools.gamifiedonboarding;

public enum BonusErrorCode {
    IncorrectAccCode("4193"),
    IneligibleJoinDate("4194"),
    AlreadyEarnedBonusForAccCode("4195"),
    IneligibleMembershipStatus("37560")
    ;

    /**
     * Codes are strings, not numbers, so compare them with equals.
     */
    private final String code;

    BonusErrorCode(String s) {
        this.code = s;
    }

    public final String getCode() {
        return this.code;
    }

}
