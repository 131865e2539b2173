package app.tasks;

import app.tvbanner.TvConsentFragment;

import com.lansano.otpublishers.headless.Internal.Event.b_2;
import com.lansano.otpublishers.headless.UI.Helper.f_2;

/**
 * Saves the consent choice of a TV consent screen off the UI thread, then sends its UI event
 * (type eventType, labelled with the interaction) to the screen's listener.
 */
public final class SaveConsentTask implements Runnable {
    public final TvConsentFragment fragment;
    public final String interaction;
    public final int eventType;
    public final int kind;

    public SaveConsentTask(TvConsentFragment fragment, String interaction, int eventType, int kind) {
        this.fragment = fragment;
        this.interaction = interaction;
        this.eventType = eventType;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.sdk.saveConsent(interaction);
        b_2 event = new b_2(eventType);
        event.d = interaction;
        f_2.s(event, fragment.eventListener);
    }
}
