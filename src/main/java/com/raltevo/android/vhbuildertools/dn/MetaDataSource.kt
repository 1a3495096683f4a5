package com.raltevo.android.vhbuildertools.dn

/**
 * Where a LocalMetaData came from; screens opened from the NBA offers check for NBA.
 */
enum class MetaDataSource {
    NBA
}
