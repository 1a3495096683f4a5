/*
 * Lists the selectable launcher icons and turns a tap into an icon switch. Taps go to
 * IconPickerViewModel as TabIcon events, and AppIconEvent values collected from its eventFlow
 * either fill the list or start a switch. The adapter is built on the first loaded list and
 * survives view recreation, while the binding exists only between onCreateView and onDestroyView.
 */
package com.raltevo.android.vhbuildertools.appicon

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.datetime.HapticType
import com.raltevo.android.vhbuildertools.datetime.performHapticFeedback
import com.raltevo.android.vhbuildertools.datetime.showConfirmDialog
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.launcher.AppIconAdapter
import com.raltevo.android.vhbuildertools.launcher.RouteAlias
import com.raltevo.android.vhbuildertools.viewbinding.RecyclerListBinding4
import com.raltevo.android.vhbuildertools.launcher.AppIconItem
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AppIconFragment :
    HiltAppIconPickerFragment() {

    @Inject
    lateinit var resourceProvider: ResourceProvider
    private val viewModel: IconPickerViewModel by viewModels()
    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through a safe call, so
     * an event arriving without a view changes nothing on screen.
     */
    private var binding : RecyclerListBinding4? = null
    private var appIconAdapter: AppIconAdapter? = null

    override fun handleArguments() {
    }

    override fun observeViewModel() {
        // Collection is tied to the fragment's lifecycle and is cancelled below STARTED, then
        // relaunched on return, so UI work only runs while the fragment is at least started.
        lifecycleScope.launch {
            viewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    when (event) {
                        is AppIconEvent.IconSelected -> {
                            applyIconChange(event.itemSelected, event.iconList)
                        }
                        is AppIconEvent.IconListLoaded -> {
                            updateIconList(event.appIconItems)
                        }
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent once per fragment instance, before any view exists; whatever it triggers reaches
        // the screen through observeViewModel.
        viewModel.onEvent(TabIcon.NoIcon)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View? {
        binding = RecyclerListBinding4.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the retained adapter drop its link to the destroyed
        // RecyclerView before the binding is cleared.
        binding?.recyclerView?.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBar()
        // Only rebinds an adapter that already exists, which is the case after view recreation; on
        // first creation the list event builds it instead.
        appIconAdapter?.let { setupIconAdapter() }
    }

    private fun setupActionBar() {
        binding?.let { finalBinding ->
            val activity = requireActivity() as VMBaseViewBindingActivity
            // The footer binding's root serves as the toolbar that becomes the support action bar.
            activity.setSupportActionBar(finalBinding.footerBinding.root)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.setDisplayShowHomeEnabled(true)
            activity.supportActionBar?.setTitle(activity.getString(StringIds.appIconTitle))
        }
    }

    private fun setupIconAdapter() {
        // Reuses an existing adapter, so a recreated view keeps the same instance and its current
        // list.
        appIconAdapter = appIconAdapter ?: AppIconAdapter(
            resource = resourceProvider,
            listener = object : AppIconAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    viewModel.onEvent(TabIcon.ResourceIcon(position))
                }
            }
        )

        binding?.let { bindingIt ->
            bindingIt.recyclerView.apply {
                itemAnimator = null
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = appIconAdapter
            }
        }
    }

    private fun updateIconList(appIconItems : List<AppIconItem>) {
        // The adapter is built on the first list that arrives, and a recreated view gets it again
        // in onViewCreated; later lists go straight to submitList.
        appIconAdapter?.submitList(appIconItems) ?: run {
            setupIconAdapter()
            appIconAdapter?.submitList(appIconItems)
        }
    }

    private fun isIconEnabled(iconSelected: RouteAlias): Boolean {
        val componentName = ComponentName(
            requireActivity().packageName,
            iconSelected.componentName
        )
        val status = requireActivity().packageManager.getComponentEnabledSetting(componentName)
        // Only an explicit ENABLED state counts; COMPONENT_ENABLED_STATE_DEFAULT, the state of a
        // component never changed at runtime, returns false here.
        return status == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
    }

    private fun applyIconChange(
        icon: RouteAlias,
        iconList: List<AppIconItem>
    ){
        // Tapping the icon that is already enabled does nothing: no dialog and no save.
        if (isIconEnabled(icon)) return

        // From Android 10 (API 29) the change needs confirmation first; on older versions it is
        // applied straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resId = when (icon) {
                RouteAlias.VELOCITY -> DrawableIds.velocityIcon
                RouteAlias.GOLD -> DrawableIds.goldIcon
                RouteAlias.PLATINUM -> DrawableIds.platinumIcon
                RouteAlias.PRIDE -> DrawableIds.prideIcon
                RouteAlias.RED -> DrawableIds.redIcon
                RouteAlias.SILVER -> DrawableIds.silverIcon
                // HEADER has no drawable, so 0 is passed; both when blocks must list every
                // RouteAlias entry to compile.
                RouteAlias.HEADER -> 0
            }
            val iconName = when (icon) {
                RouteAlias.VELOCITY -> getString(StringIds.appIconVelocity)
                RouteAlias.GOLD -> getString(StringIds.appIconGold)
                RouteAlias.PLATINUM -> getString(StringIds.appIconPlatinum)
                RouteAlias.PRIDE -> getString(StringIds.appIconPride)
                RouteAlias.RED -> getString(StringIds.appIconRed)
                RouteAlias.SILVER -> getString(StringIds.appIconSilver)
                RouteAlias.HEADER -> ""
            }
            // The dialog cannot be dismissed by tapping outside or pressing back; only the right
            // button saves, and the left one leaves the current icon as it is.
            requireActivity().showConfirmDialog(
                message = getString(StringIds.appIconChangeMessage, iconName),
                title = getString(StringIds.appIconChangeTitle),
                cancelable = false,
                icon = resId,
                rightText = getString(StringIds.appIconDialogPositive),
                leftText = getString(StringIds.appIconDialogNegative),
                leftButtonClick = { /* Do nothing */ },
                rightButtonClick = {
                    saveIconSelection(itemSelected = icon)
                }
            )
        } else {
            // Below API 29 the list from the event is resubmitted before saving, so the adapter
            // shows the state the view model sent.
            updateIconList(iconList)
            saveIconSelection(itemSelected = icon)
        }
    }

    private fun saveIconSelection(itemSelected: RouteAlias) {
        // The view model receives the chosen alias; haptic feedback plays only while the view
        // still exists.
        viewModel.onEvent(TabIcon.SelectedIcon(itemSelected))
        binding?.recyclerView?.let { view -> view.performHapticFeedback(HapticType.CONFIRM) }
    }
}
