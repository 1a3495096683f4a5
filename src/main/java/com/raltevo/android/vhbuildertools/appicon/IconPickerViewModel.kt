/*
 * Drives an app-icon picker screen: onEvent receives TabIcon events and, on the io dispatcher,
 * reloads the list, previews an icon by index, or commits a chosen RouteAlias. Lists are built on
 * the main dispatcher. The locked tier names come from the AppIconManager, the stored selection
 * index comes from preferences, and each RouteAlias becomes an AppIconItem. Results are sent
 * through a buffered channel exposed as eventFlow. lockedStatusIconNamesList is set by loadIcons
 * and read by buildItems, so a NoIcon reload has to complete before any ResourceIcon event, or
 * reading the lateinit throws.
 */
package com.raltevo.android.vhbuildertools.appicon

import android.graphics.drawable.Drawable
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.launcher.AppIconItem
import com.raltevo.android.vhbuildertools.launcher.RouteAlias
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class IconPickerViewModel(
    private val analyticsProvider: AnalyticsTracker2,
    private val sharedPreferencesStore: AppPreferences,
    private val resources: ResourceProvider,
    private val coroutineDispatcher: DispatcherProvider,
    private val appIconPickerUseCase : AppIconManager
) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * With a BUFFERED channel, send suspends only when the buffer is full, and receiveAsFlow hands
     * each event to a single collector rather than broadcasting it.
     */
    val eventChannel = Channel<AppIconEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()
    /**
     * Positions in this array are the indices used everywhere else: the stored preference value,
     * ResourceIcon.resourceId and the item indices in buildItems. Reordering the enum therefore
     * changes which icon a stored value refers to.
     */
    private val options = RouteAlias.values()
    /**
     * Holds RouteAlias names, compared exactly against option.name to decide whether an icon is
     * shown as locked.
     */
    lateinit var lockedStatusIconNamesList: List<String>

    fun onEvent(event: TabIcon) {
        viewModelScope.launch(coroutineDispatcher.io()) {
            when {
                // NoIcon is matched by equality and the other cases by type; any other TabIcon
                // value launches a coroutine that does nothing.
                event == TabIcon.NoIcon -> reloadIcons()
                event is TabIcon.ResourceIcon -> selectIndex(event.resourceId)
                event is TabIcon.SelectedIcon -> onOptionSelected(event.selectedIcon)
            }
        }
    }

    private fun reloadIcons() {
        loadIcons()
        analyticsProvider.trackCameraClose()
    }

    private fun onOptionSelected(option: RouteAlias) {
        analyticsProvider.trackChatMessage(option.name.lowercase())
        // The ordinal is stored as a Long and read back with toInt in loadIcons. For example,
        // choosing the option at ordinal 3 later marks item 3 as selected.
        sharedPreferencesStore.setAppLauncherSelected(option.ordinal.toLong())
        // The icon switch runs on the main dispatcher in its own coroutine, so it happens after
        // the analytics call and the preference write.
        viewModelScope.launch(coroutineDispatcher.main()) {
            appIconPickerUseCase.selectIcon(option)
        }
    }

    /**
     * Only SILVER, GOLD and PLATINUM use isLocked, both for the flag and for the drawable; the
     * other icons ignore it. HEADER builds an item with only a title and the "header" type.
     */
    private fun createItem(option: RouteAlias, isSelected: Boolean, isLocked: Boolean) = when (option) {
        RouteAlias.VELOCITY -> AppIconItem(
            title = resources.getString(StringIds.app_icon_velocity_title),
            description = resources.getString(StringIds.app_icon_velocity_description),
            appDrawable = resources.getDrawable(DrawableIds.app_icon_velocity),
            isSelected = isSelected,
            type = "icon"
        )

        RouteAlias.PRIDE -> AppIconItem(
            title = resources.getString(StringIds.app_icon_pride_title),
            description = resources.getString(StringIds.app_icon_pride_description),
            appDrawable = resources.getDrawable(DrawableIds.app_icon_pride),
            isSelected = isSelected,
            type = "icon"
        )

        RouteAlias.RED -> AppIconItem(
            title = resources.getString(StringIds.app_icon_red_title),
            description = resources.getString(StringIds.app_icon_red_description),
            appDrawable = resources.getDrawable(DrawableIds.app_icon_red),
            isSelected = isSelected,
            type = "icon"
        )

        RouteAlias.SILVER -> AppIconItem(
            title = resources.getString(StringIds.app_icon_silver_title),
            description = resources.getString(StringIds.app_icon_silver_description),
            iconDrawable(option, isLocked),
            isSelected = isSelected,
            type = "icon",
            isLocked = isLocked
        )

        RouteAlias.GOLD -> AppIconItem(
            title = resources.getString(StringIds.app_icon_gold_title),
            description = resources.getString(StringIds.app_icon_gold_description),
            iconDrawable(option, isLocked),
            isSelected = isSelected,
            isLocked = isLocked,
            type = "icon"
        )

        RouteAlias.PLATINUM -> AppIconItem(
            title = resources.getString(StringIds.app_icon_platinum_title),
            description = resources.getString(StringIds.app_icon_platinum_description),
            iconDrawable(option, isLocked),
            isSelected = isSelected,
            isLocked = isLocked,
            type = "icon"
        )

        RouteAlias.HEADER -> AppIconItem(
            title = resources.getString(StringIds.app_icon_header_title),
            type = "header"
        )
    }

    /**
     * Picks the locked or unlocked artwork for the three tiered icons; any other option yields
     * null.
     */
    private fun iconDrawable(it: RouteAlias, isLocked: Boolean): Drawable? {
        return when (it) {
            RouteAlias.SILVER -> if (isLocked) resources.getDrawable(DrawableIds.app_icon_silver_locked) else resources.getDrawable(DrawableIds.app_icon_silver)
            RouteAlias.GOLD -> if (isLocked) resources.getDrawable(DrawableIds.app_icon_gold_locked) else resources.getDrawable(DrawableIds.app_icon_gold)
            RouteAlias.PLATINUM -> if (isLocked) resources.getDrawable(DrawableIds.app_icon_platinum_locked) else resources.getDrawable(
                DrawableIds.app_icon_platinum
            )

            else -> null
        }
    }

    private fun buildItems(selectedIndex: Int): List<AppIconItem> {
        // An item is selected only when its index equals selectedIndex, so a negative or too-large
        // index leaves every item unselected.
        return options.mapIndexed { index, option ->
            createItem(option, index == selectedIndex, lockedStatusIconNamesList.contains(option.name))
        }
    }

    private fun loadIcons() {
        viewModelScope.launch(coroutineDispatcher.main()) {
            // This assignment must happen before buildItems runs below, because buildItems reads
            // the list.
            lockedStatusIconNamesList = appIconPickerUseCase.getUpgradeTierNames()
            val selectedIndex = sharedPreferencesStore.getAppLauncherSelected().toInt()
            val items = buildItems(selectedIndex)
            // The list is fully built on main, and only the send is moved to io.
            viewModelScope.launch(coroutineDispatcher.io()) {
                eventChannel.send(AppIconEvent.IconListLoaded(items))
            }
        }
    }

    private fun selectIndex(index: Int) {
        viewModelScope.launch(coroutineDispatcher.main()) {
            // An index outside the options range is ignored entirely: nothing is sent and nothing
            // is tracked.
            if (index in options.indices) {
                val selected = options[index]
                val items = buildItems(index)
                viewModelScope.launch(coroutineDispatcher.io()) {
                    eventChannel.send(AppIconEvent.IconSelected(selected, items))
                }
                // This runs right after the send is launched, so the analytics call may happen
                // before the event reaches the channel.
                analyticsProvider.trackVideoSelected(selected.name.lowercase())
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        // Closing the channel ends collection of eventFlow for its collector.
        eventChannel.close()
    }

    companion object
}
