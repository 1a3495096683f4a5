package com.raltevo.android.vhbuildertools.dashboard;

import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener;
import com.raltevo.android.vhbuildertools.dashboard3.DashboardItem;
import com.raltevo.android.vhbuildertools.dashboard3.ReservationItem;
import com.raltevo.android.vhbuildertools.nba.NBACarousel;
import com.raltevo.android.vhbuildertools.redemption.CardActions;
import com.mivazo.frequentflyer.data.aem.api.model.CtaContainer;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Implementers also take on the ActivityLifecycleListener contract. Several calls share names with
 * PromotionsScreenView but belong to a separate type.
 */
public interface PromotionsHomeView extends ActivityLifecycleListener {

    void showLoader();

    void hide();

    void showContent();

    void showNoNetwork();

    void showError();

    void updateOffer(int index, DashboardItem item);

    void showRedemptionDialog(DashboardItem item);

    void showLoadFailedPopup(int code, String message);

    void toggleCardView();

    void toggleLoyaltyStatus();

    void showSpinner();

    void hideSpinner();

    void refreshOfferList();

    void refresh();

    void retry();

    void loadMore();

    void onSearchCleared();

    void onBackPressed();

    /**
     * Suspending call seen from Java: the return may be the coroutine suspension marker, with the
     * real result delivered later through the continuation.
     */
    Object loadUserOffers(Continuation continuation);

    void showFilterView(CardActions cardActions);

    void hideTabsAndSubtitle();

    void resetTabUI();

    void selectRedeemTab();

    void showBottomBanner(NBACarousel actionData);

    void finishActivity();

    void showCtaData(CtaContainer ctaContainer, Map map);

    void navigateToRewardAmountView();

    void resumeCommand();

    void selectRedeemLoadUserOffer(ReservationItem.Reservation2 reservation2, int position);

    void navigateToAccountVerification();

    void dismissDialog();

    void showAccountSetupDialog();

    void showTutorial();

    void trackScreenView();

    void showKeyboard();

    void hideKeyboard();

    /**
     * Raw List, so element types are not checked; callers and implementers must agree on them.
     */
    List getFilteredOfferList();

    void applyFilters(List filters);

    void clearRightsRadioSelections();

    void scrollToTop();

    void showOfferProperties(DashboardItem item);

    void showLinkSelectionView(String brandName, String url);


}
