/*
 * Builds serializable mile-exchange groups for one gender from an exchangeable-products API
 * response. getGroups checks the context and response, then takes that gender's groups. It skips
 * any null or invalid group, and any group whose first product is missing or invalid. Each
 * remaining group's products are converted through MileExchangeProduct.getProducts. Each group's
 * image URL comes from its first product, and its mile count and publication end date are passed
 * down to every product. Fields are set only in the from factory, and the class has no setters.
 */
package com.norvovel.membership;

import android.content.Context;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class MileExchangeGroup implements Serializable {

    private static final long serialVersionUID = 3359706076511598281L;

    //////////////////////////////////
    // private propeties
    //////////////////////////////////
    private String mId;
    private String mImageUrl;
    private String mName;
    private String mSubTitle;
    private Long mMiles;
    private String mPublicationEndDate;
    private List<MileExchangeProduct> mProducts;

    ///////////////////////////////////
    // factory method
    ///////////////////////////////////
    public static MileExchangeGroup from(final String id, final String imageUrl, final String name, final String subTitle, final Long miles, final String publicationEndDate, List<MileExchangeProduct> products) {

        // Values are stored as given, and the products list is kept by reference, not copied.
        final MileExchangeGroup group = new MileExchangeGroup();

        group.mId = id;
        group.mImageUrl = imageUrl;
        group.mName = name;
        group.mSubTitle = subTitle;
        group.mMiles = miles;
        group.mPublicationEndDate = publicationEndDate;
        group.mProducts = products;

        return group;
    }

    //////////////////////////////////////////
    // public getter method
    //////////////////////////////////////////
    public String getId() {
        return this.mId;
    }

    public String getImageUrl() {
        return this.mImageUrl;
    }

    public String getName() {
        return this.mName;
    }

    public String getSubTitle() {
        return this.mSubTitle;
    }

    public Long getMiles() {
        // A null mile count reads as 0, so callers get a number even when the response had no
        // miles.
        return this.mMiles != null ? this.mMiles : 0;
    }

    public String getPublicationEndDate() {
        return this.mPublicationEndDate;
    }

    public List<MileExchangeProduct> getProducts() {
        return this.mProducts;
    }

    //////////////////////////////////////////
    // public static method
    //////////////////////////////////////////
    public static List<MileExchangeGroup> getGroups(
            final Context context,
            final Gender gender,
            final HttpApiExchangeableProductsResp response) {

        final List<MileExchangeGroup> groups = new LinkedList<MileExchangeGroup>();

        // Bad input gives an empty list rather than null, so callers can iterate without a null
        // check; every return path yields a list.
        if (context == null || response == null || !response.isValid() || response.isStatusNG()) {
            return groups;
        }

        final List<HttpApiExchangeableProductsResp.Group> groupList = response.getGroupsByGender(gender);

        if (groupList == null || groupList.isEmpty()) {
            return groups;
        }

        // Groups keep the response's order, because the LinkedList only appends.
        for (int i = 0; i < groupList.size(); i++) {

            final HttpApiExchangeableProductsResp.Group group = groupList.get(i);

            if (group == null || !group.isValid()) {
                continue;
            }

            // The first product supplies the group's image, so a group without a valid first
            // product is dropped even if its other products exist.
            final HttpApiExchangeableProductsResp.Product firsProduct = group.getFirstProduct();

            if (firsProduct == null || !firsProduct.isValid()) {
                continue;
            }

            // Products take the group's mile count and end date, not values of their own.
            final List<MileExchangeProduct> products = MileExchangeProduct.getProducts(context, gender, group.products, group.mile, group.publication_end_date);

            groups.add(MileExchangeGroup.from(group.group_id, firsProduct.getProductImageUrl(), group.group_name, group.subtitle, group.mile, group.publication_end_date, products));
        }

        return groups;
    }
}
