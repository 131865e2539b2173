/*
 * Models the exchangeable-products reply, which Moshi parses from JSON whose keys match the
 * snake_case field names, and checks the reply before use. The top level holds status, an Error
 * and a Result; Result holds four lists of Group, each Group holds Products, and each Product
 * lists Color and Badge entries. isValid walks this tree top-down, each level calling the isValid
 * of the level below, so one bad leaf rejects the whole reply. getFirstProduct, getFirstGoodsGroup
 * and getGroupsByGender omit null checks that isValid covers, so they expect a reply that passed
 * it.
 */
package com.norvovel.membership;

import android.content.Context;
import android.text.TextUtils;

import com.norvovel.utilities.ProductUtils;
import com.norvovel.utilities.ReadTextUtility;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class HttpApiExchangeableProductsResp implements Serializable {

    private static final long serialVersionUID = -4208267436709261870L;

    static class Error implements Serializable {

        private static final long serialVersionUID = 1465817145981856444L;

        String code;

        String message;

        /**
         * The code must be exactly 6 characters and the message at most 128, so a 5-character code
         * or a 129-character message fails.
         */
        boolean isValid() {
            return code != null && code.length() == 6 && message != null && 128 >= message.length();
        }
    }

    static class Badge implements Serializable {

        private static final long serialVersionUID = 1204783591553184975L;

        String name;

        String color_hex_text;

        String color_hex_background;

        /**
         * All three strings only have to be present; their content, including the colour format,
         * is not checked.
         */
        boolean isValid() {
            return name != null && color_hex_text != null && color_hex_background != null;
        }
    }

    static class Color implements Serializable {

        private static final long serialVersionUID = 1271769385046417187L;

        String color_code;

        String image_url;

        boolean isValid() {
            return color_code != null && image_url != null;
        }
    }

    static class Product implements Serializable {

        private static final long serialVersionUID = -1300067807191773544L;

        String exchangeable_product_id;

        String product_id;

        String price_group_seq;

        String product_image_url;

        List<Color> color_chips;

        String product_name;

        List<Badge> badges;

        /**
         * Both lists must be non-null but may be empty, and every element of each must be valid.
         * The id and name fields are checked only for presence.
         */
        boolean isValid() {
            return exchangeable_product_id != null
                    && product_id != null
                    && price_group_seq != null
                    && product_image_url != null
                    && color_chips != null
                    && product_name != null
                    && badges != null
                    && isValidColors(color_chips)
                    && isValidBadges(badges);
        }

        private boolean isValidColors(final List<Color> list) {
            for (final Color item : list) {
                if (!item.isValid()) {
                    return false;
                }
            }
            return true;
        }

        private boolean isValidBadges(final List<Badge> list) {
            for (final Badge item : list) {
                if (!item.isValid()) {
                    return false;
                }
            }
            return true;
        }

        String getProductId() {
            return product_id;
        }

        String getNumericProductId() {
            return ProductUtils.parseProductId(product_id);
        }

        String getPriceGroupSeq() {
            return price_group_seq;
        }

        String getProductImageUrl() {
            return product_image_url;
        }

        /**
         * Collects each chip's image_url, not its color_code, in list order. With no chips the
         * result is an empty list rather than null.
         */
        List<String> getProductColors() {
            final List<String> list = new LinkedList<>();
            if (color_chips != null) {
                for (final Color color : color_chips) {
                    list.add(color.image_url);
                }
            }
            return list;
        }

        String getProductName() {
            return product_name;
        }
    }

    static class Group implements Serializable {

        private static final long serialVersionUID = -3625169468606758946L;

        String group_id;

        String group_name;

        Long mile;

        String subtitle;

        String publication_end_date;

        List<Product> products;

        /**
         * Unlike Product's lists, a group's product list must be non-empty. mile must be present
         * and positive, so a mile of 0 fails.
         */
        boolean isValid() {
            return group_id != null
                    && group_name != null
                    && subtitle != null
                    && mile != null
                    && 0 < mile
                    && publication_end_date != null
                    && products != null
                    && !products.isEmpty()
                    && isValidProducts(products);
        }

        private boolean isValidProducts(List<Product> list) {
            for (final Product item : list) {
                if (!item.isValid()) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Expects products to be non-null, which isValid ensures; an empty list gives null.
         */
        Product getFirstProduct() {
            return !products.isEmpty() ? products.get(0) : null;
        }
    }

    static class Result implements Serializable {

        private static final long serialVersionUID = -1925696189198099090L;

        List<Group> goods;

        List<Group> women;

        List<Group> men;

        List<Group> kids;

        /**
         * The four lists must exist but may be empty: an empty kids list passes, while a kids list
         * holding one invalid group fails.
         */
        public boolean isValid() {
            return goods != null
                    && women != null
                    && men != null
                    && kids != null
                    && isValidGroups(goods)
                    && isValidGroups(women)
                    && isValidGroups(men)
                    && isValidGroups(kids);
        }

        private boolean isValidGroups(final List<Group> list) {
            for (final Group item : list) {
                if (!item.isValid()) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Like Group.getFirstProduct, expects goods to be non-null.
         */
        Group getFirstGoodsGroup() {
            return !goods.isEmpty() ? goods.get(0) : null;
        }
    }

    String status;

    String api_version;

    String timestamp;

    Error error;

    Result result;

    static HttpApiExchangeableProductsResp from(final Context context, final String path) {
        if (context == null) {
            return null;
        }
        return parseJsonString(ReadTextUtility.readTextFileFromAssets(context, path, false));
    }

    /**
     * && binds tighter than ||, so the reply is valid either as OK with a valid result or as NG
     * with a valid error. Status "OK" with a null result and a valid error still fails.
     */
    public boolean isValid() {
        return isStatusOK() && result != null && result.isValid() || isStatusNG() && error != null && error.isValid();
    }

    private boolean isStatusOK() {
        return "OK".equals(status);
    }

    boolean isStatusNG() {
        return "NG".equals(status);
    }

    /**
     * Reads result without a null check, so it expects a reply whose result is set. A null gender,
     * or any gender other than the four handled, returns null.
     */
    List<Group> getGroupsByGender(final Gender gender) {
        if (gender == null) {
            return null;
        }
        switch (gender) {
            case GOODS: {
                return result.goods;
            }
            case WOMEN: {
                return result.women;
            }
            case MEN: {
                return result.men;
            }
            case KIDS: {
                return result.kids;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Moshi writes the literal "null" for a null reply; that text is mapped back to a Java null,
     * so callers never receive it as JSON.
     */
    public static String toJsonString(HttpApiExchangeableProductsResp resp) {
        final JsonAdapter<HttpApiExchangeableProductsResp> adapter = new Moshi.Builder().build()
                .adapter(HttpApiExchangeableProductsResp.class);
        final String json = adapter.toJson(resp);
        return "null".equals(json) ? null : json;
    }

    /**
     * Null or empty input, and an IOException during parsing, both end in null rather than an
     * exception.
     */
    public static HttpApiExchangeableProductsResp parseJsonString(final String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        final JsonAdapter<HttpApiExchangeableProductsResp> adapter = new Moshi.Builder().build()
                .adapter(HttpApiExchangeableProductsResp.class);
        try {
            return adapter.fromJson(jsonString);
        } catch (IOException e) {
            return null;
        }
    }
}
