/*
 * Stores and reads two SQLite tables through Room. AemContentEntity rows hold flat columns, JSON
 * text for maps and lists, and partner_ columns for an embedded PartnerEntity;
 * LoyaltyPromotionEntity rows are matched by promotionCode in every WHERE clause on that table.
 * Writes go through EntityInsertionAdapter, EntityDeletionOrUpdateAdapter or SharedSQLiteStatement
 * objects built once in the constructor, and each write is wrapped in a begin, mark-successful,
 * end transaction sequence. Each AemContentEntity read runs two queries in one transaction: the
 * main select, then one relation query that loads the LoyaltyPromotionEntity whose promotionCode
 * equals each row's promoCode, and the pair becomes an OfferEntity. The four converter fields
 * serve both the bind and the read paths, so a column written by a converter's toJson method is
 * read back by the same converter. LoyaltyPromotionEntity reads open no transaction of their own.
 */
package com.raltevo.android.vhbuildertools.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.collection.ArrayMap;
import com.raltevo.android.vhbuildertools.converters.ListJsonConverter;
import com.raltevo.android.vhbuildertools.converters.MapJsonConverter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import com.raltevo.android.vhbuildertools.mapping.ApiResponseListConverter;
import com.raltevo.android.vhbuildertools.mapping.KeyCallOutListConverter;
import com.raltevo.android.vhbuildertools.mapping.OfferEntity;
import com.raltevo.android.vhbuildertools.mapping.PartnerEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.mivazo.frequentflyer.data.aem.local.entities.AemContentEntity;
import com.mivazo.frequentflyer.data.aem.local.entities.LoyaltyPromotionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The unchecked warnings come from raw List types: the raw parameters of saveAllInTransaction and
 * refreshAllInTransaction, and the raw lists returned by calloutConverter.fromJson and
 * apiResponseConverter.fromJson, which are passed into the AemContentEntity constructor.
 */
@SuppressWarnings("unchecked")
public final class PromotionDaoImpl implements PromotionDao {
    /**
     * Turns Map<String, String> values into JSON text and back for three columns:
     * heroImageRenditionSet, analyticsMetadataMap and partner_imagesSet. Whether a column gets
     * text or NULL depends on what toJsonString returns, and fromJsonMap receives null for a NULL
     * column.
     */
    private final MapJsonConverter mapConverter = new MapJsonConverter();
    /**
     * Encodes and decodes the keyCallouts column. Its fromJson result is kept as a raw List and
     * handed to AemContentEntity unchanged.
     */
    private final KeyCallOutListConverter calloutConverter = new KeyCallOutListConverter();
    /**
     * Handles the two List<String> columns, redemptionSteps and relevantOfferPromoCodes.
     * toJsonString is used when binding and fromJsonList when reading, so both columns share one
     * stored format.
     */
    private final ListJsonConverter stringListConverter = new ListJsonConverter();
    /**
     * Encodes and decodes the apiResponses column. As with the callouts, the decoded value stays a
     * raw List.
     */
    private final ApiResponseListConverter apiResponseConverter = new ApiResponseListConverter();
    /**
     * Every adapter, shared statement and query in this class runs against this database. The
     * constructor passes it to each adapter so that each one compiles its SQL on it.
     */
    private final RoomDatabase __db;
    /**
     * Writes whole AemContentEntity rows with INSERT OR REPLACE, binding all 41 columns.
     * insertAemContents is its only caller here.
     */
    private final EntityInsertionAdapter<AemContentEntity> __insertAdapterOfAemContentEntity;
    /**
     * Writes LoyaltyPromotionEntity rows of 16 columns each with INSERT OR REPLACE. It is used by
     * insertLoyaltyPromotions.
     */
    private final EntityInsertionAdapter<LoyaltyPromotionEntity> __insertAdapterOfLoyaltyPromotionEntity;
    private final EntityDeletionOrUpdateAdapter<AemContentEntity> __deleteAdapterOfAemContentEntity;
    private final EntityDeletionOrUpdateAdapter<AemContentEntity> __updateAdapterOfAemContentEntity;
    /**
     * Rewrites all 16 columns of the LoyaltyPromotionEntity row matched by promotionCode. It is
     * used by updateLoyaltyPromotion.
     */
    private final EntityDeletionOrUpdateAdapter<LoyaltyPromotionEntity> __updateAdapterOfLoyaltyPromotionEntity;
    /**
     * Reusable statement that empties the AemContentEntity table. Its acquire and release calls in
     * deleteAllAemContent must stay paired.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllAemContent;
    /**
     * Reusable statement that empties LoyaltyPromotionEntity. It is acquired and released as a
     * pair in deleteAllLoyaltyPromotions.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllLoyaltyPromotions;

    /**
     * Builds each adapter and shared statement as an anonymous subclass: createQuery supplies the
     * SQL and bind fills its placeholders. A value's bind index must equal its column's position
     * in the SQL string. Adding or reordering a column therefore means changing the query text and
     * every later bind index together.
     */
    public PromotionDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // The adapter compiles its INSERT once and reuses it for every item in a call. The bind
        // method below must place exactly one value at each of the 41 positions. Because bindings
        // are not cleared between items, a skipped position would keep the previous item's value.
        this.__insertAdapterOfAemContentEntity = new EntityInsertionAdapter<AemContentEntity>(__db) {
            @Override
            protected String createQuery() {
                // Placeholder order fixes the bind indexes below: the 28 content columns take
                // positions 1 to 28 with promoCode first, and the 13 partner_ columns take 29 to
                // 41. With OR REPLACE, a row that clashes with a stored row on a uniqueness
                // constraint replaces it instead of failing the insert.
                return "INSERT OR REPLACE INTO `AemContentEntity` (`promoCode`,`heroImageRenditionSet`,`heroImageDefault`,`title`,`subTitle`,`description`,`promoLabelTitle`,`promoIconUrl`,`promoLabelValue`,`promoLabelColor`,`keyCallouts`,`redemptionButtonLabel`,`redemptionSteps`,`termsTitle`,`termsAndConditions`,`showOfferInApp`,`analyticsMetadataMap`,`apiResponses`,`offerType`,`ctaLabel`,`ctaUrl`,`ctaType`,`startDate`,`disableCtaPostEndDate`,`relevantOfferTitle`,`relevantOfferPromoCodes`,`isRelevantOffer`,`secureLogin`,`partner_code`,`partner_logo`,`partner_category`,`partner_name`,`partner_tagLine`,`partner_description`,`partner_categoryColor`,`partner_ctaLabel`,`partner_ctaUrl`,`partner_ctaType`,`partner_imagesSet`,`partner_imageDefault`,`partner_secureLogin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // The adapter calls this once per entity. Every nullable reference value is bound
            // either as text or as SQL NULL, because bindString does not accept null.
            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final AemContentEntity entity) {
                // promoCode is the key the readers use both to look up an offer and to find its
                // promotion. A null stored here gives a row that getAemContentByPromoCode cannot
                // find and that always reads back with a null promotion.
                if (entity.getPromoCode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getPromoCode());
                }
                // The map is converted to JSON first, and the null test applies to the converter's
                // output. A null map, or any input the converter turns into null, is therefore
                // stored as NULL rather than as text.
                final String _tmp = mapConverter.toJsonString(entity.getHeroImageRenditionSet());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (entity.getHeroImageDefault() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getHeroImageDefault());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTitle());
                }
                if (entity.getSubTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getSubTitle());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDescription());
                }
                if (entity.getPromoLabelTitle() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getPromoLabelTitle());
                }
                if (entity.getPromoIconUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getPromoIconUrl());
                }
                if (entity.getPromoLabelValue() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getPromoLabelValue());
                }
                if (entity.getPromoLabelColor() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getPromoLabelColor());
                }
                // keyCallouts follows the same rule: the converter's result decides between text
                // and NULL. The readers decode this column with calloutConverter.fromJson, so a
                // format change in this converter affects both writing and reading.
                final String _tmp_1 = calloutConverter.toJson(entity.getKeyCallouts());
                if (_tmp_1 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_1);
                }
                if (entity.getRedemptionButtonLabel() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getRedemptionButtonLabel());
                }
                // stringListConverter also writes relevantOfferPromoCodes at position 26, so both
                // list columns use one JSON format and one decoder.
                final String _tmp_2 = stringListConverter.toJsonString(entity.getRedemptionSteps());
                if (_tmp_2 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp_2);
                }
                if (entity.getTermsTitle() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getTermsTitle());
                }
                if (entity.getTermsAndConditions() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getTermsAndConditions());
                }
                // Booleans are stored as integers, with true bound as 1 and false as 0. The
                // readers turn any nonzero value back into true, so only 0 reads back as false.
                final int _tmp_3 = entity.isShowOfferInApp() ? 1 : 0;
                statement.bindLong(16, _tmp_3);
                // analyticsMetadataMap uses the same mapConverter as the hero image set and the
                // partner images. All three map columns therefore change together if that
                // converter changes.
                final String _tmp_4 = mapConverter.toJsonString(entity.getAnalyticsMetadataMap());
                if (_tmp_4 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmp_4);
                }
                // apiResponses is encoded by its own converter and stored as NULL when that
                // converter returns null.
                final String _tmp_5 = apiResponseConverter.toJson(entity.getApiResponses());
                if (_tmp_5 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmp_5);
                }
                if (entity.getOfferType() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getOfferType());
                }
                if (entity.getCtaLabel() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getCtaLabel());
                }
                if (entity.getCtaUrl() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getCtaUrl());
                }
                if (entity.getCtaType() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getCtaType());
                }
                // startDate is a primitive long, so this adapter never writes NULL to this column.
                // It is bound without a null test and read back with getLong.
                statement.bindLong(23, entity.getStartDate());
                final int _tmp_6 = entity.isDisableCtaPostEndDate() ? 1 : 0;
                statement.bindLong(24, _tmp_6);
                if (entity.getRelevantOfferTitle() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getRelevantOfferTitle());
                }
                final String _tmp_7 = stringListConverter.toJsonString(entity.getRelevantOfferPromoCodes());
                if (_tmp_7 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, _tmp_7);
                }
                // isRelevantOffer and secureLogin are two separate flags at positions 27 and 28,
                // each stored as 1 or 0 like showOfferInApp.
                final int _tmp_8 = entity.isRelevantOffer() ? 1 : 0;
                statement.bindLong(27, _tmp_8);
                final int _tmp_9 = entity.isSecureLogin() ? 1 : 0;
                statement.bindLong(28, _tmp_9);
                // The embedded partner comes from getPartner(), and the next line calls a method
                // on it without a null test. An entity with a null partner throws
                // NullPointerException here. insertAemContents then skips
                // setTransactionSuccessful, so rows bound earlier in the same call are rolled back
                // too.
                final PartnerEntity _tmpPartner = entity.getPartner();
                // The partner fields fill positions 29 to 40. In the table their columns carry a
                // partner_ prefix; in PartnerEntity they do not.
                if (_tmpPartner.getPartnerCode() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, _tmpPartner.getPartnerCode());
                }
                if (_tmpPartner.getLogo() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, _tmpPartner.getLogo());
                }
                if (_tmpPartner.getCategory() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, _tmpPartner.getCategory());
                }
                if (_tmpPartner.getName() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, _tmpPartner.getName());
                }
                if (_tmpPartner.getTagLine() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, _tmpPartner.getTagLine());
                }
                if (_tmpPartner.getDescription() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, _tmpPartner.getDescription());
                }
                if (_tmpPartner.getCategoryColor() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, _tmpPartner.getCategoryColor());
                }
                if (_tmpPartner.getCtaLabel() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, _tmpPartner.getCtaLabel());
                }
                if (_tmpPartner.getCtaUrl() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, _tmpPartner.getCtaUrl());
                }
                if (_tmpPartner.getCtaType() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, _tmpPartner.getCtaType());
                }
                // The partner's renditions map is stored in the column named partner_imagesSet.
                // The readers map it back through the index variable
                // _cursorIndexOfPartnerRenditions.
                final String _tmp_10 = mapConverter.toJsonString(_tmpPartner.getRenditions());
                if (_tmp_10 == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(39, _tmp_10);
                }
                if (_tmpPartner.getImageDefault() == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindString(40, _tmpPartner.getImageDefault());
                }
                // getCtaEnabled returns a nullable Boolean, and column 41, partner_secureLogin,
                // stores it in three states: TRUE binds 1, FALSE binds 0 and null binds NULL. The
                // readers turn NULL back into null rather than false, so all three states survive
                // a round trip.
                final Integer _tmp_11;
                if (_tmpPartner.getCtaEnabled() == null) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _tmpPartner.getCtaEnabled() ? 1 : 0;
                }
                if (_tmp_11 == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindLong(41, _tmp_11);
                }
            }
        };
        // Builds the LoyaltyPromotionEntity insert adapter. Like the AemContentEntity adapter, it
        // reuses one compiled statement for every item passed in a single insert call.
        this.__insertAdapterOfLoyaltyPromotionEntity = new EntityInsertionAdapter<LoyaltyPromotionEntity>(__db) {
            @Override
            protected String createQuery() {
                // The 16 columns give bind positions 1 to 16, with promotionCode first. A row that
                // clashes with a stored one on a uniqueness constraint replaces it instead of
                // being rejected.
                return "INSERT OR REPLACE INTO `LoyaltyPromotionEntity` (`promotionCode`,`activationCapMax`,`activationCapAvail`,`dateTimeCapReached`,`promotionShortDescription`,`promotionLongDescription`,`promotionName`,`promotionStartDate`,`promotionEndDate`,`activityStartDate`,`activityEndDate`,`activationStatus`,`activationStartDate`,`activationEndDate`,`isRecurringPromotion`,`promotionProvider`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Each nullable getter is called twice, once for the null test and once for the bind.
            // A getter must therefore return the same value on both calls.
            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final LoyaltyPromotionEntity entity) {
                // promotionCode is the value the readers match against AemContentEntity.promoCode.
                // A promotion stored under a code that no offer uses is never attached to any
                // OfferEntity.
                if (entity.getPromotionCode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getPromotionCode());
                }
                // activationCapMax and activationCapAvail are nullable Integer values, widened to
                // long by bindLong. A null is stored as NULL, so a missing cap stays distinct from
                // a cap of 0.
                if (entity.getActivationCapMax() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getActivationCapMax());
                }
                if (entity.getActivationCapAvail() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getActivationCapAvail());
                }
                if (entity.getDateTimeCapReached() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDateTimeCapReached());
                }
                if (entity.getPromotionShortDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPromotionShortDescription());
                }
                if (entity.getPromotionLongDescription() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPromotionLongDescription());
                }
                if (entity.getPromotionName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getPromotionName());
                }
                if (entity.getPromotionStartDate() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getPromotionStartDate());
                }
                if (entity.getPromotionEndDate() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getPromotionEndDate());
                }
                if (entity.getActivityStartDate() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getActivityStartDate());
                }
                if (entity.getActivityEndDate() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getActivityEndDate());
                }
                if (entity.getActivationStatus() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getActivationStatus());
                }
                if (entity.getActivationStartDate() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getActivationStartDate());
                }
                if (entity.getActivationEndDate() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getActivationEndDate());
                }
                // getRecurringPromotion returns text, which goes into the isRecurringPromotion
                // column as a string rather than as a 1 or 0 flag. The readers read it back with
                // getString.
                if (entity.getRecurringPromotion() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getRecurringPromotion());
                }
                if (entity.getPromotionProvider() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getPromotionProvider());
                }
            }
        };
        this.__deleteAdapterOfAemContentEntity = new EntityDeletionOrUpdateAdapter<AemContentEntity>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `AemContentEntity` WHERE `promoCode` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final AemContentEntity entity) {
                if (entity.getPromoCode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getPromoCode());
                }
            }
        };
        this.__updateAdapterOfAemContentEntity = new EntityDeletionOrUpdateAdapter<AemContentEntity>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `AemContentEntity` SET `promoCode` = ?,`heroImageRenditionSet` = ?,`heroImageDefault` = ?,`title` = ?,`subTitle` = ?,`description` = ?,`promoLabelTitle` = ?,`promoIconUrl` = ?,`promoLabelValue` = ?,`promoLabelColor` = ?,`keyCallouts` = ?,`redemptionButtonLabel` = ?,`redemptionSteps` = ?,`termsTitle` = ?,`termsAndConditions` = ?,`showOfferInApp` = ?,`analyticsMetadataMap` = ?,`apiResponses` = ?,`offerType` = ?,`ctaLabel` = ?,`ctaUrl` = ?,`ctaType` = ?,`startDate` = ?,`disableCtaPostEndDate` = ?,`relevantOfferTitle` = ?,`relevantOfferPromoCodes` = ?,`isRelevantOffer` = ?,`secureLogin` = ?,`partner_code` = ?,`partner_logo` = ?,`partner_category` = ?,`partner_name` = ?,`partner_tagLine` = ?,`partner_description` = ?,`partner_categoryColor` = ?,`partner_ctaLabel` = ?,`partner_ctaUrl` = ?,`partner_ctaType` = ?,`partner_imagesSet` = ?,`partner_imageDefault` = ?,`partner_secureLogin` = ? WHERE `promoCode` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final AemContentEntity entity) {
                if (entity.getPromoCode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getPromoCode());
                }
                final String _tmp = mapConverter.toJsonString(entity.getHeroImageRenditionSet());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (entity.getHeroImageDefault() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getHeroImageDefault());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTitle());
                }
                if (entity.getSubTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getSubTitle());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDescription());
                }
                if (entity.getPromoLabelTitle() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getPromoLabelTitle());
                }
                if (entity.getPromoIconUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getPromoIconUrl());
                }
                if (entity.getPromoLabelValue() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getPromoLabelValue());
                }
                if (entity.getPromoLabelColor() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getPromoLabelColor());
                }
                final String _tmp_1 = calloutConverter.toJson(entity.getKeyCallouts());
                if (_tmp_1 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_1);
                }
                if (entity.getRedemptionButtonLabel() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getRedemptionButtonLabel());
                }
                final String _tmp_2 = stringListConverter.toJsonString(entity.getRedemptionSteps());
                if (_tmp_2 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp_2);
                }
                if (entity.getTermsTitle() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getTermsTitle());
                }
                if (entity.getTermsAndConditions() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getTermsAndConditions());
                }
                final int _tmp_3 = entity.isShowOfferInApp() ? 1 : 0;
                statement.bindLong(16, _tmp_3);
                final String _tmp_4 = mapConverter.toJsonString(entity.getAnalyticsMetadataMap());
                if (_tmp_4 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmp_4);
                }
                final String _tmp_5 = apiResponseConverter.toJson(entity.getApiResponses());
                if (_tmp_5 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmp_5);
                }
                if (entity.getOfferType() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getOfferType());
                }
                if (entity.getCtaLabel() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getCtaLabel());
                }
                if (entity.getCtaUrl() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getCtaUrl());
                }
                if (entity.getCtaType() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getCtaType());
                }
                statement.bindLong(23, entity.getStartDate());
                final int _tmp_6 = entity.isDisableCtaPostEndDate() ? 1 : 0;
                statement.bindLong(24, _tmp_6);
                if (entity.getRelevantOfferTitle() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getRelevantOfferTitle());
                }
                final String _tmp_7 = stringListConverter.toJsonString(entity.getRelevantOfferPromoCodes());
                if (_tmp_7 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, _tmp_7);
                }
                final int _tmp_8 = entity.isRelevantOffer() ? 1 : 0;
                statement.bindLong(27, _tmp_8);
                final int _tmp_9 = entity.isSecureLogin() ? 1 : 0;
                statement.bindLong(28, _tmp_9);
                final PartnerEntity _tmpPartner = entity.getPartner();
                if (_tmpPartner.getPartnerCode() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, _tmpPartner.getPartnerCode());
                }
                if (_tmpPartner.getLogo() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, _tmpPartner.getLogo());
                }
                if (_tmpPartner.getCategory() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, _tmpPartner.getCategory());
                }
                if (_tmpPartner.getName() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, _tmpPartner.getName());
                }
                if (_tmpPartner.getTagLine() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, _tmpPartner.getTagLine());
                }
                if (_tmpPartner.getDescription() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, _tmpPartner.getDescription());
                }
                if (_tmpPartner.getCategoryColor() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, _tmpPartner.getCategoryColor());
                }
                if (_tmpPartner.getCtaLabel() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, _tmpPartner.getCtaLabel());
                }
                if (_tmpPartner.getCtaUrl() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, _tmpPartner.getCtaUrl());
                }
                if (_tmpPartner.getCtaType() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, _tmpPartner.getCtaType());
                }
                final String _tmp_10 = mapConverter.toJsonString(_tmpPartner.getRenditions());
                if (_tmp_10 == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(39, _tmp_10);
                }
                if (_tmpPartner.getImageDefault() == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindString(40, _tmpPartner.getImageDefault());
                }
                final Integer _tmp_11;
                if (_tmpPartner.getCtaEnabled() == null) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _tmpPartner.getCtaEnabled() ? 1 : 0;
                }
                if (_tmp_11 == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindLong(41, _tmp_11);
                }
                if (entity.getPromoCode() == null) {
                    statement.bindNull(42);
                } else {
                    statement.bindString(42, entity.getPromoCode());
                }
            }
        };
        // Used by updateLoyaltyPromotion. Its handle method acquires the statement, calls bind
        // below, runs the UPDATE and releases the statement.
        this.__updateAdapterOfLoyaltyPromotionEntity = new EntityDeletionOrUpdateAdapter<LoyaltyPromotionEntity>(__db) {
            @Override
            protected String createQuery() {
                // The SET list has 16 placeholders and the WHERE clause has a 17th. OR ABORT makes
                // a constraint violation undo this statement and throw. updateLoyaltyPromotion
                // then skips setTransactionSuccessful, so nothing is committed.
                return "UPDATE OR ABORT `LoyaltyPromotionEntity` SET `promotionCode` = ?,`activationCapMax` = ?,`activationCapAvail` = ?,`dateTimeCapReached` = ?,`promotionShortDescription` = ?,`promotionLongDescription` = ?,`promotionName` = ?,`promotionStartDate` = ?,`promotionEndDate` = ?,`activityStartDate` = ?,`activityEndDate` = ?,`activationStatus` = ?,`activationStartDate` = ?,`activationEndDate` = ?,`isRecurringPromotion` = ?,`promotionProvider` = ? WHERE `promotionCode` = ?";
            }

            // Positions 1 to 16 are bound exactly as in the insert adapter's bind. Only position
            // 17 is extra.
            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final LoyaltyPromotionEntity entity) {
                if (entity.getPromotionCode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getPromotionCode());
                }
                if (entity.getActivationCapMax() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getActivationCapMax());
                }
                if (entity.getActivationCapAvail() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getActivationCapAvail());
                }
                if (entity.getDateTimeCapReached() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDateTimeCapReached());
                }
                if (entity.getPromotionShortDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPromotionShortDescription());
                }
                if (entity.getPromotionLongDescription() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPromotionLongDescription());
                }
                if (entity.getPromotionName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getPromotionName());
                }
                if (entity.getPromotionStartDate() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getPromotionStartDate());
                }
                if (entity.getPromotionEndDate() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getPromotionEndDate());
                }
                if (entity.getActivityStartDate() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getActivityStartDate());
                }
                if (entity.getActivityEndDate() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getActivityEndDate());
                }
                if (entity.getActivationStatus() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getActivationStatus());
                }
                if (entity.getActivationStartDate() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getActivationStartDate());
                }
                if (entity.getActivationEndDate() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getActivationEndDate());
                }
                if (entity.getRecurringPromotion() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getRecurringPromotion());
                }
                if (entity.getPromotionProvider() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getPromotionProvider());
                }
                // The WHERE value comes from the same getPromotionCode as position 1. For example,
                // a promotionCode of P1 is bound at both 1 and 17, so the row is matched and
                // rewritten with the same key, and this adapter cannot rename a key. A code with
                // no stored row changes nothing. A null code gives WHERE promotionCode = NULL,
                // which matches no row.
                if (entity.getPromotionCode() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getPromotionCode());
                }
            }
        };
        // The statement has no WHERE clause and no placeholders, so it removes every row and needs
        // no bind step before it runs.
        this.__preparedStmtOfDeleteAllAemContent = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete FROM AemContentEntity";
                return _query;
            }
        };
        // Counterpart for LoyaltyPromotionEntity. After it runs, the relation query in the fetch
        // helper matches nothing, so every OfferEntity read carries a null promotion.
        this.__preparedStmtOfDeleteAllLoyaltyPromotions = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete FROM LoyaltyPromotionEntity";
                return _query;
            }
        };
    }

    @Override
    public void insertAemContents(final List<AemContentEntity> items) {
        // Order matters here. assertNotSuspendingTransaction() is called before beginTransaction().
        // setTransactionSuccessful() is reached only if insert returns without throwing.
        // endTransaction() runs in the finally whether or not insert threw, so if insert throws,
        // setTransactionSuccessful() is skipped and endTransaction() still runs.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds and runs its INSERT OR REPLACE once per element, in list order, on
            // one compiled statement. An empty list runs nothing and still commits an empty
            // transaction. A null list throws before any row is written.
            __insertAdapterOfAemContentEntity.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertLoyaltyPromotions(final List<LoyaltyPromotionEntity> items) {
        // Same assertNotSuspendingTransaction(), beginTransaction(), setTransactionSuccessful(),
        // endTransaction() pattern as insertAemContents. Rows are written with INSERT OR REPLACE,
        // so a list that repeats a promotionCode leaves the last such item stored.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each item is bound at positions 1 to 16 and executed in order. Because everything
            // runs in one transaction, a failure on the third of five items leaves none of the
            // five stored.
            __insertAdapterOfLoyaltyPromotionEntity.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites the stored promotion whose promotionCode matches the argument's. If no row matches,
     * nothing is inserted.
     */
    @Override
    public void updateLoyaltyPromotion(final LoyaltyPromotionEntity promotion) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle() returns the number of rows changed, which this method discards. A
            // promotionCode with no stored row yields 0 changes and the method returns normally.
            __updateAdapterOfLoyaltyPromotionEntity.handle(promotion);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllAemContent() {
        __db.assertNotSuspendingTransaction();
        // The statement is borrowed before beginTransaction(). The outer finally returns it even if
        // beginTransaction(), the delete, or setTransactionSuccessful() throws. endTransaction() in
        // the inner finally always runs before release().
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAemContent.acquire();
        try {
            __db.beginTransaction();
            try {
                // executeUpdateDelete returns the number of deleted rows, which is discarded.
                // Deleting from an empty table is not an error.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAllAemContent.release(_stmt);
        }
    }

    @Override
    public void deleteAllLoyaltyPromotions() {
        __db.assertNotSuspendingTransaction();
        // Same nesting as deleteAllAemContent: endTransaction() before release(), with both in
        // finally blocks.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLoyaltyPromotions.acquire();
        try {
            __db.beginTransaction();
            try {
                // If a caller already holds a transaction, the begin and end here nest inside it,
                // and the delete commits only when the caller's outermost transaction ends
                // successfully.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAllLoyaltyPromotions.release(_stmt);
        }
    }

    /**
     * Runs PromotionDao's default saveAllInTransaction body on this instance between
     * beginTransaction and endTransaction. Whatever the body writes is committed together or not
     * at all.
     */
    @Override
    public void saveAllInTransaction(final List items) {
        __db.beginTransaction();
        try {
            // DefaultImpls holds the default method bodies of the Kotlin interface PromotionDao as
            // static methods that take the instance first. Write methods on this DAO called from
            // that body open nested transactions, which Android commits only when this outer
            // transaction ends successfully.
            PromotionDao.DefaultImpls.saveAllInTransaction(this, items);
            // This is reached only if the default body returned normally. If the body throws,
            // endTransaction rolls back everything it wrote, including nested calls that had
            // marked themselves successful.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void refreshAllInTransaction(final List items) {
        // Same wrapping as saveAllInTransaction: setTransactionSuccessful() only on normal return,
        // endTransaction() always. The raw list goes straight to the default body without any
        // checks.
        __db.beginTransaction();
        try {
            // Writes made by the default body become visible to other connections together, at
            // endTransaction. A reader elsewhere does not see a state partway through them.
            PromotionDao.DefaultImpls.refreshAllInTransaction(this, items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns one OfferEntity per AemContentEntity row. Each pairs the decoded content with the
     * LoyaltyPromotionEntity whose promotionCode equals that row's promoCode, or with null when
     * there is none. The cursor is read twice: the first pass gathers keys for one batched
     * relation query, and the second builds the results.
     */
    @Override
    public List<OfferEntity> getAllAemContents() {
        // With no ORDER BY, the list comes back in whatever row order SQLite produces, with no
        // guaranteed order.
        final String _sql = "SELECT * FROM AemContentEntity";
        // The query has zero placeholders. The query object comes from a shared pool and goes back
        // with release() in the inner finally, after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The transaction spans both the main select and the relation query in the fetch helper.
        // The attached promotions therefore come from the same committed state as the content
        // rows, and a write committed by another connection between the two reads cannot mismatch
        // them.
        __db.beginTransaction();
        try {
            // A null cancellation signal is passed, so this query cannot be cancelled once it
            // starts. The flag is true here and in the other AemContentEntity reads.
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                // Each column is looked up by name once, before both loops, and the index is
                // reused for every row. getColumnIndexOrThrow throws if a name is missing, so
                // renaming a table column means updating the matching string here.
                final int _cursorIndexOfPromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promoCode");
                final int _cursorIndexOfHeroImageRenditionSet = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImageRenditionSet");
                final int _cursorIndexOfHeroImageDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImageDefault");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                final int _cursorIndexOfPromoLabelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "promoLabelTitle");
                final int _cursorIndexOfPromoIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "promoIconUrl");
                final int _cursorIndexOfPromoLabelValue = CursorUtil.getColumnIndexOrThrow(_cursor, "promoLabelValue");
                final int _cursorIndexOfPromoLabelColor = CursorUtil.getColumnIndexOrThrow(_cursor, "promoLabelColor");
                final int _cursorIndexOfKeyCallouts = CursorUtil.getColumnIndexOrThrow(_cursor, "keyCallouts");
                final int _cursorIndexOfRedemptionButtonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "redemptionButtonLabel");
                final int _cursorIndexOfRedemptionSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "redemptionSteps");
                final int _cursorIndexOfTermsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "termsTitle");
                final int _cursorIndexOfTermsAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditions");
                final int _cursorIndexOfShowOfferInApp = CursorUtil.getColumnIndexOrThrow(_cursor, "showOfferInApp");
                final int _cursorIndexOfAnalyticsMetadataMap = CursorUtil.getColumnIndexOrThrow(_cursor, "analyticsMetadataMap");
                final int _cursorIndexOfApiResponses = CursorUtil.getColumnIndexOrThrow(_cursor, "apiResponses");
                final int _cursorIndexOfOfferType = CursorUtil.getColumnIndexOrThrow(_cursor, "offerType");
                final int _cursorIndexOfCtaLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaLabel");
                final int _cursorIndexOfCtaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaUrl");
                final int _cursorIndexOfCtaType = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaType");
                final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                final int _cursorIndexOfDisableCtaPostEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "disableCtaPostEndDate");
                final int _cursorIndexOfRelevantOfferTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "relevantOfferTitle");
                final int _cursorIndexOfRelevantOfferPromoCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "relevantOfferPromoCodes");
                final int _cursorIndexOfIsRelevantOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelevantOffer");
                final int _cursorIndexOfSecureLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "secureLogin");
                // The 13 partner_ columns are read into locals later and assembled into one
                // PartnerEntity per row. The index variable names drop the prefix; for example,
                // partner_code maps to _cursorIndexOfPartnerPartnerCode.
                final int _cursorIndexOfPartnerPartnerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_code");
                final int _cursorIndexOfPartnerLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_logo");
                final int _cursorIndexOfPartnerCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_category");
                final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_name");
                final int _cursorIndexOfPartnerTagLine = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_tagLine");
                final int _cursorIndexOfPartnerDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_description");
                final int _cursorIndexOfPartnerCategoryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_categoryColor");
                final int _cursorIndexOfPartnerCtaLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_ctaLabel");
                final int _cursorIndexOfPartnerCtaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_ctaUrl");
                final int _cursorIndexOfPartnerCtaType = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_ctaType");
                // Two column names differ from their index names: partner_imagesSet feeds the
                // partner's renditions map, and partner_secureLogin feeds its ctaEnabled flag.
                // This matches how the insert adapter binds those fields at positions 39 and 41.
                final int _cursorIndexOfPartnerRenditions = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_imagesSet");
                final int _cursorIndexOfPartnerImageDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_imageDefault");
                final int _cursorIndexOfPartnerCtaEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_secureLogin");
                // Keys are promoCode values, and each value starts as null until the fetch helper
                // fills it. ArrayMap keeps one entry per key, so rows with codes A, A and B give
                // two keys and a relation query with two placeholders.
                final ArrayMap<String, LoyaltyPromotionEntity> _collectionPromotion = new ArrayMap<String, LoyaltyPromotionEntity>();
                // First pass: only the promoCode column is read, to collect every key before any
                // entity is built.
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfPromoCode)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfPromoCode);
                    }
                    // A row with a NULL promoCode adds no key. It still produces an OfferEntity in
                    // the second pass, with a null promotion.
                    if (_tmpKey != null) {
                        _collectionPromotion.put(_tmpKey, null);
                    }
                }
                // Moves the cursor back to before its first row, because moveToNext in the second
                // loop advances before reading. Without this, the second loop would start past the
                // end and the method would return an empty list.
                _cursor.moveToPosition(-1);
                // Fills the map's values in place with one query covering all keys, so the number
                // of queries does not grow with the number of rows. A key with no matching
                // promotion keeps its null value.
                __fetchRelationshipLoyaltyPromotionEntityAsbookingJavaLangString(_collectionPromotion);
                // getCount() sizes the list to the row count, which is exactly the number of
                // elements the loop adds, one per row.
                final List<OfferEntity> _result = new ArrayList<OfferEntity>(_cursor.getCount());
                // Second pass: builds one AemContentEntity, one PartnerEntity and one OfferEntity
                // per row, in cursor order.
                while(_cursor.moveToNext()) {
                    final String _item_promoCode;
                    if (_cursor.isNull(_cursorIndexOfPromoCode)) {
                        _item_promoCode = null;
                    } else {
                        _item_promoCode = _cursor.getString(_cursorIndexOfPromoCode);
                    }
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfHeroImageRenditionSet)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfHeroImageRenditionSet);
                    }
                    final Map<String, String> _item_heroImageRenditionSet;
                    // fromJsonMap receives the raw column text, or null for a NULL column. No null
                    // test follows, so whatever it returns for null is what the entity holds.
                    _item_heroImageRenditionSet = mapConverter.fromJsonMap(_tmp);
                    final String _item_heroImageDefault;
                    if (_cursor.isNull(_cursorIndexOfHeroImageDefault)) {
                        _item_heroImageDefault = null;
                    } else {
                        _item_heroImageDefault = _cursor.getString(_cursorIndexOfHeroImageDefault);
                    }
                    final String _item_title;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _item_title = null;
                    } else {
                        _item_title = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _item_subTitle;
                    if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                        _item_subTitle = null;
                    } else {
                        _item_subTitle = _cursor.getString(_cursorIndexOfSubTitle);
                    }
                    final String _item_description;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _item_description = null;
                    } else {
                        _item_description = _cursor.getString(_cursorIndexOfDescription);
                    }
                    final String _item_promoLabelTitle;
                    if (_cursor.isNull(_cursorIndexOfPromoLabelTitle)) {
                        _item_promoLabelTitle = null;
                    } else {
                        _item_promoLabelTitle = _cursor.getString(_cursorIndexOfPromoLabelTitle);
                    }
                    final String _item_promoIconUrl;
                    if (_cursor.isNull(_cursorIndexOfPromoIconUrl)) {
                        _item_promoIconUrl = null;
                    } else {
                        _item_promoIconUrl = _cursor.getString(_cursorIndexOfPromoIconUrl);
                    }
                    final String _item_promoLabelValue;
                    if (_cursor.isNull(_cursorIndexOfPromoLabelValue)) {
                        _item_promoLabelValue = null;
                    } else {
                        _item_promoLabelValue = _cursor.getString(_cursorIndexOfPromoLabelValue);
                    }
                    final String _item_promoLabelColor;
                    if (_cursor.isNull(_cursorIndexOfPromoLabelColor)) {
                        _item_promoLabelColor = null;
                    } else {
                        _item_promoLabelColor = _cursor.getString(_cursorIndexOfPromoLabelColor);
                    }
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfKeyCallouts)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfKeyCallouts);
                    }
                    final List _item_keyCallouts;
                    // calloutConverter decodes the keyCallouts JSON into a raw List, which goes
                    // into the entity without a type check on its elements.
                    _item_keyCallouts = calloutConverter.fromJson(_tmp_1);
                    final String _item_redemptionButtonLabel;
                    if (_cursor.isNull(_cursorIndexOfRedemptionButtonLabel)) {
                        _item_redemptionButtonLabel = null;
                    } else {
                        _item_redemptionButtonLabel = _cursor.getString(_cursorIndexOfRedemptionButtonLabel);
                    }
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfRedemptionSteps)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfRedemptionSteps);
                    }
                    final List<String> _item_redemptionSteps;
                    _item_redemptionSteps = stringListConverter.fromJsonList(_tmp_2);
                    final String _item_termsTitle;
                    if (_cursor.isNull(_cursorIndexOfTermsTitle)) {
                        _item_termsTitle = null;
                    } else {
                        _item_termsTitle = _cursor.getString(_cursorIndexOfTermsTitle);
                    }
                    final String _item_termsAndConditions;
                    if (_cursor.isNull(_cursorIndexOfTermsAndConditions)) {
                        _item_termsAndConditions = null;
                    } else {
                        _item_termsAndConditions = _cursor.getString(_cursorIndexOfTermsAndConditions);
                    }
                    // getInt reads back the 1 or 0 the insert adapter bound, and != 0 turns it
                    // into a boolean. So 1 gives true, 0 gives false, and any other nonzero value
                    // also gives true.
                    final boolean _item_showOfferInApp;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfShowOfferInApp);
                    _item_showOfferInApp = _tmp_3 != 0;
                    final String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfAnalyticsMetadataMap)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfAnalyticsMetadataMap);
                    }
                    final Map<String, String> _item_analyticsMetadataMap;
                    _item_analyticsMetadataMap = mapConverter.fromJsonMap(_tmp_4);
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfApiResponses)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfApiResponses);
                    }
                    final List _item_apiResponses;
                    // apiResponses is decoded by its own converter into a raw List, as keyCallouts
                    // is.
                    _item_apiResponses = apiResponseConverter.fromJson(_tmp_5);
                    final String _item_offerType;
                    if (_cursor.isNull(_cursorIndexOfOfferType)) {
                        _item_offerType = null;
                    } else {
                        _item_offerType = _cursor.getString(_cursorIndexOfOfferType);
                    }
                    final String _item_ctaLabel;
                    if (_cursor.isNull(_cursorIndexOfCtaLabel)) {
                        _item_ctaLabel = null;
                    } else {
                        _item_ctaLabel = _cursor.getString(_cursorIndexOfCtaLabel);
                    }
                    final String _item_ctaUrl;
                    if (_cursor.isNull(_cursorIndexOfCtaUrl)) {
                        _item_ctaUrl = null;
                    } else {
                        _item_ctaUrl = _cursor.getString(_cursorIndexOfCtaUrl);
                    }
                    final String _item_ctaType;
                    if (_cursor.isNull(_cursorIndexOfCtaType)) {
                        _item_ctaType = null;
                    } else {
                        _item_ctaType = _cursor.getString(_cursorIndexOfCtaType);
                    }
                    // startDate is read as a primitive long with no null test, matching the
                    // non-null bind, and passed to AemContentEntity unchanged.
                    final long _item_startDate;
                    _item_startDate = _cursor.getLong(_cursorIndexOfStartDate);
                    final boolean _item_disableCtaPostEndDate;
                    final int _tmp_6;
                    _tmp_6 = _cursor.getInt(_cursorIndexOfDisableCtaPostEndDate);
                    _item_disableCtaPostEndDate = _tmp_6 != 0;
                    final String _item_relevantOfferTitle;
                    if (_cursor.isNull(_cursorIndexOfRelevantOfferTitle)) {
                        _item_relevantOfferTitle = null;
                    } else {
                        _item_relevantOfferTitle = _cursor.getString(_cursorIndexOfRelevantOfferTitle);
                    }
                    final String _tmp_7;
                    if (_cursor.isNull(_cursorIndexOfRelevantOfferPromoCodes)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfRelevantOfferPromoCodes);
                    }
                    final List<String> _item_relevantOfferPromoCodes;
                    _item_relevantOfferPromoCodes = stringListConverter.fromJsonList(_tmp_7);
                    final boolean _item_isRelevantOffer;
                    final int _tmp_8;
                    _tmp_8 = _cursor.getInt(_cursorIndexOfIsRelevantOffer);
                    _item_isRelevantOffer = _tmp_8 != 0;
                    final boolean _item_secureLogin;
                    final int _tmp_9;
                    _tmp_9 = _cursor.getInt(_cursorIndexOfSecureLogin);
                    _item_secureLogin = _tmp_9 != 0;
                    // _tmpPartner holds the partner code, and _tmpPartner_1 to _tmpPartner_12
                    // follow in PartnerEntity's constructor order, which is the order the
                    // constructor call below uses.
                    final String _tmpPartner;
                    if (_cursor.isNull(_cursorIndexOfPartnerPartnerCode)) {
                        _tmpPartner = null;
                    } else {
                        _tmpPartner = _cursor.getString(_cursorIndexOfPartnerPartnerCode);
                    }
                    final String _tmpPartner_1;
                    if (_cursor.isNull(_cursorIndexOfPartnerLogo)) {
                        _tmpPartner_1 = null;
                    } else {
                        _tmpPartner_1 = _cursor.getString(_cursorIndexOfPartnerLogo);
                    }
                    final String _tmpPartner_2;
                    if (_cursor.isNull(_cursorIndexOfPartnerCategory)) {
                        _tmpPartner_2 = null;
                    } else {
                        _tmpPartner_2 = _cursor.getString(_cursorIndexOfPartnerCategory);
                    }
                    final String _tmpPartner_3;
                    if (_cursor.isNull(_cursorIndexOfPartnerName)) {
                        _tmpPartner_3 = null;
                    } else {
                        _tmpPartner_3 = _cursor.getString(_cursorIndexOfPartnerName);
                    }
                    final String _tmpPartner_4;
                    if (_cursor.isNull(_cursorIndexOfPartnerTagLine)) {
                        _tmpPartner_4 = null;
                    } else {
                        _tmpPartner_4 = _cursor.getString(_cursorIndexOfPartnerTagLine);
                    }
                    final String _tmpPartner_5;
                    if (_cursor.isNull(_cursorIndexOfPartnerDescription)) {
                        _tmpPartner_5 = null;
                    } else {
                        _tmpPartner_5 = _cursor.getString(_cursorIndexOfPartnerDescription);
                    }
                    final String _tmpPartner_6;
                    if (_cursor.isNull(_cursorIndexOfPartnerCategoryColor)) {
                        _tmpPartner_6 = null;
                    } else {
                        _tmpPartner_6 = _cursor.getString(_cursorIndexOfPartnerCategoryColor);
                    }
                    final String _tmpPartner_7;
                    if (_cursor.isNull(_cursorIndexOfPartnerCtaLabel)) {
                        _tmpPartner_7 = null;
                    } else {
                        _tmpPartner_7 = _cursor.getString(_cursorIndexOfPartnerCtaLabel);
                    }
                    final String _tmpPartner_8;
                    if (_cursor.isNull(_cursorIndexOfPartnerCtaUrl)) {
                        _tmpPartner_8 = null;
                    } else {
                        _tmpPartner_8 = _cursor.getString(_cursorIndexOfPartnerCtaUrl);
                    }
                    final String _tmpPartner_9;
                    if (_cursor.isNull(_cursorIndexOfPartnerCtaType)) {
                        _tmpPartner_9 = null;
                    } else {
                        _tmpPartner_9 = _cursor.getString(_cursorIndexOfPartnerCtaType);
                    }
                    final String _tmp_10;
                    if (_cursor.isNull(_cursorIndexOfPartnerRenditions)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _cursor.getString(_cursorIndexOfPartnerRenditions);
                    }
                    final Map<String, String> _tmpPartner_10;
                    _tmpPartner_10 = mapConverter.fromJsonMap(_tmp_10);
                    final String _tmpPartner_11;
                    if (_cursor.isNull(_cursorIndexOfPartnerImageDefault)) {
                        _tmpPartner_11 = null;
                    } else {
                        _tmpPartner_11 = _cursor.getString(_cursorIndexOfPartnerImageDefault);
                    }
                    // The flag is first read into a nullable Integer so that a NULL column can
                    // stay null. NULL gives null, 0 gives FALSE and 1 gives TRUE, matching the
                    // three states the insert adapter stores.
                    final Integer _tmp_11;
                    if (_cursor.isNull(_cursorIndexOfPartnerCtaEnabled)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _cursor.getInt(_cursorIndexOfPartnerCtaEnabled);
                    }
                    final Boolean _tmpPartner_12;
                    _tmpPartner_12 = _tmp_11 == null ? null : _tmp_11 != 0;
                    // A PartnerEntity is built for every row, even when all partner_ columns are
                    // NULL, so a content entity read here always has a partner. The insert adapter
                    // relies on this, since it calls getPartner() without a null test.
                    final PartnerEntity _item_partner = new PartnerEntity(_tmpPartner, _tmpPartner_1, _tmpPartner_2, _tmpPartner_3, _tmpPartner_4, _tmpPartner_5, _tmpPartner_6, _tmpPartner_7, _tmpPartner_8, _tmpPartner_9, _tmpPartner_10, _tmpPartner_11, _tmpPartner_12);
                    // The constructor order differs from the column order. The partner goes in
                    // 16th, right after termsAndConditions, even though the partner columns come
                    // last in the table. This argument list must follow AemContentEntity's
                    // constructor, not the SELECT columns.
                    final AemContentEntity _item_content = new AemContentEntity(_item_promoCode, _item_heroImageRenditionSet, _item_heroImageDefault, _item_title, _item_subTitle, _item_description, _item_promoLabelTitle, _item_promoIconUrl, _item_promoLabelValue, _item_promoLabelColor, _item_keyCallouts, _item_redemptionButtonLabel, _item_redemptionSteps, _item_termsTitle, _item_termsAndConditions, _item_partner, _item_showOfferInApp, _item_analyticsMetadataMap, _item_apiResponses, _item_offerType, _item_ctaLabel, _item_ctaUrl, _item_ctaType, _item_startDate, _item_disableCtaPostEndDate, _item_relevantOfferTitle, _item_relevantOfferPromoCodes, _item_isRelevantOffer, _item_secureLogin);
                    // The promoCode is read again as the relation key. A NULL promoCode gives no
                    // lookup and a null promotion.
                    final String _tmpRelationKey;
                    if (_cursor.isNull(_cursorIndexOfPromoCode)) {
                        _tmpRelationKey = null;
                    } else {
                        _tmpRelationKey = _cursor.getString(_cursorIndexOfPromoCode);
                    }
                    // Looks the promotion up in the map the fetch helper filled. Two rows with the
                    // same promoCode receive the same LoyaltyPromotionEntity object, not separate
                    // copies.
                    final LoyaltyPromotionEntity _tmpPromotion;
                    if (_tmpRelationKey != null) {
                        _tmpPromotion = _collectionPromotion.get(_tmpRelationKey);
                    } else {
                        _tmpPromotion = null;
                    }
                    // The OfferEntity pairs the content with its promotion, which is null when no
                    // LoyaltyPromotionEntity row has that promotionCode.
                    _result.add(new OfferEntity(_item_content, _tmpPromotion));
                }
                // setTransactionSuccessful() is reached only after both passes and the relation
                // fetch have finished without throwing. On an exception the cursor is closed, the
                // statement released and endTransaction() run, in that order.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the OfferEntity for the first row whose promoCode equals the argument, or null when
     * no row matches. The content and its promotion come from two queries in one transaction, as
     * in getAllAemContents.
     */
    @Override
    public OfferEntity getAemContentByPromoCode(final String promoCode) {
        // There is no LIMIT, so every matching row is fetched and scanned in the first pass, but
        // only the first row becomes the result.
        final String _sql = "SELECT * FROM AemContentEntity where promoCode = ?";
        // One placeholder. The pooled query object is released only after the cursor closes, in
        // the inner finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument binds NULL, and promoCode = NULL is never true in SQL. A null argument
        // therefore always gives a null result; it does not match rows whose promoCode is NULL.
        if (promoCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, promoCode);
        }
        __db.assertNotSuspendingTransaction();
        // The transaction opens after binding and covers both queries, so the content row and the
        // promotion read for it reflect one committed state.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfPromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promoCode");
                final int _cursorIndexOfHeroImageRenditionSet = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImageRenditionSet");
                final int _cursorIndexOfHeroImageDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImageDefault");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                final int _cursorIndexOfPromoLabelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "promoLabelTitle");
                final int _cursorIndexOfPromoIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "promoIconUrl");
                final int _cursorIndexOfPromoLabelValue = CursorUtil.getColumnIndexOrThrow(_cursor, "promoLabelValue");
                final int _cursorIndexOfPromoLabelColor = CursorUtil.getColumnIndexOrThrow(_cursor, "promoLabelColor");
                final int _cursorIndexOfKeyCallouts = CursorUtil.getColumnIndexOrThrow(_cursor, "keyCallouts");
                final int _cursorIndexOfRedemptionButtonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "redemptionButtonLabel");
                final int _cursorIndexOfRedemptionSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "redemptionSteps");
                final int _cursorIndexOfTermsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "termsTitle");
                final int _cursorIndexOfTermsAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditions");
                final int _cursorIndexOfShowOfferInApp = CursorUtil.getColumnIndexOrThrow(_cursor, "showOfferInApp");
                final int _cursorIndexOfAnalyticsMetadataMap = CursorUtil.getColumnIndexOrThrow(_cursor, "analyticsMetadataMap");
                final int _cursorIndexOfApiResponses = CursorUtil.getColumnIndexOrThrow(_cursor, "apiResponses");
                final int _cursorIndexOfOfferType = CursorUtil.getColumnIndexOrThrow(_cursor, "offerType");
                final int _cursorIndexOfCtaLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaLabel");
                final int _cursorIndexOfCtaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaUrl");
                final int _cursorIndexOfCtaType = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaType");
                final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                final int _cursorIndexOfDisableCtaPostEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "disableCtaPostEndDate");
                final int _cursorIndexOfRelevantOfferTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "relevantOfferTitle");
                final int _cursorIndexOfRelevantOfferPromoCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "relevantOfferPromoCodes");
                final int _cursorIndexOfIsRelevantOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelevantOffer");
                final int _cursorIndexOfSecureLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "secureLogin");
                final int _cursorIndexOfPartnerPartnerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_code");
                final int _cursorIndexOfPartnerLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_logo");
                final int _cursorIndexOfPartnerCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_category");
                final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_name");
                final int _cursorIndexOfPartnerTagLine = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_tagLine");
                final int _cursorIndexOfPartnerDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_description");
                final int _cursorIndexOfPartnerCategoryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_categoryColor");
                final int _cursorIndexOfPartnerCtaLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_ctaLabel");
                final int _cursorIndexOfPartnerCtaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_ctaUrl");
                final int _cursorIndexOfPartnerCtaType = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_ctaType");
                final int _cursorIndexOfPartnerRenditions = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_imagesSet");
                final int _cursorIndexOfPartnerImageDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_imageDefault");
                final int _cursorIndexOfPartnerCtaEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_secureLogin");
                // For a non-null argument, every matching row has the same promoCode. The map
                // therefore holds at most one key, and the relation query uses at most one
                // placeholder.
                final ArrayMap<String, LoyaltyPromotionEntity> _collectionPromotion = new ArrayMap<String, LoyaltyPromotionEntity>();
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfPromoCode)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfPromoCode);
                    }
                    if (_tmpKey != null) {
                        _collectionPromotion.put(_tmpKey, null);
                    }
                }
                _cursor.moveToPosition(-1);
                __fetchRelationshipLoyaltyPromotionEntityAsbookingJavaLangString(_collectionPromotion);
                final OfferEntity _result;
                // moveToFirst returns false on an empty cursor, which leads to the null result.
                // When it returns true, only row 0 is decoded and any further matching rows are
                // ignored.
                if(_cursor.moveToFirst()) {
                    final String _item_promoCode;
                    if (_cursor.isNull(_cursorIndexOfPromoCode)) {
                        _item_promoCode = null;
                    } else {
                        _item_promoCode = _cursor.getString(_cursorIndexOfPromoCode);
                    }
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfHeroImageRenditionSet)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfHeroImageRenditionSet);
                    }
                    final Map<String, String> _item_heroImageRenditionSet;
                    // Every converter call repeats the decoding in getAllAemContents, so a stored
                    // offer decodes the same way whichever reader loads it.
                    _item_heroImageRenditionSet = mapConverter.fromJsonMap(_tmp);
                    final String _item_heroImageDefault;
                    if (_cursor.isNull(_cursorIndexOfHeroImageDefault)) {
                        _item_heroImageDefault = null;
                    } else {
                        _item_heroImageDefault = _cursor.getString(_cursorIndexOfHeroImageDefault);
                    }
                    final String _item_title;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _item_title = null;
                    } else {
                        _item_title = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _item_subTitle;
                    if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                        _item_subTitle = null;
                    } else {
                        _item_subTitle = _cursor.getString(_cursorIndexOfSubTitle);
                    }
                    final String _item_description;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _item_description = null;
                    } else {
                        _item_description = _cursor.getString(_cursorIndexOfDescription);
                    }
                    final String _item_promoLabelTitle;
                    if (_cursor.isNull(_cursorIndexOfPromoLabelTitle)) {
                        _item_promoLabelTitle = null;
                    } else {
                        _item_promoLabelTitle = _cursor.getString(_cursorIndexOfPromoLabelTitle);
                    }
                    final String _item_promoIconUrl;
                    if (_cursor.isNull(_cursorIndexOfPromoIconUrl)) {
                        _item_promoIconUrl = null;
                    } else {
                        _item_promoIconUrl = _cursor.getString(_cursorIndexOfPromoIconUrl);
                    }
                    final String _item_promoLabelValue;
                    if (_cursor.isNull(_cursorIndexOfPromoLabelValue)) {
                        _item_promoLabelValue = null;
                    } else {
                        _item_promoLabelValue = _cursor.getString(_cursorIndexOfPromoLabelValue);
                    }
                    final String _item_promoLabelColor;
                    if (_cursor.isNull(_cursorIndexOfPromoLabelColor)) {
                        _item_promoLabelColor = null;
                    } else {
                        _item_promoLabelColor = _cursor.getString(_cursorIndexOfPromoLabelColor);
                    }
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfKeyCallouts)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfKeyCallouts);
                    }
                    final List _item_keyCallouts;
                    _item_keyCallouts = calloutConverter.fromJson(_tmp_1);
                    final String _item_redemptionButtonLabel;
                    if (_cursor.isNull(_cursorIndexOfRedemptionButtonLabel)) {
                        _item_redemptionButtonLabel = null;
                    } else {
                        _item_redemptionButtonLabel = _cursor.getString(_cursorIndexOfRedemptionButtonLabel);
                    }
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfRedemptionSteps)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfRedemptionSteps);
                    }
                    final List<String> _item_redemptionSteps;
                    _item_redemptionSteps = stringListConverter.fromJsonList(_tmp_2);
                    final String _item_termsTitle;
                    if (_cursor.isNull(_cursorIndexOfTermsTitle)) {
                        _item_termsTitle = null;
                    } else {
                        _item_termsTitle = _cursor.getString(_cursorIndexOfTermsTitle);
                    }
                    final String _item_termsAndConditions;
                    if (_cursor.isNull(_cursorIndexOfTermsAndConditions)) {
                        _item_termsAndConditions = null;
                    } else {
                        _item_termsAndConditions = _cursor.getString(_cursorIndexOfTermsAndConditions);
                    }
                    final boolean _item_showOfferInApp;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfShowOfferInApp);
                    _item_showOfferInApp = _tmp_3 != 0;
                    final String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfAnalyticsMetadataMap)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfAnalyticsMetadataMap);
                    }
                    final Map<String, String> _item_analyticsMetadataMap;
                    _item_analyticsMetadataMap = mapConverter.fromJsonMap(_tmp_4);
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfApiResponses)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfApiResponses);
                    }
                    final List _item_apiResponses;
                    _item_apiResponses = apiResponseConverter.fromJson(_tmp_5);
                    final String _item_offerType;
                    if (_cursor.isNull(_cursorIndexOfOfferType)) {
                        _item_offerType = null;
                    } else {
                        _item_offerType = _cursor.getString(_cursorIndexOfOfferType);
                    }
                    final String _item_ctaLabel;
                    if (_cursor.isNull(_cursorIndexOfCtaLabel)) {
                        _item_ctaLabel = null;
                    } else {
                        _item_ctaLabel = _cursor.getString(_cursorIndexOfCtaLabel);
                    }
                    final String _item_ctaUrl;
                    if (_cursor.isNull(_cursorIndexOfCtaUrl)) {
                        _item_ctaUrl = null;
                    } else {
                        _item_ctaUrl = _cursor.getString(_cursorIndexOfCtaUrl);
                    }
                    final String _item_ctaType;
                    if (_cursor.isNull(_cursorIndexOfCtaType)) {
                        _item_ctaType = null;
                    } else {
                        _item_ctaType = _cursor.getString(_cursorIndexOfCtaType);
                    }
                    final long _item_startDate;
                    _item_startDate = _cursor.getLong(_cursorIndexOfStartDate);
                    final boolean _item_disableCtaPostEndDate;
                    final int _tmp_6;
                    _tmp_6 = _cursor.getInt(_cursorIndexOfDisableCtaPostEndDate);
                    _item_disableCtaPostEndDate = _tmp_6 != 0;
                    final String _item_relevantOfferTitle;
                    if (_cursor.isNull(_cursorIndexOfRelevantOfferTitle)) {
                        _item_relevantOfferTitle = null;
                    } else {
                        _item_relevantOfferTitle = _cursor.getString(_cursorIndexOfRelevantOfferTitle);
                    }
                    final String _tmp_7;
                    if (_cursor.isNull(_cursorIndexOfRelevantOfferPromoCodes)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfRelevantOfferPromoCodes);
                    }
                    final List<String> _item_relevantOfferPromoCodes;
                    _item_relevantOfferPromoCodes = stringListConverter.fromJsonList(_tmp_7);
                    final boolean _item_isRelevantOffer;
                    final int _tmp_8;
                    _tmp_8 = _cursor.getInt(_cursorIndexOfIsRelevantOffer);
                    _item_isRelevantOffer = _tmp_8 != 0;
                    final boolean _item_secureLogin;
                    final int _tmp_9;
                    _tmp_9 = _cursor.getInt(_cursorIndexOfSecureLogin);
                    _item_secureLogin = _tmp_9 != 0;
                    final String _tmpPartner;
                    if (_cursor.isNull(_cursorIndexOfPartnerPartnerCode)) {
                        _tmpPartner = null;
                    } else {
                        _tmpPartner = _cursor.getString(_cursorIndexOfPartnerPartnerCode);
                    }
                    final String _tmpPartner_1;
                    if (_cursor.isNull(_cursorIndexOfPartnerLogo)) {
                        _tmpPartner_1 = null;
                    } else {
                        _tmpPartner_1 = _cursor.getString(_cursorIndexOfPartnerLogo);
                    }
                    final String _tmpPartner_2;
                    if (_cursor.isNull(_cursorIndexOfPartnerCategory)) {
                        _tmpPartner_2 = null;
                    } else {
                        _tmpPartner_2 = _cursor.getString(_cursorIndexOfPartnerCategory);
                    }
                    final String _tmpPartner_3;
                    if (_cursor.isNull(_cursorIndexOfPartnerName)) {
                        _tmpPartner_3 = null;
                    } else {
                        _tmpPartner_3 = _cursor.getString(_cursorIndexOfPartnerName);
                    }
                    final String _tmpPartner_4;
                    if (_cursor.isNull(_cursorIndexOfPartnerTagLine)) {
                        _tmpPartner_4 = null;
                    } else {
                        _tmpPartner_4 = _cursor.getString(_cursorIndexOfPartnerTagLine);
                    }
                    final String _tmpPartner_5;
                    if (_cursor.isNull(_cursorIndexOfPartnerDescription)) {
                        _tmpPartner_5 = null;
                    } else {
                        _tmpPartner_5 = _cursor.getString(_cursorIndexOfPartnerDescription);
                    }
                    final String _tmpPartner_6;
                    if (_cursor.isNull(_cursorIndexOfPartnerCategoryColor)) {
                        _tmpPartner_6 = null;
                    } else {
                        _tmpPartner_6 = _cursor.getString(_cursorIndexOfPartnerCategoryColor);
                    }
                    final String _tmpPartner_7;
                    if (_cursor.isNull(_cursorIndexOfPartnerCtaLabel)) {
                        _tmpPartner_7 = null;
                    } else {
                        _tmpPartner_7 = _cursor.getString(_cursorIndexOfPartnerCtaLabel);
                    }
                    final String _tmpPartner_8;
                    if (_cursor.isNull(_cursorIndexOfPartnerCtaUrl)) {
                        _tmpPartner_8 = null;
                    } else {
                        _tmpPartner_8 = _cursor.getString(_cursorIndexOfPartnerCtaUrl);
                    }
                    final String _tmpPartner_9;
                    if (_cursor.isNull(_cursorIndexOfPartnerCtaType)) {
                        _tmpPartner_9 = null;
                    } else {
                        _tmpPartner_9 = _cursor.getString(_cursorIndexOfPartnerCtaType);
                    }
                    final String _tmp_10;
                    if (_cursor.isNull(_cursorIndexOfPartnerRenditions)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _cursor.getString(_cursorIndexOfPartnerRenditions);
                    }
                    final Map<String, String> _tmpPartner_10;
                    _tmpPartner_10 = mapConverter.fromJsonMap(_tmp_10);
                    final String _tmpPartner_11;
                    if (_cursor.isNull(_cursorIndexOfPartnerImageDefault)) {
                        _tmpPartner_11 = null;
                    } else {
                        _tmpPartner_11 = _cursor.getString(_cursorIndexOfPartnerImageDefault);
                    }
                    final Integer _tmp_11;
                    if (_cursor.isNull(_cursorIndexOfPartnerCtaEnabled)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _cursor.getInt(_cursorIndexOfPartnerCtaEnabled);
                    }
                    final Boolean _tmpPartner_12;
                    _tmpPartner_12 = _tmp_11 == null ? null : _tmp_11 != 0;
                    final PartnerEntity _item_partner = new PartnerEntity(_tmpPartner, _tmpPartner_1, _tmpPartner_2, _tmpPartner_3, _tmpPartner_4, _tmpPartner_5, _tmpPartner_6, _tmpPartner_7, _tmpPartner_8, _tmpPartner_9, _tmpPartner_10, _tmpPartner_11, _tmpPartner_12);
                    final AemContentEntity _item_content = new AemContentEntity(_item_promoCode, _item_heroImageRenditionSet, _item_heroImageDefault, _item_title, _item_subTitle, _item_description, _item_promoLabelTitle, _item_promoIconUrl, _item_promoLabelValue, _item_promoLabelColor, _item_keyCallouts, _item_redemptionButtonLabel, _item_redemptionSteps, _item_termsTitle, _item_termsAndConditions, _item_partner, _item_showOfferInApp, _item_analyticsMetadataMap, _item_apiResponses, _item_offerType, _item_ctaLabel, _item_ctaUrl, _item_ctaType, _item_startDate, _item_disableCtaPostEndDate, _item_relevantOfferTitle, _item_relevantOfferPromoCodes, _item_isRelevantOffer, _item_secureLogin);
                    final String _tmpRelationKey;
                    if (_cursor.isNull(_cursorIndexOfPromoCode)) {
                        _tmpRelationKey = null;
                    } else {
                        _tmpRelationKey = _cursor.getString(_cursorIndexOfPromoCode);
                    }
                    // The relation key is the promoCode of the same row. A non-null key with no
                    // promotion in the map yields null.
                    final LoyaltyPromotionEntity _tmpPromotion = _tmpRelationKey != null ? _collectionPromotion.get(_tmpRelationKey) : null;
                    _result = new OfferEntity(_item_content, _tmpPromotion);
                } else {
                    // No matching row: the method still ends its transaction as successful and
                    // returns null, with nothing written.
                    _result = null;
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the offers whose promoCode is in the given list, each paired with its promotion. It
     * builds one query with one placeholder per list element, then runs the shared relation fetch.
     */
    @Override
    public List<OfferEntity> getAemContentsByPromoCodes(final List<String> promoCode) {
        // The IN list is built at run time because its length depends on the size of the input.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select * from AemContentEntity where promoCode IN (");
        // size() dereferences the list, so a null list throws before any query object is taken
        // from the pool.
        final int _inputSize = promoCode.size();
        // Appends one comma-separated ? per element, so three codes give IN (?,?,?). An empty list
        // gives IN (), which SQLite accepts as matching nothing, so the result is an empty list.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the number of placeholders, and the pooled query object is
        // sized for exactly these binds.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds in the list's iteration order at positions 1 to n, one value per ? written above.
        // Since IN tests membership, only the count has to agree, not the order.
        for (String _item : promoCode) {
            // A null element binds NULL, which never compares equal inside IN, so it adds no row
            // to the result.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same transaction and cursor handling as getAllAemContents. The relation fetch covers
            // only the filtered rows, so only promotions for the returned offers are queried.
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfPromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promoCode");
                final int _cursorIndexOfHeroImageRenditionSet = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImageRenditionSet");
                final int _cursorIndexOfHeroImageDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImageDefault");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                final int _cursorIndexOfPromoLabelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "promoLabelTitle");
                final int _cursorIndexOfPromoIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "promoIconUrl");
                final int _cursorIndexOfPromoLabelValue = CursorUtil.getColumnIndexOrThrow(_cursor, "promoLabelValue");
                final int _cursorIndexOfPromoLabelColor = CursorUtil.getColumnIndexOrThrow(_cursor, "promoLabelColor");
                final int _cursorIndexOfKeyCallouts = CursorUtil.getColumnIndexOrThrow(_cursor, "keyCallouts");
                final int _cursorIndexOfRedemptionButtonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "redemptionButtonLabel");
                final int _cursorIndexOfRedemptionSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "redemptionSteps");
                final int _cursorIndexOfTermsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "termsTitle");
                final int _cursorIndexOfTermsAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditions");
                final int _cursorIndexOfShowOfferInApp = CursorUtil.getColumnIndexOrThrow(_cursor, "showOfferInApp");
                final int _cursorIndexOfAnalyticsMetadataMap = CursorUtil.getColumnIndexOrThrow(_cursor, "analyticsMetadataMap");
                final int _cursorIndexOfApiResponses = CursorUtil.getColumnIndexOrThrow(_cursor, "apiResponses");
                final int _cursorIndexOfOfferType = CursorUtil.getColumnIndexOrThrow(_cursor, "offerType");
                final int _cursorIndexOfCtaLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaLabel");
                final int _cursorIndexOfCtaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaUrl");
                final int _cursorIndexOfCtaType = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaType");
                final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                final int _cursorIndexOfDisableCtaPostEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "disableCtaPostEndDate");
                final int _cursorIndexOfRelevantOfferTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "relevantOfferTitle");
                final int _cursorIndexOfRelevantOfferPromoCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "relevantOfferPromoCodes");
                final int _cursorIndexOfIsRelevantOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelevantOffer");
                final int _cursorIndexOfSecureLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "secureLogin");
                final int _cursorIndexOfPartnerPartnerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_code");
                final int _cursorIndexOfPartnerLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_logo");
                final int _cursorIndexOfPartnerCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_category");
                final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_name");
                final int _cursorIndexOfPartnerTagLine = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_tagLine");
                final int _cursorIndexOfPartnerDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_description");
                final int _cursorIndexOfPartnerCategoryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_categoryColor");
                final int _cursorIndexOfPartnerCtaLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_ctaLabel");
                final int _cursorIndexOfPartnerCtaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_ctaUrl");
                final int _cursorIndexOfPartnerCtaType = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_ctaType");
                final int _cursorIndexOfPartnerRenditions = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_imagesSet");
                final int _cursorIndexOfPartnerImageDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_imageDefault");
                final int _cursorIndexOfPartnerCtaEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_secureLogin");
                // A list that repeats a code still yields each matching row once, because IN tests
                // membership. For example, A and A return row A a single time.
                final ArrayMap<String, LoyaltyPromotionEntity> _collectionPromotion = new ArrayMap<String, LoyaltyPromotionEntity>();
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfPromoCode)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfPromoCode);
                    }
                    if (_tmpKey != null) {
                        _collectionPromotion.put(_tmpKey, null);
                    }
                }
                _cursor.moveToPosition(-1);
                __fetchRelationshipLoyaltyPromotionEntityAsbookingJavaLangString(_collectionPromotion);
                // The result follows SQLite's row order, not the order of the input list, because
                // the query has no ORDER BY.
                final List<OfferEntity> _result = new ArrayList<OfferEntity>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final String _item_promoCode;
                    if (_cursor.isNull(_cursorIndexOfPromoCode)) {
                        _item_promoCode = null;
                    } else {
                        _item_promoCode = _cursor.getString(_cursorIndexOfPromoCode);
                    }
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfHeroImageRenditionSet)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfHeroImageRenditionSet);
                    }
                    final Map<String, String> _item_heroImageRenditionSet;
                    _item_heroImageRenditionSet = mapConverter.fromJsonMap(_tmp);
                    final String _item_heroImageDefault;
                    if (_cursor.isNull(_cursorIndexOfHeroImageDefault)) {
                        _item_heroImageDefault = null;
                    } else {
                        _item_heroImageDefault = _cursor.getString(_cursorIndexOfHeroImageDefault);
                    }
                    final String _item_title;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _item_title = null;
                    } else {
                        _item_title = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _item_subTitle;
                    if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                        _item_subTitle = null;
                    } else {
                        _item_subTitle = _cursor.getString(_cursorIndexOfSubTitle);
                    }
                    final String _item_description;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _item_description = null;
                    } else {
                        _item_description = _cursor.getString(_cursorIndexOfDescription);
                    }
                    final String _item_promoLabelTitle;
                    if (_cursor.isNull(_cursorIndexOfPromoLabelTitle)) {
                        _item_promoLabelTitle = null;
                    } else {
                        _item_promoLabelTitle = _cursor.getString(_cursorIndexOfPromoLabelTitle);
                    }
                    final String _item_promoIconUrl;
                    if (_cursor.isNull(_cursorIndexOfPromoIconUrl)) {
                        _item_promoIconUrl = null;
                    } else {
                        _item_promoIconUrl = _cursor.getString(_cursorIndexOfPromoIconUrl);
                    }
                    final String _item_promoLabelValue;
                    if (_cursor.isNull(_cursorIndexOfPromoLabelValue)) {
                        _item_promoLabelValue = null;
                    } else {
                        _item_promoLabelValue = _cursor.getString(_cursorIndexOfPromoLabelValue);
                    }
                    final String _item_promoLabelColor;
                    if (_cursor.isNull(_cursorIndexOfPromoLabelColor)) {
                        _item_promoLabelColor = null;
                    } else {
                        _item_promoLabelColor = _cursor.getString(_cursorIndexOfPromoLabelColor);
                    }
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfKeyCallouts)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfKeyCallouts);
                    }
                    final List _item_keyCallouts;
                    _item_keyCallouts = calloutConverter.fromJson(_tmp_1);
                    final String _item_redemptionButtonLabel;
                    if (_cursor.isNull(_cursorIndexOfRedemptionButtonLabel)) {
                        _item_redemptionButtonLabel = null;
                    } else {
                        _item_redemptionButtonLabel = _cursor.getString(_cursorIndexOfRedemptionButtonLabel);
                    }
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfRedemptionSteps)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfRedemptionSteps);
                    }
                    final List<String> _item_redemptionSteps;
                    _item_redemptionSteps = stringListConverter.fromJsonList(_tmp_2);
                    final String _item_termsTitle;
                    if (_cursor.isNull(_cursorIndexOfTermsTitle)) {
                        _item_termsTitle = null;
                    } else {
                        _item_termsTitle = _cursor.getString(_cursorIndexOfTermsTitle);
                    }
                    final String _item_termsAndConditions;
                    if (_cursor.isNull(_cursorIndexOfTermsAndConditions)) {
                        _item_termsAndConditions = null;
                    } else {
                        _item_termsAndConditions = _cursor.getString(_cursorIndexOfTermsAndConditions);
                    }
                    final boolean _item_showOfferInApp;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfShowOfferInApp);
                    _item_showOfferInApp = _tmp_3 != 0;
                    final String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfAnalyticsMetadataMap)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfAnalyticsMetadataMap);
                    }
                    final Map<String, String> _item_analyticsMetadataMap;
                    _item_analyticsMetadataMap = mapConverter.fromJsonMap(_tmp_4);
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfApiResponses)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfApiResponses);
                    }
                    final List _item_apiResponses;
                    _item_apiResponses = apiResponseConverter.fromJson(_tmp_5);
                    final String _item_offerType;
                    if (_cursor.isNull(_cursorIndexOfOfferType)) {
                        _item_offerType = null;
                    } else {
                        _item_offerType = _cursor.getString(_cursorIndexOfOfferType);
                    }
                    final String _item_ctaLabel;
                    if (_cursor.isNull(_cursorIndexOfCtaLabel)) {
                        _item_ctaLabel = null;
                    } else {
                        _item_ctaLabel = _cursor.getString(_cursorIndexOfCtaLabel);
                    }
                    final String _item_ctaUrl;
                    if (_cursor.isNull(_cursorIndexOfCtaUrl)) {
                        _item_ctaUrl = null;
                    } else {
                        _item_ctaUrl = _cursor.getString(_cursorIndexOfCtaUrl);
                    }
                    final String _item_ctaType;
                    if (_cursor.isNull(_cursorIndexOfCtaType)) {
                        _item_ctaType = null;
                    } else {
                        _item_ctaType = _cursor.getString(_cursorIndexOfCtaType);
                    }
                    final long _item_startDate;
                    _item_startDate = _cursor.getLong(_cursorIndexOfStartDate);
                    final boolean _item_disableCtaPostEndDate;
                    final int _tmp_6;
                    _tmp_6 = _cursor.getInt(_cursorIndexOfDisableCtaPostEndDate);
                    _item_disableCtaPostEndDate = _tmp_6 != 0;
                    final String _item_relevantOfferTitle;
                    if (_cursor.isNull(_cursorIndexOfRelevantOfferTitle)) {
                        _item_relevantOfferTitle = null;
                    } else {
                        _item_relevantOfferTitle = _cursor.getString(_cursorIndexOfRelevantOfferTitle);
                    }
                    final String _tmp_7;
                    if (_cursor.isNull(_cursorIndexOfRelevantOfferPromoCodes)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfRelevantOfferPromoCodes);
                    }
                    final List<String> _item_relevantOfferPromoCodes;
                    _item_relevantOfferPromoCodes = stringListConverter.fromJsonList(_tmp_7);
                    final boolean _item_isRelevantOffer;
                    final int _tmp_8;
                    _tmp_8 = _cursor.getInt(_cursorIndexOfIsRelevantOffer);
                    _item_isRelevantOffer = _tmp_8 != 0;
                    final boolean _item_secureLogin;
                    final int _tmp_9;
                    _tmp_9 = _cursor.getInt(_cursorIndexOfSecureLogin);
                    _item_secureLogin = _tmp_9 != 0;
                    final String _tmpPartner;
                    if (_cursor.isNull(_cursorIndexOfPartnerPartnerCode)) {
                        _tmpPartner = null;
                    } else {
                        _tmpPartner = _cursor.getString(_cursorIndexOfPartnerPartnerCode);
                    }
                    final String _tmpPartner_1;
                    if (_cursor.isNull(_cursorIndexOfPartnerLogo)) {
                        _tmpPartner_1 = null;
                    } else {
                        _tmpPartner_1 = _cursor.getString(_cursorIndexOfPartnerLogo);
                    }
                    final String _tmpPartner_2;
                    if (_cursor.isNull(_cursorIndexOfPartnerCategory)) {
                        _tmpPartner_2 = null;
                    } else {
                        _tmpPartner_2 = _cursor.getString(_cursorIndexOfPartnerCategory);
                    }
                    final String _tmpPartner_3;
                    if (_cursor.isNull(_cursorIndexOfPartnerName)) {
                        _tmpPartner_3 = null;
                    } else {
                        _tmpPartner_3 = _cursor.getString(_cursorIndexOfPartnerName);
                    }
                    final String _tmpPartner_4;
                    if (_cursor.isNull(_cursorIndexOfPartnerTagLine)) {
                        _tmpPartner_4 = null;
                    } else {
                        _tmpPartner_4 = _cursor.getString(_cursorIndexOfPartnerTagLine);
                    }
                    final String _tmpPartner_5;
                    if (_cursor.isNull(_cursorIndexOfPartnerDescription)) {
                        _tmpPartner_5 = null;
                    } else {
                        _tmpPartner_5 = _cursor.getString(_cursorIndexOfPartnerDescription);
                    }
                    final String _tmpPartner_6;
                    if (_cursor.isNull(_cursorIndexOfPartnerCategoryColor)) {
                        _tmpPartner_6 = null;
                    } else {
                        _tmpPartner_6 = _cursor.getString(_cursorIndexOfPartnerCategoryColor);
                    }
                    final String _tmpPartner_7;
                    if (_cursor.isNull(_cursorIndexOfPartnerCtaLabel)) {
                        _tmpPartner_7 = null;
                    } else {
                        _tmpPartner_7 = _cursor.getString(_cursorIndexOfPartnerCtaLabel);
                    }
                    final String _tmpPartner_8;
                    if (_cursor.isNull(_cursorIndexOfPartnerCtaUrl)) {
                        _tmpPartner_8 = null;
                    } else {
                        _tmpPartner_8 = _cursor.getString(_cursorIndexOfPartnerCtaUrl);
                    }
                    final String _tmpPartner_9;
                    if (_cursor.isNull(_cursorIndexOfPartnerCtaType)) {
                        _tmpPartner_9 = null;
                    } else {
                        _tmpPartner_9 = _cursor.getString(_cursorIndexOfPartnerCtaType);
                    }
                    final String _tmp_10;
                    if (_cursor.isNull(_cursorIndexOfPartnerRenditions)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _cursor.getString(_cursorIndexOfPartnerRenditions);
                    }
                    final Map<String, String> _tmpPartner_10;
                    _tmpPartner_10 = mapConverter.fromJsonMap(_tmp_10);
                    final String _tmpPartner_11;
                    if (_cursor.isNull(_cursorIndexOfPartnerImageDefault)) {
                        _tmpPartner_11 = null;
                    } else {
                        _tmpPartner_11 = _cursor.getString(_cursorIndexOfPartnerImageDefault);
                    }
                    final Integer _tmp_11;
                    if (_cursor.isNull(_cursorIndexOfPartnerCtaEnabled)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _cursor.getInt(_cursorIndexOfPartnerCtaEnabled);
                    }
                    final Boolean _tmpPartner_12;
                    _tmpPartner_12 = _tmp_11 == null ? null : _tmp_11 != 0;
                    final PartnerEntity _item_partner = new PartnerEntity(_tmpPartner, _tmpPartner_1, _tmpPartner_2, _tmpPartner_3, _tmpPartner_4, _tmpPartner_5, _tmpPartner_6, _tmpPartner_7, _tmpPartner_8, _tmpPartner_9, _tmpPartner_10, _tmpPartner_11, _tmpPartner_12);
                    final AemContentEntity _item_content = new AemContentEntity(_item_promoCode, _item_heroImageRenditionSet, _item_heroImageDefault, _item_title, _item_subTitle, _item_description, _item_promoLabelTitle, _item_promoIconUrl, _item_promoLabelValue, _item_promoLabelColor, _item_keyCallouts, _item_redemptionButtonLabel, _item_redemptionSteps, _item_termsTitle, _item_termsAndConditions, _item_partner, _item_showOfferInApp, _item_analyticsMetadataMap, _item_apiResponses, _item_offerType, _item_ctaLabel, _item_ctaUrl, _item_ctaType, _item_startDate, _item_disableCtaPostEndDate, _item_relevantOfferTitle, _item_relevantOfferPromoCodes, _item_isRelevantOffer, _item_secureLogin);
                    final String _tmpRelationKey;
                    if (_cursor.isNull(_cursorIndexOfPromoCode)) {
                        _tmpRelationKey = null;
                    } else {
                        _tmpRelationKey = _cursor.getString(_cursorIndexOfPromoCode);
                    }
                    final LoyaltyPromotionEntity _tmpPromotion;
                    if (_tmpRelationKey != null) {
                        _tmpPromotion = _collectionPromotion.get(_tmpRelationKey);
                    } else {
                        _tmpPromotion = null;
                    }
                    // Codes not found in the table are simply absent, so the returned list can be
                    // shorter than the input, and nothing marks which codes were missing.
                    _result.add(new OfferEntity(_item_content, _tmpPromotion));
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns every offer whose embedded partner code is in the given list. Several offers may
     * share one partner code, so a single input code can yield many results.
     */
    @Override
    public List<OfferEntity> getAemContentsByPartnerCodes(final List<String> partnerCodes) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Filters on partner_code, the column the insert adapter fills from the partner's
        // getPartnerCode at bind position 29.
        _stringBuilder.append("select * from AemContentEntity where partner_code IN (");
        // The input rules match getAemContentsByPromoCodes: a null list throws, an empty list
        // gives IN () and an empty result, and a null element matches nothing.
        final int _inputSize = partnerCodes.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Partner codes are bound at positions 1 to n in list order, one per placeholder.
        for (String _item : partnerCodes) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The main select and the relation query share one transaction, as in the other offer
            // readers.
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfPromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promoCode");
                final int _cursorIndexOfHeroImageRenditionSet = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImageRenditionSet");
                final int _cursorIndexOfHeroImageDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImageDefault");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                final int _cursorIndexOfPromoLabelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "promoLabelTitle");
                final int _cursorIndexOfPromoIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "promoIconUrl");
                final int _cursorIndexOfPromoLabelValue = CursorUtil.getColumnIndexOrThrow(_cursor, "promoLabelValue");
                final int _cursorIndexOfPromoLabelColor = CursorUtil.getColumnIndexOrThrow(_cursor, "promoLabelColor");
                final int _cursorIndexOfKeyCallouts = CursorUtil.getColumnIndexOrThrow(_cursor, "keyCallouts");
                final int _cursorIndexOfRedemptionButtonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "redemptionButtonLabel");
                final int _cursorIndexOfRedemptionSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "redemptionSteps");
                final int _cursorIndexOfTermsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "termsTitle");
                final int _cursorIndexOfTermsAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditions");
                final int _cursorIndexOfShowOfferInApp = CursorUtil.getColumnIndexOrThrow(_cursor, "showOfferInApp");
                final int _cursorIndexOfAnalyticsMetadataMap = CursorUtil.getColumnIndexOrThrow(_cursor, "analyticsMetadataMap");
                final int _cursorIndexOfApiResponses = CursorUtil.getColumnIndexOrThrow(_cursor, "apiResponses");
                final int _cursorIndexOfOfferType = CursorUtil.getColumnIndexOrThrow(_cursor, "offerType");
                final int _cursorIndexOfCtaLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaLabel");
                final int _cursorIndexOfCtaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaUrl");
                final int _cursorIndexOfCtaType = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaType");
                final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                final int _cursorIndexOfDisableCtaPostEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "disableCtaPostEndDate");
                final int _cursorIndexOfRelevantOfferTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "relevantOfferTitle");
                final int _cursorIndexOfRelevantOfferPromoCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "relevantOfferPromoCodes");
                final int _cursorIndexOfIsRelevantOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelevantOffer");
                final int _cursorIndexOfSecureLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "secureLogin");
                final int _cursorIndexOfPartnerPartnerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_code");
                final int _cursorIndexOfPartnerLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_logo");
                final int _cursorIndexOfPartnerCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_category");
                final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_name");
                final int _cursorIndexOfPartnerTagLine = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_tagLine");
                final int _cursorIndexOfPartnerDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_description");
                final int _cursorIndexOfPartnerCategoryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_categoryColor");
                final int _cursorIndexOfPartnerCtaLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_ctaLabel");
                final int _cursorIndexOfPartnerCtaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_ctaUrl");
                final int _cursorIndexOfPartnerCtaType = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_ctaType");
                final int _cursorIndexOfPartnerRenditions = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_imagesSet");
                final int _cursorIndexOfPartnerImageDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_imageDefault");
                final int _cursorIndexOfPartnerCtaEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_secureLogin");
                // The relation map is still keyed by promoCode, not by the partner codes in the
                // filter, so each offer's promotion follows its own promoCode.
                final ArrayMap<String, LoyaltyPromotionEntity> _collectionPromotion = new ArrayMap<String, LoyaltyPromotionEntity>();
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfPromoCode)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfPromoCode);
                    }
                    if (_tmpKey != null) {
                        _collectionPromotion.put(_tmpKey, null);
                    }
                }
                _cursor.moveToPosition(-1);
                __fetchRelationshipLoyaltyPromotionEntityAsbookingJavaLangString(_collectionPromotion);
                final List<OfferEntity> _result = new ArrayList<OfferEntity>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final String _item_promoCode;
                    if (_cursor.isNull(_cursorIndexOfPromoCode)) {
                        _item_promoCode = null;
                    } else {
                        _item_promoCode = _cursor.getString(_cursorIndexOfPromoCode);
                    }
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfHeroImageRenditionSet)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfHeroImageRenditionSet);
                    }
                    final Map<String, String> _item_heroImageRenditionSet;
                    _item_heroImageRenditionSet = mapConverter.fromJsonMap(_tmp);
                    final String _item_heroImageDefault;
                    if (_cursor.isNull(_cursorIndexOfHeroImageDefault)) {
                        _item_heroImageDefault = null;
                    } else {
                        _item_heroImageDefault = _cursor.getString(_cursorIndexOfHeroImageDefault);
                    }
                    final String _item_title;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _item_title = null;
                    } else {
                        _item_title = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _item_subTitle;
                    if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                        _item_subTitle = null;
                    } else {
                        _item_subTitle = _cursor.getString(_cursorIndexOfSubTitle);
                    }
                    final String _item_description;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _item_description = null;
                    } else {
                        _item_description = _cursor.getString(_cursorIndexOfDescription);
                    }
                    final String _item_promoLabelTitle;
                    if (_cursor.isNull(_cursorIndexOfPromoLabelTitle)) {
                        _item_promoLabelTitle = null;
                    } else {
                        _item_promoLabelTitle = _cursor.getString(_cursorIndexOfPromoLabelTitle);
                    }
                    final String _item_promoIconUrl;
                    if (_cursor.isNull(_cursorIndexOfPromoIconUrl)) {
                        _item_promoIconUrl = null;
                    } else {
                        _item_promoIconUrl = _cursor.getString(_cursorIndexOfPromoIconUrl);
                    }
                    final String _item_promoLabelValue;
                    if (_cursor.isNull(_cursorIndexOfPromoLabelValue)) {
                        _item_promoLabelValue = null;
                    } else {
                        _item_promoLabelValue = _cursor.getString(_cursorIndexOfPromoLabelValue);
                    }
                    final String _item_promoLabelColor;
                    if (_cursor.isNull(_cursorIndexOfPromoLabelColor)) {
                        _item_promoLabelColor = null;
                    } else {
                        _item_promoLabelColor = _cursor.getString(_cursorIndexOfPromoLabelColor);
                    }
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfKeyCallouts)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfKeyCallouts);
                    }
                    final List _item_keyCallouts;
                    _item_keyCallouts = calloutConverter.fromJson(_tmp_1);
                    final String _item_redemptionButtonLabel;
                    if (_cursor.isNull(_cursorIndexOfRedemptionButtonLabel)) {
                        _item_redemptionButtonLabel = null;
                    } else {
                        _item_redemptionButtonLabel = _cursor.getString(_cursorIndexOfRedemptionButtonLabel);
                    }
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfRedemptionSteps)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfRedemptionSteps);
                    }
                    final List<String> _item_redemptionSteps;
                    _item_redemptionSteps = stringListConverter.fromJsonList(_tmp_2);
                    final String _item_termsTitle;
                    if (_cursor.isNull(_cursorIndexOfTermsTitle)) {
                        _item_termsTitle = null;
                    } else {
                        _item_termsTitle = _cursor.getString(_cursorIndexOfTermsTitle);
                    }
                    final String _item_termsAndConditions;
                    if (_cursor.isNull(_cursorIndexOfTermsAndConditions)) {
                        _item_termsAndConditions = null;
                    } else {
                        _item_termsAndConditions = _cursor.getString(_cursorIndexOfTermsAndConditions);
                    }
                    final boolean _item_showOfferInApp;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfShowOfferInApp);
                    _item_showOfferInApp = _tmp_3 != 0;
                    final String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfAnalyticsMetadataMap)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfAnalyticsMetadataMap);
                    }
                    final Map<String, String> _item_analyticsMetadataMap;
                    _item_analyticsMetadataMap = mapConverter.fromJsonMap(_tmp_4);
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfApiResponses)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfApiResponses);
                    }
                    final List _item_apiResponses;
                    _item_apiResponses = apiResponseConverter.fromJson(_tmp_5);
                    final String _item_offerType;
                    if (_cursor.isNull(_cursorIndexOfOfferType)) {
                        _item_offerType = null;
                    } else {
                        _item_offerType = _cursor.getString(_cursorIndexOfOfferType);
                    }
                    final String _item_ctaLabel;
                    if (_cursor.isNull(_cursorIndexOfCtaLabel)) {
                        _item_ctaLabel = null;
                    } else {
                        _item_ctaLabel = _cursor.getString(_cursorIndexOfCtaLabel);
                    }
                    final String _item_ctaUrl;
                    if (_cursor.isNull(_cursorIndexOfCtaUrl)) {
                        _item_ctaUrl = null;
                    } else {
                        _item_ctaUrl = _cursor.getString(_cursorIndexOfCtaUrl);
                    }
                    final String _item_ctaType;
                    if (_cursor.isNull(_cursorIndexOfCtaType)) {
                        _item_ctaType = null;
                    } else {
                        _item_ctaType = _cursor.getString(_cursorIndexOfCtaType);
                    }
                    final long _item_startDate;
                    _item_startDate = _cursor.getLong(_cursorIndexOfStartDate);
                    final boolean _item_disableCtaPostEndDate;
                    final int _tmp_6;
                    _tmp_6 = _cursor.getInt(_cursorIndexOfDisableCtaPostEndDate);
                    _item_disableCtaPostEndDate = _tmp_6 != 0;
                    final String _item_relevantOfferTitle;
                    if (_cursor.isNull(_cursorIndexOfRelevantOfferTitle)) {
                        _item_relevantOfferTitle = null;
                    } else {
                        _item_relevantOfferTitle = _cursor.getString(_cursorIndexOfRelevantOfferTitle);
                    }
                    final String _tmp_7;
                    if (_cursor.isNull(_cursorIndexOfRelevantOfferPromoCodes)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfRelevantOfferPromoCodes);
                    }
                    final List<String> _item_relevantOfferPromoCodes;
                    _item_relevantOfferPromoCodes = stringListConverter.fromJsonList(_tmp_7);
                    final boolean _item_isRelevantOffer;
                    final int _tmp_8;
                    _tmp_8 = _cursor.getInt(_cursorIndexOfIsRelevantOffer);
                    _item_isRelevantOffer = _tmp_8 != 0;
                    final boolean _item_secureLogin;
                    final int _tmp_9;
                    _tmp_9 = _cursor.getInt(_cursorIndexOfSecureLogin);
                    _item_secureLogin = _tmp_9 != 0;
                    final String _tmpPartner;
                    if (_cursor.isNull(_cursorIndexOfPartnerPartnerCode)) {
                        _tmpPartner = null;
                    } else {
                        _tmpPartner = _cursor.getString(_cursorIndexOfPartnerPartnerCode);
                    }
                    final String _tmpPartner_1;
                    if (_cursor.isNull(_cursorIndexOfPartnerLogo)) {
                        _tmpPartner_1 = null;
                    } else {
                        _tmpPartner_1 = _cursor.getString(_cursorIndexOfPartnerLogo);
                    }
                    final String _tmpPartner_2;
                    if (_cursor.isNull(_cursorIndexOfPartnerCategory)) {
                        _tmpPartner_2 = null;
                    } else {
                        _tmpPartner_2 = _cursor.getString(_cursorIndexOfPartnerCategory);
                    }
                    final String _tmpPartner_3;
                    if (_cursor.isNull(_cursorIndexOfPartnerName)) {
                        _tmpPartner_3 = null;
                    } else {
                        _tmpPartner_3 = _cursor.getString(_cursorIndexOfPartnerName);
                    }
                    final String _tmpPartner_4;
                    if (_cursor.isNull(_cursorIndexOfPartnerTagLine)) {
                        _tmpPartner_4 = null;
                    } else {
                        _tmpPartner_4 = _cursor.getString(_cursorIndexOfPartnerTagLine);
                    }
                    final String _tmpPartner_5;
                    if (_cursor.isNull(_cursorIndexOfPartnerDescription)) {
                        _tmpPartner_5 = null;
                    } else {
                        _tmpPartner_5 = _cursor.getString(_cursorIndexOfPartnerDescription);
                    }
                    final String _tmpPartner_6;
                    if (_cursor.isNull(_cursorIndexOfPartnerCategoryColor)) {
                        _tmpPartner_6 = null;
                    } else {
                        _tmpPartner_6 = _cursor.getString(_cursorIndexOfPartnerCategoryColor);
                    }
                    final String _tmpPartner_7;
                    if (_cursor.isNull(_cursorIndexOfPartnerCtaLabel)) {
                        _tmpPartner_7 = null;
                    } else {
                        _tmpPartner_7 = _cursor.getString(_cursorIndexOfPartnerCtaLabel);
                    }
                    final String _tmpPartner_8;
                    if (_cursor.isNull(_cursorIndexOfPartnerCtaUrl)) {
                        _tmpPartner_8 = null;
                    } else {
                        _tmpPartner_8 = _cursor.getString(_cursorIndexOfPartnerCtaUrl);
                    }
                    final String _tmpPartner_9;
                    if (_cursor.isNull(_cursorIndexOfPartnerCtaType)) {
                        _tmpPartner_9 = null;
                    } else {
                        _tmpPartner_9 = _cursor.getString(_cursorIndexOfPartnerCtaType);
                    }
                    final String _tmp_10;
                    if (_cursor.isNull(_cursorIndexOfPartnerRenditions)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _cursor.getString(_cursorIndexOfPartnerRenditions);
                    }
                    final Map<String, String> _tmpPartner_10;
                    _tmpPartner_10 = mapConverter.fromJsonMap(_tmp_10);
                    final String _tmpPartner_11;
                    if (_cursor.isNull(_cursorIndexOfPartnerImageDefault)) {
                        _tmpPartner_11 = null;
                    } else {
                        _tmpPartner_11 = _cursor.getString(_cursorIndexOfPartnerImageDefault);
                    }
                    final Integer _tmp_11;
                    if (_cursor.isNull(_cursorIndexOfPartnerCtaEnabled)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _cursor.getInt(_cursorIndexOfPartnerCtaEnabled);
                    }
                    final Boolean _tmpPartner_12;
                    _tmpPartner_12 = _tmp_11 == null ? null : _tmp_11 != 0;
                    final PartnerEntity _item_partner = new PartnerEntity(_tmpPartner, _tmpPartner_1, _tmpPartner_2, _tmpPartner_3, _tmpPartner_4, _tmpPartner_5, _tmpPartner_6, _tmpPartner_7, _tmpPartner_8, _tmpPartner_9, _tmpPartner_10, _tmpPartner_11, _tmpPartner_12);
                    final AemContentEntity _item_content = new AemContentEntity(_item_promoCode, _item_heroImageRenditionSet, _item_heroImageDefault, _item_title, _item_subTitle, _item_description, _item_promoLabelTitle, _item_promoIconUrl, _item_promoLabelValue, _item_promoLabelColor, _item_keyCallouts, _item_redemptionButtonLabel, _item_redemptionSteps, _item_termsTitle, _item_termsAndConditions, _item_partner, _item_showOfferInApp, _item_analyticsMetadataMap, _item_apiResponses, _item_offerType, _item_ctaLabel, _item_ctaUrl, _item_ctaType, _item_startDate, _item_disableCtaPostEndDate, _item_relevantOfferTitle, _item_relevantOfferPromoCodes, _item_isRelevantOffer, _item_secureLogin);
                    final String _tmpRelationKey;
                    if (_cursor.isNull(_cursorIndexOfPromoCode)) {
                        _tmpRelationKey = null;
                    } else {
                        _tmpRelationKey = _cursor.getString(_cursorIndexOfPromoCode);
                    }
                    final LoyaltyPromotionEntity _tmpPromotion;
                    if (_tmpRelationKey != null) {
                        _tmpPromotion = _collectionPromotion.get(_tmpRelationKey);
                    } else {
                        _tmpPromotion = null;
                    }
                    // Each matching row becomes one OfferEntity, and the result order follows the
                    // cursor, not the order of partnerCodes.
                    _result.add(new OfferEntity(_item_content, _tmpPromotion));
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the LoyaltyPromotionEntity whose promotionCode equals code, or null. It runs a
     * single query and builds no OfferEntity.
     */
    @Override
    public LoyaltyPromotionEntity getLoyaltyPromotionByCode(final String code) {
        final String _sql = "SELECT * FROM LoyaltyPromotionEntity where promotionCode = ?";
        // One placeholder for the code. The query object returns to the pool in the finally, after
        // the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null code binds NULL, and promotionCode = NULL matches no row, so the method returns
        // null.
        if (code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, code);
        }
        __db.assertNotSuspendingTransaction();
        // Unlike the AemContentEntity reads, this read is not placed between beginTransaction() and
        // endTransaction(). It passes false as the flag and builds no relation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are resolved by name here, unlike the fixed positions in the fetch helper,
            // because SELECT * does not fix the column order in the query text.
            final int _cursorIndexOfPromotionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionCode");
            final int _cursorIndexOfActivationCapMax = CursorUtil.getColumnIndexOrThrow(_cursor, "activationCapMax");
            final int _cursorIndexOfActivationCapAvail = CursorUtil.getColumnIndexOrThrow(_cursor, "activationCapAvail");
            final int _cursorIndexOfDateTimeCapReached = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeCapReached");
            final int _cursorIndexOfPromotionShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionShortDescription");
            final int _cursorIndexOfPromotionLongDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionLongDescription");
            final int _cursorIndexOfPromotionName = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionName");
            final int _cursorIndexOfPromotionStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionStartDate");
            final int _cursorIndexOfPromotionEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionEndDate");
            final int _cursorIndexOfActivityStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "activityStartDate");
            final int _cursorIndexOfActivityEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "activityEndDate");
            final int _cursorIndexOfActivationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "activationStatus");
            final int _cursorIndexOfActivationStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "activationStartDate");
            final int _cursorIndexOfActivationEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "activationEndDate");
            final int _cursorIndexOfRecurringPromotion = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecurringPromotion");
            final int _cursorIndexOfPromotionProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionProvider");
            final LoyaltyPromotionEntity _result;
            // moveToFirst is false on an empty cursor, and the method returns null. When several
            // rows match, only the first is read.
            if(_cursor.moveToFirst()) {
                final String _tmpPromotionCode;
                if (_cursor.isNull(_cursorIndexOfPromotionCode)) {
                    _tmpPromotionCode = null;
                } else {
                    _tmpPromotionCode = _cursor.getString(_cursorIndexOfPromotionCode);
                }
                // The cap values are read into nullable Integer so that a NULL column stays null.
                // getInt is called only after isNull has returned false.
                final Integer _tmpActivationCapMax;
                if (_cursor.isNull(_cursorIndexOfActivationCapMax)) {
                    _tmpActivationCapMax = null;
                } else {
                    _tmpActivationCapMax = _cursor.getInt(_cursorIndexOfActivationCapMax);
                }
                final Integer _tmpActivationCapAvail;
                if (_cursor.isNull(_cursorIndexOfActivationCapAvail)) {
                    _tmpActivationCapAvail = null;
                } else {
                    _tmpActivationCapAvail = _cursor.getInt(_cursorIndexOfActivationCapAvail);
                }
                final String _tmpDateTimeCapReached;
                if (_cursor.isNull(_cursorIndexOfDateTimeCapReached)) {
                    _tmpDateTimeCapReached = null;
                } else {
                    _tmpDateTimeCapReached = _cursor.getString(_cursorIndexOfDateTimeCapReached);
                }
                final String _tmpPromotionShortDescription;
                if (_cursor.isNull(_cursorIndexOfPromotionShortDescription)) {
                    _tmpPromotionShortDescription = null;
                } else {
                    _tmpPromotionShortDescription = _cursor.getString(_cursorIndexOfPromotionShortDescription);
                }
                final String _tmpPromotionLongDescription;
                if (_cursor.isNull(_cursorIndexOfPromotionLongDescription)) {
                    _tmpPromotionLongDescription = null;
                } else {
                    _tmpPromotionLongDescription = _cursor.getString(_cursorIndexOfPromotionLongDescription);
                }
                final String _tmpPromotionName;
                if (_cursor.isNull(_cursorIndexOfPromotionName)) {
                    _tmpPromotionName = null;
                } else {
                    _tmpPromotionName = _cursor.getString(_cursorIndexOfPromotionName);
                }
                final String _tmpPromotionStartDate;
                if (_cursor.isNull(_cursorIndexOfPromotionStartDate)) {
                    _tmpPromotionStartDate = null;
                } else {
                    _tmpPromotionStartDate = _cursor.getString(_cursorIndexOfPromotionStartDate);
                }
                final String _tmpPromotionEndDate;
                if (_cursor.isNull(_cursorIndexOfPromotionEndDate)) {
                    _tmpPromotionEndDate = null;
                } else {
                    _tmpPromotionEndDate = _cursor.getString(_cursorIndexOfPromotionEndDate);
                }
                final String _tmpActivityStartDate;
                if (_cursor.isNull(_cursorIndexOfActivityStartDate)) {
                    _tmpActivityStartDate = null;
                } else {
                    _tmpActivityStartDate = _cursor.getString(_cursorIndexOfActivityStartDate);
                }
                final String _tmpActivityEndDate;
                if (_cursor.isNull(_cursorIndexOfActivityEndDate)) {
                    _tmpActivityEndDate = null;
                } else {
                    _tmpActivityEndDate = _cursor.getString(_cursorIndexOfActivityEndDate);
                }
                final String _tmpActivationStatus;
                if (_cursor.isNull(_cursorIndexOfActivationStatus)) {
                    _tmpActivationStatus = null;
                } else {
                    _tmpActivationStatus = _cursor.getString(_cursorIndexOfActivationStatus);
                }
                final String _tmpActivationStartDate;
                if (_cursor.isNull(_cursorIndexOfActivationStartDate)) {
                    _tmpActivationStartDate = null;
                } else {
                    _tmpActivationStartDate = _cursor.getString(_cursorIndexOfActivationStartDate);
                }
                final String _tmpActivationEndDate;
                if (_cursor.isNull(_cursorIndexOfActivationEndDate)) {
                    _tmpActivationEndDate = null;
                } else {
                    _tmpActivationEndDate = _cursor.getString(_cursorIndexOfActivationEndDate);
                }
                // isRecurringPromotion is read with getString, matching the text the adapters bind
                // for it, and passed on as a String.
                final String _tmpRecurringPromotion;
                if (_cursor.isNull(_cursorIndexOfRecurringPromotion)) {
                    _tmpRecurringPromotion = null;
                } else {
                    _tmpRecurringPromotion = _cursor.getString(_cursorIndexOfRecurringPromotion);
                }
                final String _tmpPromotionProvider;
                if (_cursor.isNull(_cursorIndexOfPromotionProvider)) {
                    _tmpPromotionProvider = null;
                } else {
                    _tmpPromotionProvider = _cursor.getString(_cursorIndexOfPromotionProvider);
                }
                // The 16 arguments follow the order of the insert adapter's column list, with
                // promotionCode first.
                _result = new LoyaltyPromotionEntity(_tmpPromotionCode,_tmpActivationCapMax,_tmpActivationCapAvail,_tmpDateTimeCapReached,_tmpPromotionShortDescription,_tmpPromotionLongDescription,_tmpPromotionName,_tmpPromotionStartDate,_tmpPromotionEndDate,_tmpActivityStartDate,_tmpActivityEndDate,_tmpActivationStatus,_tmpActivationStartDate,_tmpActivationEndDate,_tmpRecurringPromotion,_tmpPromotionProvider);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every stored LoyaltyPromotionEntity, decoded field by field as in
     * getLoyaltyPromotionByCode. An empty table gives an empty list, not null.
     */
    @Override
    public List<LoyaltyPromotionEntity> getAllLoyaltyPromotions() {
        // With no WHERE and no ORDER BY, every row is returned in SQLite's row order.
        final String _sql = "select * FROM LoyaltyPromotionEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs without a transaction and with the false flag. The finally closes the cursor and
        // releases the query object even if decoding throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPromotionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionCode");
            final int _cursorIndexOfActivationCapMax = CursorUtil.getColumnIndexOrThrow(_cursor, "activationCapMax");
            final int _cursorIndexOfActivationCapAvail = CursorUtil.getColumnIndexOrThrow(_cursor, "activationCapAvail");
            final int _cursorIndexOfDateTimeCapReached = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeCapReached");
            final int _cursorIndexOfPromotionShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionShortDescription");
            final int _cursorIndexOfPromotionLongDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionLongDescription");
            final int _cursorIndexOfPromotionName = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionName");
            final int _cursorIndexOfPromotionStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionStartDate");
            final int _cursorIndexOfPromotionEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionEndDate");
            final int _cursorIndexOfActivityStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "activityStartDate");
            final int _cursorIndexOfActivityEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "activityEndDate");
            final int _cursorIndexOfActivationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "activationStatus");
            final int _cursorIndexOfActivationStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "activationStartDate");
            final int _cursorIndexOfActivationEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "activationEndDate");
            final int _cursorIndexOfRecurringPromotion = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecurringPromotion");
            final int _cursorIndexOfPromotionProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionProvider");
            // The capacity equals the row count, which is exactly the number of elements the loop
            // adds.
            final List<LoyaltyPromotionEntity> _result = new ArrayList<LoyaltyPromotionEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LoyaltyPromotionEntity _item;
                final String _tmpPromotionCode;
                if (_cursor.isNull(_cursorIndexOfPromotionCode)) {
                    _tmpPromotionCode = null;
                } else {
                    _tmpPromotionCode = _cursor.getString(_cursorIndexOfPromotionCode);
                }
                final Integer _tmpActivationCapMax;
                if (_cursor.isNull(_cursorIndexOfActivationCapMax)) {
                    _tmpActivationCapMax = null;
                } else {
                    _tmpActivationCapMax = _cursor.getInt(_cursorIndexOfActivationCapMax);
                }
                final Integer _tmpActivationCapAvail;
                if (_cursor.isNull(_cursorIndexOfActivationCapAvail)) {
                    _tmpActivationCapAvail = null;
                } else {
                    _tmpActivationCapAvail = _cursor.getInt(_cursorIndexOfActivationCapAvail);
                }
                final String _tmpDateTimeCapReached;
                if (_cursor.isNull(_cursorIndexOfDateTimeCapReached)) {
                    _tmpDateTimeCapReached = null;
                } else {
                    _tmpDateTimeCapReached = _cursor.getString(_cursorIndexOfDateTimeCapReached);
                }
                final String _tmpPromotionShortDescription;
                if (_cursor.isNull(_cursorIndexOfPromotionShortDescription)) {
                    _tmpPromotionShortDescription = null;
                } else {
                    _tmpPromotionShortDescription = _cursor.getString(_cursorIndexOfPromotionShortDescription);
                }
                final String _tmpPromotionLongDescription;
                if (_cursor.isNull(_cursorIndexOfPromotionLongDescription)) {
                    _tmpPromotionLongDescription = null;
                } else {
                    _tmpPromotionLongDescription = _cursor.getString(_cursorIndexOfPromotionLongDescription);
                }
                final String _tmpPromotionName;
                if (_cursor.isNull(_cursorIndexOfPromotionName)) {
                    _tmpPromotionName = null;
                } else {
                    _tmpPromotionName = _cursor.getString(_cursorIndexOfPromotionName);
                }
                final String _tmpPromotionStartDate;
                if (_cursor.isNull(_cursorIndexOfPromotionStartDate)) {
                    _tmpPromotionStartDate = null;
                } else {
                    _tmpPromotionStartDate = _cursor.getString(_cursorIndexOfPromotionStartDate);
                }
                final String _tmpPromotionEndDate;
                if (_cursor.isNull(_cursorIndexOfPromotionEndDate)) {
                    _tmpPromotionEndDate = null;
                } else {
                    _tmpPromotionEndDate = _cursor.getString(_cursorIndexOfPromotionEndDate);
                }
                final String _tmpActivityStartDate;
                if (_cursor.isNull(_cursorIndexOfActivityStartDate)) {
                    _tmpActivityStartDate = null;
                } else {
                    _tmpActivityStartDate = _cursor.getString(_cursorIndexOfActivityStartDate);
                }
                final String _tmpActivityEndDate;
                if (_cursor.isNull(_cursorIndexOfActivityEndDate)) {
                    _tmpActivityEndDate = null;
                } else {
                    _tmpActivityEndDate = _cursor.getString(_cursorIndexOfActivityEndDate);
                }
                final String _tmpActivationStatus;
                if (_cursor.isNull(_cursorIndexOfActivationStatus)) {
                    _tmpActivationStatus = null;
                } else {
                    _tmpActivationStatus = _cursor.getString(_cursorIndexOfActivationStatus);
                }
                final String _tmpActivationStartDate;
                if (_cursor.isNull(_cursorIndexOfActivationStartDate)) {
                    _tmpActivationStartDate = null;
                } else {
                    _tmpActivationStartDate = _cursor.getString(_cursorIndexOfActivationStartDate);
                }
                final String _tmpActivationEndDate;
                if (_cursor.isNull(_cursorIndexOfActivationEndDate)) {
                    _tmpActivationEndDate = null;
                } else {
                    _tmpActivationEndDate = _cursor.getString(_cursorIndexOfActivationEndDate);
                }
                final String _tmpRecurringPromotion;
                if (_cursor.isNull(_cursorIndexOfRecurringPromotion)) {
                    _tmpRecurringPromotion = null;
                } else {
                    _tmpRecurringPromotion = _cursor.getString(_cursorIndexOfRecurringPromotion);
                }
                final String _tmpPromotionProvider;
                if (_cursor.isNull(_cursorIndexOfPromotionProvider)) {
                    _tmpPromotionProvider = null;
                } else {
                    _tmpPromotionProvider = _cursor.getString(_cursorIndexOfPromotionProvider);
                }
                // Builds one entity per row from the 16 values just read. The activation caps stay
                // null when their column is NULL.
                _item = new LoyaltyPromotionEntity(_tmpPromotionCode,_tmpActivationCapMax,_tmpActivationCapAvail,_tmpDateTimeCapReached,_tmpPromotionShortDescription,_tmpPromotionLongDescription,_tmpPromotionName,_tmpPromotionStartDate,_tmpPromotionEndDate,_tmpActivityStartDate,_tmpActivityEndDate,_tmpActivationStatus,_tmpActivationStartDate,_tmpActivationEndDate,_tmpRecurringPromotion,_tmpPromotionProvider);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Fills each value of the given map, in place, with the LoyaltyPromotionEntity whose
     * promotionCode equals the key. A key with no matching row keeps its value, which is null as
     * every caller passes it. It opens no transaction, so it runs inside the caller's, and it
     * returns nothing.
     */
    private void __fetchRelationshipLoyaltyPromotionEntityAsbookingJavaLangString(
            final ArrayMap<String, LoyaltyPromotionEntity> _promotionCollection) {
        // The key set is a view of the map. The later put calls only replace values of existing
        // keys, guarded by containsKey, so they leave this set unchanged.
        final Set<String> _keySet = _promotionCollection.keySet();
        // An empty map needs no query, for example when the cursor had no rows or only NULL
        // promoCodes. The method returns before any SQL is built, which also avoids an empty IN
        // list.
        if (_keySet.isEmpty()) {
            return;
        }
        // too many keys for one query: load them in batches
        if (_promotionCollection.size() > 999) {
            // With more than 999 keys, RelationUtil splits the map into pieces of at most 999
            // keys, calls back into this method for each piece and copies each piece's results
            // back into this map. Each piece then takes the single-query path. For example, 2500
            // keys give three queries of 999, 999 and 502 keys.
            RelationUtil.recursiveFetchArrayMap(_promotionCollection, false, new Function1<ArrayMap<String, LoyaltyPromotionEntity>, Unit>() {
                @Override
                public Unit invoke(
                        final ArrayMap<String, LoyaltyPromotionEntity> _tmpPromotionCollection) {
                    __fetchRelationshipLoyaltyPromotionEntityAsbookingJavaLangString(_tmpPromotionCollection);
                    // Unit.INSTANCE is the value that a Kotlin Function1 returning Unit must
                    // produce when it is implemented from Java.
                    return Unit.INSTANCE;
                }
            });
            // Returns without a query of its own, because the pieces have already filled the map.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The column list is spelled out instead of using *, so the positions 0 to 15 below are
        // fixed by this text. Reordering it means changing those hard-coded indexes too.
        _stringBuilder.append("SELECT `promotionCode`,`activationCapMax`,`activationCapAvail`,`dateTimeCapReached`,`promotionShortDescription`,`promotionLongDescription`,`promotionName`,`promotionStartDate`,`promotionEndDate`,`activityStartDate`,`activityEndDate`,`activationStatus`,`activationStartDate`,`activationEndDate`,`isRecurringPromotion`,`promotionProvider` FROM `LoyaltyPromotionEntity` WHERE `promotionCode` IN (");
        final int _inputSize = _keySet.size();
        // One ? per key. Because of the size check above, this path never has more than 999
        // placeholders.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final int _argCount = 0 + _inputSize;
        final String $sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt =     RoomSQLiteQuery.acquire($sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in the key set's iteration order. ArrayMap never holds a key twice, so
        // each promotionCode appears once in the IN list.
        for (String _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // No transaction begins here; the caller's transaction covers this query. The flag passed
        // is false.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // getColumnIndex returns -1 instead of throwing when the column is absent. With the
            // explicit SELECT list, it resolves to 0.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "promotionCode");
            // If the key column were absent, no value would be filled and every offer would get a
            // null promotion. The finally still closes the cursor on this path.
            if (_itemKeyIndex == -1) {
                return;
            }
            // These positions come from the order of the SELECT list. promotionCode at 0 is the
            // same column that _itemKeyIndex found.
            final int _cursorIndexOfPromotionCode = 0;
            final int _cursorIndexOfActivationCapMax = 1;
            final int _cursorIndexOfActivationCapAvail = 2;
            final int _cursorIndexOfDateTimeCapReached = 3;
            final int _cursorIndexOfPromotionShortDescription = 4;
            final int _cursorIndexOfPromotionLongDescription = 5;
            final int _cursorIndexOfPromotionName = 6;
            final int _cursorIndexOfPromotionStartDate = 7;
            final int _cursorIndexOfPromotionEndDate = 8;
            final int _cursorIndexOfActivityStartDate = 9;
            final int _cursorIndexOfActivityEndDate = 10;
            final int _cursorIndexOfActivationStatus = 11;
            final int _cursorIndexOfActivationStartDate = 12;
            final int _cursorIndexOfActivationEndDate = 13;
            final int _cursorIndexOfRecurringPromotion = 14;
            final int _cursorIndexOfPromotionProvider = 15;
            // A row is decoded only when its code is one of the requested keys, so rows that no
            // offer asked for are skipped.
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                }
                // A row with a NULL promotionCode, or with a code not in the map, is skipped, so
                // only requested keys receive values and no new key is ever added.
                if (_tmpKey != null) {
                    if (_promotionCollection.containsKey(_tmpKey)) {
                        final LoyaltyPromotionEntity _item_1;
                        final String _tmpPromotionCode;
                        if (_cursor.isNull(_cursorIndexOfPromotionCode)) {
                            _tmpPromotionCode = null;
                        } else {
                            _tmpPromotionCode = _cursor.getString(_cursorIndexOfPromotionCode);
                        }
                        final Integer _tmpActivationCapMax;
                        if (_cursor.isNull(_cursorIndexOfActivationCapMax)) {
                            _tmpActivationCapMax = null;
                        } else {
                            _tmpActivationCapMax = _cursor.getInt(_cursorIndexOfActivationCapMax);
                        }
                        final Integer _tmpActivationCapAvail;
                        if (_cursor.isNull(_cursorIndexOfActivationCapAvail)) {
                            _tmpActivationCapAvail = null;
                        } else {
                            _tmpActivationCapAvail = _cursor.getInt(_cursorIndexOfActivationCapAvail);
                        }
                        final String _tmpDateTimeCapReached;
                        if (_cursor.isNull(_cursorIndexOfDateTimeCapReached)) {
                            _tmpDateTimeCapReached = null;
                        } else {
                            _tmpDateTimeCapReached = _cursor.getString(_cursorIndexOfDateTimeCapReached);
                        }
                        final String _tmpPromotionShortDescription;
                        if (_cursor.isNull(_cursorIndexOfPromotionShortDescription)) {
                            _tmpPromotionShortDescription = null;
                        } else {
                            _tmpPromotionShortDescription = _cursor.getString(_cursorIndexOfPromotionShortDescription);
                        }
                        final String _tmpPromotionLongDescription;
                        if (_cursor.isNull(_cursorIndexOfPromotionLongDescription)) {
                            _tmpPromotionLongDescription = null;
                        } else {
                            _tmpPromotionLongDescription = _cursor.getString(_cursorIndexOfPromotionLongDescription);
                        }
                        final String _tmpPromotionName;
                        if (_cursor.isNull(_cursorIndexOfPromotionName)) {
                            _tmpPromotionName = null;
                        } else {
                            _tmpPromotionName = _cursor.getString(_cursorIndexOfPromotionName);
                        }
                        final String _tmpPromotionStartDate;
                        if (_cursor.isNull(_cursorIndexOfPromotionStartDate)) {
                            _tmpPromotionStartDate = null;
                        } else {
                            _tmpPromotionStartDate = _cursor.getString(_cursorIndexOfPromotionStartDate);
                        }
                        final String _tmpPromotionEndDate;
                        if (_cursor.isNull(_cursorIndexOfPromotionEndDate)) {
                            _tmpPromotionEndDate = null;
                        } else {
                            _tmpPromotionEndDate = _cursor.getString(_cursorIndexOfPromotionEndDate);
                        }
                        final String _tmpActivityStartDate;
                        if (_cursor.isNull(_cursorIndexOfActivityStartDate)) {
                            _tmpActivityStartDate = null;
                        } else {
                            _tmpActivityStartDate = _cursor.getString(_cursorIndexOfActivityStartDate);
                        }
                        final String _tmpActivityEndDate;
                        if (_cursor.isNull(_cursorIndexOfActivityEndDate)) {
                            _tmpActivityEndDate = null;
                        } else {
                            _tmpActivityEndDate = _cursor.getString(_cursorIndexOfActivityEndDate);
                        }
                        final String _tmpActivationStatus;
                        if (_cursor.isNull(_cursorIndexOfActivationStatus)) {
                            _tmpActivationStatus = null;
                        } else {
                            _tmpActivationStatus = _cursor.getString(_cursorIndexOfActivationStatus);
                        }
                        final String _tmpActivationStartDate;
                        if (_cursor.isNull(_cursorIndexOfActivationStartDate)) {
                            _tmpActivationStartDate = null;
                        } else {
                            _tmpActivationStartDate = _cursor.getString(_cursorIndexOfActivationStartDate);
                        }
                        final String _tmpActivationEndDate;
                        if (_cursor.isNull(_cursorIndexOfActivationEndDate)) {
                            _tmpActivationEndDate = null;
                        } else {
                            _tmpActivationEndDate = _cursor.getString(_cursorIndexOfActivationEndDate);
                        }
                        final String _tmpRecurringPromotion;
                        if (_cursor.isNull(_cursorIndexOfRecurringPromotion)) {
                            _tmpRecurringPromotion = null;
                        } else {
                            _tmpRecurringPromotion = _cursor.getString(_cursorIndexOfRecurringPromotion);
                        }
                        final String _tmpPromotionProvider;
                        if (_cursor.isNull(_cursorIndexOfPromotionProvider)) {
                            _tmpPromotionProvider = null;
                        } else {
                            _tmpPromotionProvider = _cursor.getString(_cursorIndexOfPromotionProvider);
                        }
                        _item_1 = new LoyaltyPromotionEntity(_tmpPromotionCode,_tmpActivationCapMax,_tmpActivationCapAvail,_tmpDateTimeCapReached,_tmpPromotionShortDescription,_tmpPromotionLongDescription,_tmpPromotionName,_tmpPromotionStartDate,_tmpPromotionEndDate,_tmpActivityStartDate,_tmpActivityEndDate,_tmpActivationStatus,_tmpActivationStartDate,_tmpActivationEndDate,_tmpRecurringPromotion,_tmpPromotionProvider);
                        // Replaces the key's null placeholder with the decoded entity. If two rows
                        // shared a promotionCode, the later row in cursor order would win.
                        _promotionCollection.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            // The cursor is closed on every path, including the early return when the key column
            // is missing.
            _cursor.close();
        }
    }

    /**
     * Empty because the four converters this class uses are created by its own field initializers,
     * so no converter instance has to be supplied from outside.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
