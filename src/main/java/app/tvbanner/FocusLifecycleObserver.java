/*
 * Clears focus from the allow-all, reject-all and confirm buttons of a CardDeactivateViewModel
 * each time the observed lifecycle reaches ON_RESUME. It then either refreshes the owner's list
 * fragment or returns focus to the view held in groupNames.focusedView. Other lifecycle events are
 * ignored.
 */
package app.tvbanner;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class FocusLifecycleObserver implements LifecycleEventObserver {
    /**
     * Fixed at construction; 0 selects the refresh branch and any other value selects the
     * focus-restore branch.
     */
    public final int Id;
    public final CardDeactivateViewModel owner;

    public FocusLifecycleObserver(CardDeactivateViewModel owner, int Id) {
        this.Id = Id;
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        int Id = this.Id;
        CardDeactivateViewModel owner = this.owner;
        switch (Id) {
            case 0:
                if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
                    owner.allowAllConsent.clearFocus();
                    owner.rejectAllConsent.clearFocus();
                    owner.confirmChoices.clearFocus();
                    owner.listFragment.refresh();
                }
                break;
            default:
                if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
                    owner.allowAllConsent.clearFocus();
                    owner.rejectAllConsent.clearFocus();
                    owner.confirmChoices.clearFocus();
                    // A null focusedView leaves focus unassigned once the three buttons have been
                    // cleared.
                    View focusedView = owner.groupNames.focusedView;
                    if (focusedView != null) {
                        focusedView.requestFocus();
                    }
                }
                break;
        }
    }
}
