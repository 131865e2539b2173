/*
 * Holds one purpose option as a flat set of public string fields and renders them as a debug
 * string. Every value, including flags such as canDelete and isDefault and the order, is kept as
 * raw text with no parsing or checks, so callers set and read the fields directly.
 */
package com.lansano.otpublishers.headless.UI.DataModels;

import androidx.annotation.NonNull;

public final class PurposeOptionsModel {

    public String id;
    public String canDelete;
    public String name;
    public String integrationKey;
    public String label;
    /**
     * Kept as text like every other field, so any numeric use needs the caller to convert it
     * first.
     */
    public String order;
    public String isDefault;
    public String userConsentStatus;
    public String purposeOptionId;
    public String purposeId;
    public String customPrefId;
    public String purposeTopicId;

    public PurposeOptionsModel() {

    }

    @NonNull
    @Override
    public String toString() {
        // The printed prefix differs from the class name, and an unset field prints as the text
        // null.
        return "OTUCPurposesOptionsModel{" +
                "id='" + id + '\'' +
                ", canDelete='" + canDelete + '\'' +
                ", name='" + name + '\'' +
                ", integrationKey='" + integrationKey + '\'' +
                ", label='" + label + '\'' +
                ", order='" + order + '\'' +
                ", isDefault='" + isDefault + '\'' +
                ", userConsentStatus='" + userConsentStatus + '\'' +
                ", purposeOptionId='" + purposeOptionId + '\'' +
                ", purposeId='" + purposeId + '\'' +
                ", customPrefId='" + customPrefId + '\'' +
                ", purposeTopicId='" + purposeTopicId + '\'' +
                '}';
    }
}
