package com.raltevo.android.vhbuildertools.database

/**
 * Writes shared by the Room DAOs of one entity type.
 */
interface BaseDao<T> {

    fun insert(entity: T)

    fun insertAll(entities: List<T>)

    fun delete(entity: T)
}
