/*
 * Models one mile-exchange product and builds these from the exchangeable-products API response.
 * from fills the listing fields, and setBadge then copies a badge from the response product when
 * the badge's name appears in an app string-array resource. Badge colour strings are parsed into
 * ints only when they are read. getRecommendProducts puts the first goods group's first product
 * ahead of up to four gender-specific products. setStoreId and setProduct later fill store, SKU,
 * colour and size details on an existing instance; until then those fields are null, except the
 * store id, which starts as "".
 */
package com.norvovel.membership;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.norvovel.R;
import com.norvovel.caches.Memory;
import com.norvovel.shop_mode.HttpGetGeofenceListResp;
import com.norvovel.utilities.ProductUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class MileExchangeProduct implements Serializable {

    private static final long serialVersionUID = -7414108679588673211L;

    //////////////////////////////////
    // private properties
    //////////////////////////////////
    private String mId;
    private String mPriceGroupSeq;
    private String mImageUrl;
    private List<String> mColors;
    private String mName;
    private Gender mGender;
    private Long mMiles;
    private String mEndDate;
    /**
     * Badge colours are kept as raw hex text and are only parsed by the colour getters.
     */
    private String mBadgeText;
    private String mBadgeTextColor;
    private String mBadgeBackgroundColor;
    //////////////////////////////////

    private String mStoreId;
    private String mStoreName;
    private String mSkuId;
    private String mPluCode;
    private String mColorName;
    private String mColorDisplayCode;
    private String mSizeName;
    private String mSizeDisplayCode;

    ////////////////////////////////////////////////
    // factory method
    ////////////////////////////////////////////////

    public static MileExchangeProduct from(final String id, final String priceGroupSeq, final String imageUrl,
                                           final List<String> colors, final String name, final Gender gender,
                                           final Long miles, final String endDate) {

        final MileExchangeProduct product = new MileExchangeProduct();

        product.mId = id;
        product.mPriceGroupSeq = priceGroupSeq;
        product.mImageUrl = imageUrl;
        product.mColors = colors;
        product.mName = name;
        product.mGender = gender;
        product.mMiles = miles;
        product.mEndDate = endDate;
        // The store id starts as "" rather than null, so getStoreId gives an empty string before
        // setStoreId is called.
        product.mStoreId = "";
        return product;
    }

    ////////////////////////////////////////////////
    // public getter method
    ////////////////////////////////////////////////

    public String getId() {
        return this.mId;
    }

    public String getPriceGroupSeq() {
        return this.mPriceGroupSeq;
    }

    public String getImageUrl() {
        return this.mImageUrl;
    }

    public List<String> getColors() {
        return this.mColors;
    }

    public String getName() {
        return this.mName;
    }

    public Gender getGender() {
        return this.mGender;
    }

    public Long getMiles() {
        return this.mMiles != null ? this.mMiles : 0;
    }

    public String getEndDate() {
        return this.mEndDate;
    }

    public boolean isBadgeAvailable() {
        // A badge counts as available only when its text is present and both colours parse; a
        // malformed colour string yields null and hides the badge.
        final Integer textColor = this.getBadgeTextColor();
        final Integer bgColor = this.getBadgeBackgroundColor();
        return this.mBadgeText != null && textColor != null && bgColor != null;
    }

    public String getBadgeText() {
        return this.mBadgeText;
    }

    public Integer getBadgeTextColor() {
        return this.mBadgeTextColor != null ? this.parseColor(this.mBadgeTextColor) : null;
    }

    public Integer getBadgeBackgroundColor() {
        return this.mBadgeBackgroundColor != null ? this.parseColor(this.mBadgeBackgroundColor) : null;
    }

    // 引数が # 付きでも # 無しでも対応
    private static Integer parseColor(final String color) {

        // A null or empty string means no colour.
        if (TextUtils.isEmpty(color)) {
            return null;
        }

        final String fixedColor;

        // Color.parseColor needs a leading '#', so for example "FF0000" becomes "#FF0000", while
        // "#FF0000" is used unchanged.
        if (!color.startsWith("#")) {
            fixedColor = "#" + color;
        } else {
            fixedColor = color;
        }

        try {
            return Color.parseColor(fixedColor);
        } catch (final IllegalArgumentException e) {
            return null;
        }
    }

    public String getStoreId() {
        return mStoreId;
    }

    public String getStoreName() {
        return mStoreName;
    }

    public String getSkuId() {
        return mSkuId;
    }

    public String getPluCode() {
        return mPluCode;
    }

    public String getColorName() { return mColorName; }

    public String getColorDisplayCode() { return mColorDisplayCode; }

    public String getSizeName() { return mSizeName; }

    public String getSizeDisplayCode() { return mSizeDisplayCode; }

    ////////////////////////////////////////////////////
    // public static method (getRecommendProducts)
    ////////////////////////////////////////////////////
    public static List<MileExchangeProduct> getRecommendProducts(
            final Context context,
            final Gender gender,
            final HttpApiExchangeableProductsResp response) {

        final List<MileExchangeProduct> products = new LinkedList<MileExchangeProduct>();

        // Bad input gives an empty list, never null.
        if (context == null || response == null || !response.isValid() || response.isStatusNG()) {
            return products;
        }

        // The goods item, when present, is always placed first, ahead of the gender-specific
        // items.
        final MileExchangeProduct goodsProduct = MileExchangeProduct.getRecommendGoods(context, response);

        if (goodsProduct != null) {
            products.add(goodsProduct);
        }

        final List<MileExchangeProduct> eachGenderProducts = MileExchangeProduct.getRecommendEachGender(context, gender, response);

        if (eachGenderProducts != null) {
            products.addAll(eachGenderProducts);
        }

        return products;
    }

    private static MileExchangeProduct getRecommendGoods(final Context context, final HttpApiExchangeableProductsResp response) {

        if (context == null || response == null || !response.isValid() || response.isStatusNG()) {
            return null;
        }

        final HttpApiExchangeableProductsResp.Result result = response.result;
        final HttpApiExchangeableProductsResp.Group group = result.getFirstGoodsGroup();

        if (group == null) {
            return null;
        }

        final HttpApiExchangeableProductsResp.Product product = group.getFirstProduct();

        // The goods item is tagged Gender.GOODS whatever gender was requested, and takes its mile
        // count and end date from its group.
        return setBadge(context,
                product,
                MileExchangeProduct.from(
                        product.getProductId(),
                        product.getPriceGroupSeq(),
                        product.getProductImageUrl(),
                        product.getProductColors(),
                        product.getProductName(),
                        com.norvovel.membership.Gender.GOODS,
                        group.mile,
                        group.publication_end_date));
    }

    /**
     * Unlike the public methods, this returns null on bad input or when there are no groups;
     * getRecommendProducts checks for that null.
     */
    private static List<MileExchangeProduct> getRecommendEachGender(final Context context, final Gender gender, final HttpApiExchangeableProductsResp result) {

        if (context == null || result == null || !result.isValid() || result.isStatusNG()) {
            return null;
        }

        final List<HttpApiExchangeableProductsResp.Group> groupList = result.getGroupsByGender(gender);

        if (groupList == null || groupList.isEmpty()) {
            return null;
        }

        final List<MileExchangeProduct> products = new LinkedList<MileExchangeProduct>();

        for (int i = 0; i < groupList.size(); i++) {

            // The cap counts list positions, not added items. For example, if group 1 of six is
            // invalid, only groups 0, 2 and 3 are used, giving three products rather than four.
            if (i >= 4) {
                break;
            }

            final HttpApiExchangeableProductsResp.Group group = groupList.get(i);

            if (group == null || !group.isValid()) {
                continue;
            }

            final HttpApiExchangeableProductsResp.Product product = group.getFirstProduct();

            if (product == null || !product.isValid()) {
                continue;
            }

            products.add(setBadge(context, product, MileExchangeProduct.from(
                    product.getProductId(),
                    product.getPriceGroupSeq(),
                    product.getProductImageUrl(),
                    product.getProductColors(),
                    product.getProductName(),
                    gender,
                    group.mile,
                    group.publication_end_date)));
        }

        return products;
    }

    /**
     * Every product gets the same miles and end date from the caller, and a null gender or product
     * list gives an empty list.
     */
    public static List<MileExchangeProduct> getProducts(
            final Context context,
            final Gender gender,
            final List<HttpApiExchangeableProductsResp.Product> results,
            final Long miles,
            final String endDate) {

        final List<MileExchangeProduct> products = new LinkedList<MileExchangeProduct>();

        if (context == null || gender == null || results == null) {

            return products;
        }

        for (final HttpApiExchangeableProductsResp.Product result : results) {

            products.add(setBadge(context, result, MileExchangeProduct.from(
                    result.getProductId(),
                    result.getPriceGroupSeq(),
                    result.getProductImageUrl(),
                    result.getProductColors(),
                    result.getProductName(),
                    gender,
                    miles,
                    endDate)));
        }

        return products;
    }

    private static MileExchangeProduct setBadge(final Context context, final HttpApiExchangeableProductsResp.Product result, final MileExchangeProduct product) {

        // Each matching badge overwrites the previous one, so when badges [A, B] are both listed
        // in the resource, B is kept.
        for (HttpApiExchangeableProductsResp.Badge badge : result.badges) {

            if (MileExchangeProduct.isBadgeAvailable(context, badge.name)) {

                product.mBadgeText = badge.name;
                product.mBadgeTextColor = badge.color_hex_text;
                product.mBadgeBackgroundColor = badge.color_hex_background;
            }
        }

        return product;
    }

    private static boolean isBadgeAvailable(final Context context, final String name) {
        // The resource array is read again on each call, and names must match exactly, by string
        // equality.
        return Arrays.asList(context.getResources().getStringArray(R.array.mile_exchange_products_badges)).contains(name);
    }

    ////////////////////////////////////////////////
    // public method
    ////////////////////////////////////////////////

    public String getNumericProductId() {
        // Parsing of the numeric id is delegated to ProductUtils.
        return ProductUtils.parseProductId(this.mId);
    }

    public void setStoreId(final Context context, final String storeId) {

        // A null or empty store id is stored as "".
        this.mStoreId = storeId != null && !storeId.isEmpty() ? storeId : "";

        // The name is looked up with the raw argument; getStoreName returns "" for null or empty
        // ids.
        this.mStoreName = this.getStoreName(context, storeId);
    }

    private String getStoreName(final Context context, final String storeId) {

        if (context == null || storeId == null || storeId.isEmpty()) {
            return "";
        }

        final HttpGetGeofenceListResp response;

        {
            // The cached store-info JSON is read from Memory and parsed again on every call.
            final String geofenceListJsonString = Memory.getStoreInfoJsonString(context);

            response = HttpGetGeofenceListResp.parseJsonString(geofenceListJsonString);

            // Missing or unparseable data gives "" rather than null, so getStoreName never returns
            // null after setStoreId.
            if (response == null) {
                return "";
            }
        }

        final String storeName = response.getStoreName(storeId);

        if (storeName == null) {
            return "";
        }

        return storeName;
    }

    public void setProduct(final HttpApiProductsResp response) {

        // An unusable response leaves every field unchanged.
        if (response == null || !response.isValid() || response.isStatusNG()) {
            return;
        }

        // This overwrites the id, price group, image and name set by from. Colours, badge, miles,
        // end date and store fields are kept.
        this.mId = response.getProductId();
        this.mPriceGroupSeq = response.getPriceGroupSeq();
        this.mImageUrl = response.getImageUrl();
        this.mSkuId = response.getSkuId();
        this.mPluCode = response.getPluCode();
        this.mName = response.getProductName();
        this.mColorName = response.getColorName();
        this.mColorDisplayCode = response.getColorDisplayCode();
        this.mSizeName = response.getSizeName();
        this.mSizeDisplayCode = response.getSizeDisplayCode();
    }
}
