package com.raltevo.android.vhbuildertools.digitalcardonboarding

/**
 * The digital card onboarding screen as its presenter sees it; the screen itself handles both of
 * its actions.
 */
interface DigitalCardOnBoardingView
