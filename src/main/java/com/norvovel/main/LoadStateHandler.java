/*
 * Relays two requests through the Android message queue, so the listener's setLoadState and
 * removeLoadState run on the thread that constructed the handler, whichever thread sends them.
 * That thread must have a Looper, as the implicit no-argument Handler constructor requires. The
 * send methods post empty messages, and handleMessage switches on their what code.
 */
package com.norvovel.main;

import android.os.Handler;
import android.os.Message;

public class LoadStateHandler extends Handler {

    private static final int MSG_SET_LOAD_STATE = 0;
    private static final int MSG_REMOVE_LOAD_STATE = 1;

    private Listener mListener;

    public LoadStateHandler(Listener listener) {
        mListener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        // With no listener, queued messages are dropped silently.
        if (mListener == null) {
            return;
        }
        switch (msg.what) {
            case MSG_SET_LOAD_STATE:
                mListener.setLoadState();
                break;
            case MSG_REMOVE_LOAD_STATE:
                mListener.removeLoadState();
                break;
        }
    }

    public void sendSetLoadStateMessage() {
        sendEmptyMessage(MSG_SET_LOAD_STATE);
    }

    public void sendRemoveLoadStateMessage() {
        sendEmptyMessage(MSG_REMOVE_LOAD_STATE);
    }

    public interface Listener {
        void setLoadState();

        void removeLoadState();
    }
}
