/*
 * Response body with its ETag and a load state, all nullable.
 */
package com.raltevo.android.vhbuildertools.resource

data class ResourceEntity(
    val response: String? = null,
    val etag: String? = null,
    val status: ResourceState? = null
)
