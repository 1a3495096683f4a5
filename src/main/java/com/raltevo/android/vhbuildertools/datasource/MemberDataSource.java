package com.raltevo.android.vhbuildertools.datasource;

import com.mivazo.frequentflyer.common.model.DigitalCard;
import com.mivazo.frequentflyer.common.model.FeatureFlagConfig;
import com.mivazo.frequentflyer.common.model.ImageConfig;
import com.mivazo.frequentflyer.common.model.LikedBrand;
import com.mivazo.frequentflyer.common.model.LoyaltyPromotion;
import com.mivazo.frequentflyer.common.model.OfferPreferences;
import com.mivazo.frequentflyer.common.model.PointsBoosterUrl;
import com.mivazo.frequentflyer.common.model.RemoteBrandConsolidationConfig;
import com.mivazo.frequentflyer.common.model.RemoteConfig;
import com.mivazo.frequentflyer.common.model.RemoteTabConfig;
import com.mivazo.frequentflyer.common.model.TravelPin;
import com.mivazo.frequentflyer.common.model.User;
import com.mivazo.frequentflyer.data.ipaas.api.model.DestinationsRequest;
import com.mivazo.frequentflyer.data.ipaas.api.model.PinTripRequestData;
import com.mivazo.frequentflyer.data.ipaas.api.model.PointsBoosterRequest;
import com.mivazo.frequentflyer.data.ipaas.api.model.RemoteSunsetConfigResponse;
import com.mivazo.frequentflyer.data.ipaas.api.model.UserDto;
import com.mivazo.frequentflyer.data.ipaas.api.model.loyaltypromotionresponse.ActivationResponse;
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary;

import java.util.List;

/**
 * A member data source which lets clients interact with the member APIs
 * and their respective data models
 */
public interface MemberDataSource {

	/**
	 * Gets user.
	 *
	 * @return the user
	 */
	User getUser();

	/**
	 * Save user
	 */
	void saveUser(UserDto user);

	/**
	 * Gets account summary.
	 *
	 * @return the account summary
	 */
	AccountSummary getAccountSummary();

	/**
	 * Gets feature flag config.
	 *
	 * @return the feature flag config
	 */
	FeatureFlagConfig getFeatureFlags();

	/**
	 * Gets recent items.
	 *
	 * @return the recent items
	 */
	List getRecentItems(int limit);

	/**
	 * Gets offer preferences.
	 *
	 * @return the offer preferences
	 */
	OfferPreferences getOfferPreferences();

	/**
	 * Get the loyalty promotion object based on activation code and vfff number
	 *
	 * @param activationCode the activation code
	 * @param vfffNumber the vfff number
	 * @return the loyalty promotion object based on activation code and vfff number
	 */
	LoyaltyPromotion getLoyaltyPromotion(String activationCode, String vfffNumber);

	/**
	 * Sets the token.
	 *
	 * @param token the token
	 */
	void setToken(String token);

	/**
	 * Gets digital card.
	 *
	 * @return the digital card
	 */
	DigitalCard getDigitalCard();

	/**
	 * Get brand list.
	 *
	 * @return list of brands
	 */
	List getBrandList();

	/**
	 * Get liked brands.
	 *
	 * @return list of liked brands
	 */
	List<LoyaltyPromotion> getLikedBrands();

	/**
	 * Adds a Liked Brand
	 */
	void addLikedBrand(LikedBrand likedBrand);

	/**
	 * Removes a Liked Brand
	 */
	void removeLikedBrand(LikedBrand likedBrand);

	/**
	 * Config getters below return whole config objects; whether they are cached is left to the
	 * implementation.
	 */
	RemoteConfig getRemoteConfig();

	RemoteBrandConsolidationConfig getBrandConsolidationConfig();

	/**
	 * Returns a raw List, so element types are not checked at compile time and callers cast each
	 * entry.
	 */
	List getPointsBoosters(PointsBoosterRequest request);

	/**
	 * Takes the same request type as getPointsBoosters, so one request object can serve both
	 * calls.
	 */
	PointsBoosterUrl getPointsBoosterUrl(PointsBoosterRequest params);

	List getDestinations(DestinationsRequest request);

	List getAllTravelPins();

	/**
	 * Callers must catch or rethrow FrequentFlyerRepositoryImpl.PinParseException when pinning a
	 * trip.
	 */
	TravelPin pinTrip(PinTripRequestData pinTripRequestData) throws FrequentFlyerRepositoryImpl.PinParseException;

	/**
	 * All three values are plain strings; this interface sets no format or null rule on them.
	 */
	ActivationResponse activateLoyaltyPromotion(String promotionCode, String velocityNumber,
                                                String lastName);

	ImageConfig getImageConfig();

	RemoteTabConfig getTabConfig();

	RemoteSunsetConfigResponse getSunsetConfig();

}
