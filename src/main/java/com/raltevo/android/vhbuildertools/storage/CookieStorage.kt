package com.raltevo.android.vhbuildertools.storage

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/** The cookies the sign-in server sets during a flow, by name; the flow's requests send them back. */
object CookieStorage : CookieJar {
    private val cookies = LinkedHashMap<String, Cookie>()

    @Synchronized
    fun getCookies(): Map<String, Cookie> = cookies.toMap()

    @Synchronized
    fun clear() = cookies.clear()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookies.forEach { this.cookies[it.name] = it }
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> = cookies.values.filter { it.matches(url) }
}
