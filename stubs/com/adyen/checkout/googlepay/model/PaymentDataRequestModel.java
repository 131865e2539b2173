// Stand-in for com.adyen.checkout.googlepay.model.PaymentDataRequestModel (Adyen Checkout Android 4.x, not served): the members the Google Pay screen calls.
package com.adyen.checkout.googlepay.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** The Google Pay PaymentDataRequest as Adyen builds it; SERIALIZER writes its JSON. */
public class PaymentDataRequestModel {
    public static final Serializer SERIALIZER = new Serializer();

    private int apiVersion;
    private int apiVersionMinor;
    private MerchantInfo merchantInfo;
    private List<GooglePayPaymentMethodModel> allowedPaymentMethods;
    private TransactionInfoModel transactionInfo;
    private boolean emailRequired;
    private boolean shippingAddressRequired;
    private ShippingAddressParameters shippingAddressParameters;

    public void setApiVersion(int apiVersion) { this.apiVersion = apiVersion; }
    public void setApiVersionMinor(int apiVersionMinor) { this.apiVersionMinor = apiVersionMinor; }
    public void setMerchantInfo(MerchantInfo merchantInfo) { this.merchantInfo = merchantInfo; }
    public void setAllowedPaymentMethods(List<GooglePayPaymentMethodModel> allowedPaymentMethods) { this.allowedPaymentMethods = allowedPaymentMethods; }
    public void setTransactionInfo(TransactionInfoModel transactionInfo) { this.transactionInfo = transactionInfo; }
    public void setEmailRequired(boolean emailRequired) { this.emailRequired = emailRequired; }
    public void setShippingAddressRequired(boolean shippingAddressRequired) { this.shippingAddressRequired = shippingAddressRequired; }
    public void setShippingAddressParameters(ShippingAddressParameters shippingAddressParameters) { this.shippingAddressParameters = shippingAddressParameters; }

    public static final class Serializer {
        public JSONObject serialize(PaymentDataRequestModel model) {
            try {
                JSONArray methods = new JSONArray();
                if (model.allowedPaymentMethods != null) {
                    for (GooglePayPaymentMethodModel method : model.allowedPaymentMethods) methods.put(method.toJson());
                }
                return new JSONObject()
                        .put("apiVersion", model.apiVersion)
                        .put("apiVersionMinor", model.apiVersionMinor)
                        .putOpt("merchantInfo", model.merchantInfo == null ? null : model.merchantInfo.toJson())
                        .put("allowedPaymentMethods", methods)
                        .putOpt("transactionInfo", model.transactionInfo == null ? null : model.transactionInfo.toJson())
                        .put("emailRequired", model.emailRequired)
                        .put("shippingAddressRequired", model.shippingAddressRequired)
                        .putOpt("shippingAddressParameters", model.shippingAddressParameters == null ? null : model.shippingAddressParameters.toJson());
            } catch (JSONException e) {
                // A JSONException comes out here as IllegalStateException, where Adyen's own
                // serializer wraps it in its ModelSerializationException.
                throw new IllegalStateException(e);
            }
        }
    }
}
