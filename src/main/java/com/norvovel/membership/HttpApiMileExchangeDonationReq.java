/*
 * Holds the donation request body. It is built only through from, carried in a Bundle as a
 * Serializable, and sent by Retrofit as JSON.
 */
package com.norvovel.membership;

import java.io.Serializable;

public class HttpApiMileExchangeDonationReq implements Serializable {

    private static final long serialVersionUID = 8358056962398746623L;

    /**
     * The field names are the JSON keys Moshi writes.
     */
    private Long exchanging_mile;

    private Long organization_id;

    private String organization_name;

    public static HttpApiMileExchangeDonationReq from(
            final Long exchangingMile,
            final Long organizationId,
            final String organizationName) {
        // Returns null unless all three values are present, so a request missing its organization
        // name is never built.
        if (exchangingMile != null && organizationId != null && organizationName != null) {
            final HttpApiMileExchangeDonationReq instance = new HttpApiMileExchangeDonationReq();
            instance.exchanging_mile = exchangingMile;
            instance.organization_id = organizationId;
            instance.organization_name = organizationName;
            return instance;
        }
        return null;
    }

    Long getExchangingMile() {
        return exchanging_mile;
    }

    Long getOrganizationId() {
        return organization_id;
    }

    String getOrganizationName() {
        return organization_name;
    }
}
