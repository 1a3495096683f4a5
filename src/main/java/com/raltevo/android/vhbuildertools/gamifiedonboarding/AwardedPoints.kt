package com.raltevo.android.vhbuildertools.gamifiedonboarding

/** The "points" object of an onboarding task; no caller reads its fields. */
class AwardedPoints
