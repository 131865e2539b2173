/*
 * Holds the exchange request body as a Serializable snapshot of a MileExchangeProduct. The
 * snapshot travels inside the Bundle from newArgs and is then written as the JSON body of the
 * POST. Instances come only from from, which copies each product getter into a field; the
 * package-private getters read those fields back.
 */
package com.norvovel.membership;

import java.io.Serializable;

public class HttpApiMileExchangeProductReq implements Serializable {

    /**
     * A fixed value keeps the serialization check stable, so a request stored in a Bundle can
     * still be read back after compatible changes to the class.
     */
    private static final long serialVersionUID = 4850642329996677686L;

    /**
     * The snake_case field names matter because the reflective Moshi adapter uses them as the JSON
     * keys of the body.
     */
    private String store_id;
    private String display_store_name;
    private long exchanging_mile;
    private String product_id;
    private String price_group_seq;
    private String sku_id;
    private String plu_code;
    private String product_name;
    private String color_name;
    private String color_display_code;
    private String size_name;
    private String size_display_code;

    /**
     * The constructor is private so that every instance is created through from.
     */
    private HttpApiMileExchangeProductReq() {
        // do nothing
    }

    public static HttpApiMileExchangeProductReq from(MileExchangeProduct product) {
        // A null product yields a null request rather than an empty one.
        if (product == null) {
            return null;
        }

        HttpApiMileExchangeProductReq request = new HttpApiMileExchangeProductReq();
        request.store_id = product.getStoreId();
        request.display_store_name = product.getStoreName();
        request.exchanging_mile = product.getMiles();
        request.product_id = product.getId();
        request.price_group_seq = product.getPriceGroupSeq();
        request.sku_id = product.getSkuId();
        request.plu_code = product.getPluCode();
        request.product_name = product.getName();

        request.color_name = product.getColorName();
        request.color_display_code = product.getColorDisplayCode();

        request.size_name = product.getSizeName();
        request.size_display_code = product.getSizeDisplayCode();

        return request;
    }

    String getStoreId() {
        return store_id;
    }

    String getDisplayStoreName() {
        return display_store_name;
    }

    long getExchangingMile() {
        return exchanging_mile;
    }

    String getProductId() {
        return product_id;
    }

    String getPriceGroupSeq() {
        return price_group_seq;
    }

    String getSkuId() {
        return sku_id;
    }

    String getPluCode() {
        return plu_code;
    }

    String getProductName() {
        return product_name;
    }

    String getColorName() {
        return color_name;
    }

    String getColorDisplayCode() {
        return color_display_code;
    }

    String getSizeName() {
        return size_name;
    }

    String getSizeDisplayCode() {
        return size_display_code;
    }
}
