package com.raltevo.android.vhbuildertools.keys

/**
 * Base of the keys that a flight route's state is looked up by; ResultKey adds the cabin and a tag.
 */
abstract class RouteState
