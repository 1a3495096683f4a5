package com.raltevo.android.vhbuildertools.ipaas;

import com.mivazo.frequentflyer.common.model.Airport;
import com.mivazo.frequentflyer.common.model.BrandType;
import com.mivazo.frequentflyer.common.model.Destination;
import com.mivazo.frequentflyer.common.model.DigitalCard;
import com.mivazo.frequentflyer.common.model.FeatureFlagConfig;
import com.mivazo.frequentflyer.common.model.FlightProperties;
import com.mivazo.frequentflyer.common.model.ImageConfig;
import com.mivazo.frequentflyer.common.model.LikedBrand;
import com.mivazo.frequentflyer.common.model.Location;
import com.mivazo.frequentflyer.common.model.PointsBoosterUrl;
import com.mivazo.frequentflyer.common.model.RemoteBrandConsolidationConfig;
import com.mivazo.frequentflyer.common.model.RemoteConfig;
import com.mivazo.frequentflyer.common.model.RemoteTabConfig;
import com.mivazo.frequentflyer.common.model.Transaction;
import com.mivazo.frequentflyer.common.model.TravelPin;
import com.mivazo.frequentflyer.common.model.User;
import com.mivazo.frequentflyer.data.ipaas.api.model.DestinationsRequest;
import com.mivazo.frequentflyer.data.ipaas.api.model.PinTripRequestData;
import com.mivazo.frequentflyer.data.ipaas.api.model.PointsBoosterRequest;
import com.mivazo.frequentflyer.data.ipaas.api.model.RemoteSunsetConfigResponse;
import com.mivazo.frequentflyer.data.ipaas.api.model.UserDto;
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary;
import java.util.List;

/**
 * The member's loyalty data as the screens and tasks read it: answers come from the loyalty
 * service and are kept until a forced refresh or clearCache. Callers know several of the calls
 * under more than one name.
 */
public interface IpaasRepository {
    AccountSummary getAccountSummary(boolean forceRefresh);

    AccountSummary fetchAccountSummary(boolean forceRefresh);

    User fetchUser(boolean forceRefresh);

    void updateUser(UserDto user);

    List<Transaction> getTransactions(int limit);

    List<Transaction> fetchTransactions(int limit);

    DigitalCard fetchDigitalCard(boolean forceRefresh);

    RemoteConfig getRemoteConfig();

    RemoteConfig getSettings();

    RemoteConfig ipaasConfig();

    RemoteConfig getFeatureFlags();

    RemoteConfig fetchConfig(boolean forceRefresh);

    FeatureFlagConfig getFeatureFlagConfig();

    RemoteBrandConsolidationConfig getBrandConsolidationConfig();

    RemoteSunsetConfigResponse getSunsetConfig();

    RemoteTabConfig getRemoteTabConfig();

    ImageConfig getImageConfig();

    /** True when the member's account summary can be read. */
    boolean fetchStatus();

    List<TravelPin> getTravelPins();

    List<TravelPin> getPinnedTrips();

    TravelPin pinTrip(PinTripRequestData request);

    void deleteTrip(String tripId);

    List<Airport> getAllItems();

    List<Airport> getAll();

    List<Destination> getDestinations(DestinationsRequest request);

    PointsBoosterUrl getPointsBoosterUrl(PointsBoosterRequest request);

    void addLikedBrand(LikedBrand likedBrand);

    void likeBrand(LikedBrand likedBrand);

    void removeLikedBrand(LikedBrand likedBrand);

    void unlikeBrand(LikedBrand likedBrand);

    boolean isLiked(String code, BrandType type);

    boolean isBrandType(String code, BrandType type);

    Location getOrigin();

    void saveLocation(Location location);

    FlightProperties getFlightProperties();

    void saveFlightProperties(FlightProperties flightProperties);

    void clearCache();

    void clearConfig();
}
