/*
 * Builds CountrySwitcherMemberInjector instances for CouponReceivedDialogFragment. Only the app
 * component is stored; the home activity component given to the constructor is dropped, so the
 * injectors never see activity-level state.
 */
package app.injection;

import app.uri.AppComponent;

import app.paycard.CouponReceivedDialogFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

public final class CardInjectorSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public CardInjectorSubcomponentFactory(AppComponent appComponent, HomeActivityComponent homeActivityComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // A non-CouponReceivedDialogFragment argument fails this cast with ClassCastException.
        return create2((CouponReceivedDialogFragment) instance);
    }

    private AndroidInjector<CouponReceivedDialogFragment> create2(CouponReceivedDialogFragment instance) {
        // A null dialog is rejected before the injector is created.
        Preconditions.checkNotNull(instance);
        return new CountrySwitcherMemberInjector(appComponent);
    }
}
