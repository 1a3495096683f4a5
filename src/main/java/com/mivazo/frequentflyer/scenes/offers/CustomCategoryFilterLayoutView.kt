/*
 * Shows partner categories as a horizontally scrolling row of CustomOfferFilterView chips and
 * reports which one the user picks. The host calls setCategories, which stores the callback and
 * appends one chip per category. The all-categories, online-shopping and favourites types get a
 * built-in icon and colour, and every other type gets a remote icon and a colour string. Every
 * tap, and every setSelectedCategory call that finds a matching title, ends in selectFilter.
 * selectFilter marks the chosen chip, unmarks chips with a different title and then invokes the
 * stored callback. Only generic chips also give haptic feedback and a delayed scroll that centres
 * them on screen.
 */
package com.mivazo.frequentflyer.scenes.offers

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader
import com.raltevo.android.vhbuildertools.datetime.HapticType
import com.raltevo.android.vhbuildertools.datetime.performHapticFeedback
import com.raltevo.android.vhbuildertools.datetime.setOnSafeClickListener
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.CardTextStyleIds
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import com.mivazo.frequentflyer.common.model.OfferFilterType
import com.mivazo.frequentflyer.common.model.PartnerCategory

/**
 * A HorizontalScrollView may hold only one direct child, so every chip goes into categoryContainer
 * instead of into this view.
 */
class CustomCategoryFilterLayoutView : HorizontalScrollView {

    private lateinit var categoryContainer: LinearLayout
    /**
     * Set only by setCategories; a selection made before that call throws
     * UninitializedPropertyAccessException when selectFilter invokes it.
     */
    private lateinit var onFilterClickListener: (PartnerCategory) -> Unit

    /**
     * All three constructors run identical setup, so a change to one has to be repeated in the
     * others.
     */
    constructor(context: Context) : super(context) {
        isFillViewport = true
        isHorizontalScrollBarEnabled = false

        // Set the height of the view
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            context.resources.getDimension(CardTextStyleIds.cardHeight).toInt()
        )

        // The container wraps its chips' width so the row can grow past the screen and scroll, and
        // it matches the card-height dimension set above.
        categoryContainer = LinearLayout(context)
        categoryContainer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        categoryContainer.orientation = LinearLayout.HORIZONTAL
        categoryContainer.gravity = Gravity.CENTER_VERTICAL

        addView(categoryContainer)
    }

    /**
     * When this view is inflated from XML, the parent's addView supplies its own layout params,
     * and these replace the ones set here.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        isFillViewport = true
        isHorizontalScrollBarEnabled = false
        // Set the height of the view
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            context.resources.getDimension(CardTextStyleIds.cardHeight).toInt()
        )

        categoryContainer = LinearLayout(context)
        categoryContainer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        categoryContainer.orientation = LinearLayout.HORIZONTAL
        categoryContainer.gravity = Gravity.CENTER_VERTICAL

        addView(categoryContainer)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        isFillViewport = true
        isHorizontalScrollBarEnabled = false
        // Set the height of the view
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            context.resources.getDimension(CardTextStyleIds.cardHeight).toInt()
        )

        categoryContainer = LinearLayout(context)
        categoryContainer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        categoryContainer.orientation = LinearLayout.HORIZONTAL
        categoryContainer.gravity = Gravity.CENTER_VERTICAL

        addView(categoryContainer)
    }

    /**
     * Chips are appended in list order and existing chips are never removed, so a second call adds
     * a second set. hasFavorites only sets the all-categories chip's start margin: 0 when true,
     * the paddingStart dimension when false.
     */
    fun setCategories(
        categories: List<PartnerCategory>,
        imageResourceLoader: ImageResourceLoader,
        hasFavorites: Boolean = true,
        onFilterClickListener: (PartnerCategory) -> Unit
    ) {
        this.onFilterClickListener = onFilterClickListener
        // This is the device screen width from the system resources, not this view's width, and it
        // is used to centre the tapped chip.
        val width = Resources.getSystem().displayMetrics.widthPixels

        categories.forEach {
            when (it.type) {
                OfferFilterType.ALL_CATEGORIES -> {
                    createCategoryView(it, hasFavorites)
                }

                OfferFilterType.ONLINE_SHOPPING -> {
                    createOnlineShoppingView(it)
                }

                OfferFilterType.FAVORITES -> {
                    createFavoritesView(it)
                }

                else -> {
                    // For a generic category the loader fetches the icon from iconUrl, and the
                    // tint is parsed from the color string, falling back to the online-shopping
                    // colour if parsing fails.
                    val item = CustomOfferFilterView(
                        context,
                        it.iconUrl,
                        imageResourceLoader,
                        it.name,
                        it.color,
                        categoryContainer
                    )
                    // Only generic chips get the safe click listener, haptics and auto-scroll; the
                    // three special chips use a plain click listener.
                    item.setOnSafeClickListener { view ->
                        // Provide haptic feedback
                        view.performHapticFeedback(HapticType.VIRTUAL_KEY)
                        // Handle item click
                        onCategoryTapped(this, item, it)
                        // Delay and scroll to the clicked item
                        val handler = Handler(Looper.getMainLooper())
                        // This runs 300 ms after the tap, the same length as the bounds transition
                        // started by selectFilter, so item.left and item.width are read once that
                        // transition has had its time.
                        handler.postDelayed({
                            // The target centres the chip on screen: left - screenWidth/2 +
                            // chipWidth/2. For a screen of 1080, left 900 and width 200, that
                            // gives 900 - 540 + 100 = 460. A negative target near the start is
                            // clamped by HorizontalScrollView's scrollTo.
                            val animator = ObjectAnimator.ofInt(
                                this,
                                "scrollX",
                                item.left - width / 2 + item.width / 2
                            )
                            animator.duration = 400
                            animator.start()
                        }, 300) // 300ms delay
                    }
                    categoryContainer.addView(item)
                }
            }
        }
    }

    private fun createOnlineShoppingView(category: PartnerCategory) {
        val item = createOfferFilterView(
            context,
            DrawableIds.onlineShoppingIcon,
            AppColors.onlineShoppingColor,
            category.name,
            categoryContainer,
            0
        )
        item.setOnClickListener {
            handleOnlineShoppingClick(this, item, category, it)
        }
        categoryContainer.addView(item)
    }

    /**
     * The view argument is unused. The passed container is always this view, and selection goes
     * through selectFilter, like the favourites, all-categories and generic handlers.
     */
    private fun handleOnlineShoppingClick(
        categoryContainer: CustomCategoryFilterLayoutView,
        item: CustomOfferFilterView,
        category: PartnerCategory,
        view: View
    ) {
        categoryContainer.selectFilter(item, category)
    }

    /**
     * The favourites chip gets the paddingStart dimension as its start margin, while the
     * online-shopping chip gets 0.
     */
    private fun createFavoritesView(category: PartnerCategory) {
        val item = createOfferFilterView(
            context,
            DrawableIds.favoritesIcon,
            AppColors.favoritesColor,
            category.name,
            categoryContainer,
            context.resources.getDimension(CardTextStyleIds.paddingStart).toInt()
        )
        item.setOnClickListener {
            handleFavoritesClick(this, item, category, it)
        }
        categoryContainer.addView(item)
    }

    private fun handleFavoritesClick(
        categoryContainer: CustomCategoryFilterLayoutView,
        item: CustomOfferFilterView,
        category: PartnerCategory,
        view: View
    ) {
        categoryContainer.selectFilter(item, category)
    }

    /**
     * filterDrawable and backgroundColor are resource ids, and initialPadding becomes the chip's
     * start margin.
     */
    private fun createOfferFilterView(
        context: Context,
        filterDrawable: Int,
        backgroundColor: Int,
        filterName: String,
        parentView: ViewGroup,
        initialPadding: Int
    ): CustomOfferFilterView {
        return CustomOfferFilterView(
            context,
            filterDrawable,
            backgroundColor,
            filterName,
            parentView,
            initialPadding
        )
    }

    private fun createCategoryView(category: PartnerCategory, hasFavorites: Boolean) {
        val item = createOfferFilterView(
            context,
            DrawableIds.allCategoriesIcon,
            AppColors.allCategoriesColor,
            category.name,
            categoryContainer,
            if (hasFavorites) 0 else context.resources.getDimension(CardTextStyleIds.paddingStart)
                .toInt()
        )
        // In the shown code, this is the only chip marked selected at creation, so it is the
        // initial selection without the callback being invoked.
        item.markSelected()
        item.setOnClickListener {
            handleAllCategoriesClick(this, item, category, it)
        }
        categoryContainer.addView(item)
    }

    private fun handleAllCategoriesClick(
        categoryContainer: CustomCategoryFilterLayoutView,
        item: CustomOfferFilterView,
        category: PartnerCategory,
        view: View
    ) {
        categoryContainer.selectFilter(item, category)
    }

    /**
     * Matches by title: the chip whose title equals category.name is marked and then clicked,
     * which runs its click handler and so selectFilter and the callback. Every other chip is
     * unmarked. If no title matches, every chip ends up unmarked and the callback is not called.
     */
    fun setSelectedCategory(category: PartnerCategory) {
        for (i in 0 until categoryContainer.childCount) {
            // Every child is assumed to be a CustomOfferFilterView, and any other child throws
            // ClassCastException.
            val child = categoryContainer.getChildAt(i) as CustomOfferFilterView
            if (category.name == child.findViewById<TextView>(ResourceIds.filterTitle).text) {
                child.markSelected()
                child.performClick()
            } else {
                child.markUnselected()
            }
        }
    }

    /**
     * Compares titles instead of identity: chips sharing the tapped chip's title are left
     * unchanged, and all others are unmarked. The callback runs even if the chip was already
     * selected.
     */
    private fun selectFilter(
        item: CustomOfferFilterView,
        category: PartnerCategory
    ) {
        item.markSelected()

        for (i in 0 until categoryContainer.childCount) {
            val child = categoryContainer.getChildAt(i) as CustomOfferFilterView

            // Get the text from TextViews of the clicked and current child
            val itemText = item.findViewById<TextView>(ResourceIds.filterTitle).text
            val childText = child.findViewById<TextView>(ResourceIds.filterTitle).text

            if (itemText != childText) {
                child.markUnselected()
            }
        }
        // Pass the selected category to the filter click listener
        onFilterClickListener.invoke(category)
    }

    private fun onCategoryTapped(
        categoryContainer: CustomCategoryFilterLayoutView,
        item: CustomOfferFilterView,
        category: PartnerCategory
    ) {
        categoryContainer.selectFilter(item, category)
    }
}
