// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.data.PopinfoMessage (vendor SDK, not served): one stored
// message, as read from the SDK's message table.
package jp.quavalor.popinfo.sdk.data;

public class PopinfoMessage {
    public long id;
    public String icon;
    public String shop;
    public String title;
    public String contentType;
    public String content;
    public String url;
    public long sentTime;
    public boolean read;
}
