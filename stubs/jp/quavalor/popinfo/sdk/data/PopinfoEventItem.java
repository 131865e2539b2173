// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.data.PopinfoEventItem (vendor SDK, not served):
// one key/value property of a tracked event.
package jp.quavalor.popinfo.sdk.data;

public class PopinfoEventItem {
    private final String key;
    private final String value;

    public PopinfoEventItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
