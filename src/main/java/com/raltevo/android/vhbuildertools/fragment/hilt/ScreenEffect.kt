/*
 * Lists generic screen effects such as error, loading, scrolling and navigation; cases with no
 * data are singleton objects, and the classes are not data classes, so they compare by reference.
 */
package com.raltevo.android.vhbuildertools.fragment.hilt

sealed class ScreenEffect {
    class ErrorEffect(val enabled: Boolean, val errorMessage: String = "") : ScreenEffect()
    class LoadingEffect(val enabled: Boolean) : ScreenEffect()
    class VisibilityEffect(val enabled: Boolean) : ScreenEffect()
    object BackEffect : ScreenEffect()
    object CloseEffect : ScreenEffect()
    class ScrollEffect(val count: Int, val enabled: Boolean) : ScreenEffect()
    object RefreshEffect : ScreenEffect()
    class NavigateEffect(val action: String) : ScreenEffect()
    object DismissEffect : ScreenEffect()
}
