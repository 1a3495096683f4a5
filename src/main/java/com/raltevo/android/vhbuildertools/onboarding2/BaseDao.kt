package com.raltevo.android.vhbuildertools.onboarding2

/**
 * Untyped writes of a Room DAO; GamifiedOnboardingTaskDao gives them typed names.
 */
interface BaseDao {

    fun insertList(entities: List<*>)

    fun insertOne(entity: Any)
}
