// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): creates the SDK call for an API interface (its Impl class) wired to the connector.
package jp.cyvotec.sppay.sdk.factory;

import jp.cyvotec.sppay.sdk.api.CSPApiBase;
import jp.cyvotec.sppay.sdk.connector.CSPLocalConnector;

public final class CSPApiFactory {
    private CSPApiFactory() {}

    @SuppressWarnings("unchecked")
    public static <T> T getApi(Class<T> apiClass) {
        try {
            Object api = Class.forName(apiClass.getName() + "Impl").getDeclaredConstructor().newInstance();
            if (api instanceof CSPApiBase) {
                ((CSPApiBase<?, ?>) api).setConnector(new CSPLocalConnector());
            }
            return (T) api;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No SDK API for " + apiClass.getName(), e);
        }
    }
}
