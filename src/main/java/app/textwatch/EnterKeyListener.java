package app.textwatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The enter-key action a binding hands to DialogKeyListener (key type 0, which runs its target as a
 * function when the enter key comes up): it passes the key press back to the binding.
 */
public final class EnterKeyListener implements Function0<Unit> {
    final EnterKeyHandler mListener;

    public EnterKeyListener(EnterKeyHandler listener) {
        mListener = listener;
    }

    @Override
    public Unit invoke() {
        mListener.onEnterKey();
        return Unit.INSTANCE;
    }

    public interface EnterKeyHandler {
        void onEnterKey();
    }
}
