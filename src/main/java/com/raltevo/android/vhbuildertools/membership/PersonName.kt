package com.raltevo.android.vhbuildertools.membership

/** The sub tier (tier type) of a membership; tierType is the code that the APIs send. */
enum class PersonName(val tierType: String) {
    D("D"),
    E("E"),
    G("G"),
    L("L"),
    M("M"),
    O("O"),
    Q("Q"),
    X("X");

    val code: String get() = tierType

    fun code(): String = tierType
}
