/*
 * Sets only the deeplink schema on a CouponReceivedDialogFragment, reading it from the app
 * component's provider on each inject call. CardInjectorSubcomponentFactory creates it with the
 * app component alone.
 */
package app.injection;

import app.uri.AppComponent;

import app.paycard.CouponReceivedDialogFragment;
import dagger.android.AndroidInjector;

public final class CountrySwitcherMemberInjector implements AndroidInjector<CouponReceivedDialogFragment> {
    public final AppComponent appComponent;

    public CountrySwitcherMemberInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(CouponReceivedDialogFragment instance) {
        instance.deeplinkSchema = appComponent.deeplinkSchemaProvider.get();
    }
}
