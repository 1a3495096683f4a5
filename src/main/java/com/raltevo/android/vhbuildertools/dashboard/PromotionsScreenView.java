package com.raltevo.android.vhbuildertools.dashboard;

import com.mivazo.frequentflyer.common.model.CampaignCtaType;
import com.mivazo.frequentflyer.common.model.CampaignType;
import com.mivazo.frequentflyer.common.model.RemoteSunsetConfig;
import com.mivazo.frequentflyer.common.model.SingleFeaturePromotion;
import com.mivazo.frequentflyer.data.aem.api.model.CampaignBanner;
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload;
import com.mivazo.frequentflyer.scenes.linkbooking.model.LinkBookingData;
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration;
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates;

import com.raltevo.android.vhbuildertools.dashboard3.DashboardItem;
import com.raltevo.android.vhbuildertools.offers.OffersUiState;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Many parameters are raw List, Set or ArrayList, so element types are agreed only between callers
 * and implementers.
 */
public interface PromotionsScreenView {

    void setRefreshing(boolean refreshing);

    void showEmptyView();

    void setItems(List items);

    void showToast(String message);

    void showLoadFailedPopup(String message);

    void showMessage(String message);

    void finishActivity();

    void resetTabUI();

    void hideTabsAndSubtitle();

    void showAccountSetupDialog();

    void scrollToTop();

    void dismissDialog();

    void clearRightsRadioSelections();

    void showNavigator();

    void hideNavigator();

    void setSelectedItems(Set selectedItems);

    /**
     * Position and timestamp are passed through as given; this interface sets no range or unit for
     * them.
     */
    void trackUpsellImpression(DashboardItem.OfferItem offerItem, int position, long timestamp);

    void showBottomSheet();

    void refreshOfferList();

    void showAlert(String title, String message);

    void showBottomBar();

    void hideBottomBar();

    void showOfferAction(int position, DashboardItem item, String title, String message);

    void showError(String message);

    void showSpinner();

    void dismissCelebrationScreen();

    void hideDialog();

    void showErrorView();

    void hideErrorView();

    void setFilterImageResource(boolean filtered);

    void resetScrollView();

    void showCelebrationScreen(CelebrationStates celebrationStates, Celebration celebration);

    void showRewardDialog(String title, String message, boolean showPrimary, boolean showSecondary);

    /**
     * Position and the selected flag arrive together; this interface does not say whether other
     * items are deselected.
     */
    void setCardAdapterSelectedItem(int position, boolean selected);

    void goToOfferDetails(String offerId, DeepLinkPayload deepLinkPayload);

    void openUpsellDialog(int position, DashboardItem.OfferItem offerItem);

    void showPromoCodeNotice(String promoCode);

    void showBanner(String title, String message, String imageUrl);

    void showInfoDialog(String title, String message, String buttonText);

    void showActionDialog(String title, String message, String positiveText, String negativeText);

    void showCampaign(CampaignType campaignType);

    void showCampaignActionView(CampaignType campaignType, CampaignCtaType campaignCtaType, String url);

    void showSunsetBanner(RemoteSunsetConfig remoteSunsetConfig);

    void showLinkBookingFragment(LinkBookingData linkBookingData);

    void showPaybackBanner();

    void showPopularVoucherView(ArrayList vouchers);

    void hidePopularVoucherView();

    void openSingleFeatureScreen(SingleFeaturePromotion singleFeaturePromotion);

    void openOfferDetails(OffersUiState offer);

    /**
     * The source value lets one handler serve clicks from different lists.
     */
    void onOfferClicked(OffersUiState offer, boolean featured, HomePresenter.OfferSource source);

    void showSearchList(boolean visible);

    void resetTabPosition();

    void setButtonAnimation(boolean animate);

    void setItemScroll(int position);

    void showCampaignBanner(CampaignBanner campaignBanner);

    void hideCampaignBanner();

    void showConfirmationSheet(String title, String message, boolean cancelable);

    void showSearchResultsFragment(List results, boolean hasMore);

    void removeSearchResultsFragment();

    void setShowAll(boolean showAll);

    void showMembersWelcomeView();

    void setRedemptionCardDefaultNumber();

    void setRedemptionTabPosition(int position);

    void showWarningMessage();

    void showWelcomeBenefitsView();

    void showPagingList(List items, int position);

    void showCarouselItems(List items, int position);

    void updateSection(int position, List items);

    void setCategories(List categories);

    void setFilterItems(List filterItems);

    void setRvAdapterItems(List items);

    void resetPagingList();

    public static abstract class DefaultImpls {
        /**
         * Entry point for calling goToOfferDetails with its payload left out. Each set bit in mask
         * marks an omitted argument.
         */
        public static void goToOfferDetails$default(PromotionsScreenView view, String offerId, DeepLinkPayload deepLinkPayload, int mask, Object handler) {
            // A non-null handler always throws; only a null handler reaches the view.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goToOfferDetails");
            }
            // Bit 2 marks the payload argument as omitted, so its default applies
            if ((mask & 2) != 0) {
                deepLinkPayload = null;
            }
            // Example: mask 2 gives goToOfferDetails(offerId, null); mask 0 passes the payload
            // through unchanged. The offerId is always passed as given.
            view.goToOfferDetails(offerId, deepLinkPayload);
        }
    }
}
