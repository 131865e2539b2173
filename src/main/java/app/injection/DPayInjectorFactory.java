/*
 * Builds DPayInjector instances for PromotionalInfoBannerDialog, passing on both the app component
 * and the deep-link activity subcomponent. The dialog's navigator needs the latter.
 */
package app.injection;

import app.uri.AppComponent;

import app.dialog2.PromotionalInfoBannerDialog;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

public final class DPayInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public final DeepLinkActivitySubcomponentImpl bankModule;

    public DPayInjectorFactory(AppComponent appComponent, DeepLinkActivitySubcomponentImpl bankModule) {
        this.appComponent = appComponent;
        this.bankModule = bankModule;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // A non-PromotionalInfoBannerDialog argument fails this cast with ClassCastException.
        return create2((PromotionalInfoBannerDialog) instance);
    }

    private AndroidInjector<PromotionalInfoBannerDialog> create2(PromotionalInfoBannerDialog instance) {
        // A null dialog is rejected; the injector itself keeps no reference to the dialog.
        Preconditions.checkNotNull(instance);
        return new DPayInjector(appComponent, bankModule);
    }
}
