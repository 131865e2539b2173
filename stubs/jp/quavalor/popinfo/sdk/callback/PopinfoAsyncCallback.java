// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.callback.PopinfoAsyncCallback (vendor SDK, not served):
// the answer of an asynchronous SDK call.
package jp.quavalor.popinfo.sdk.callback;

public interface PopinfoAsyncCallback<T> {
    void onResponse(T result);
}
