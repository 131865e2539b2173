/*
 * Builds ForceUpdateMemberInjector instances for ForceUpdateActivity2, handing each the app
 * component and the ForceUpdateSubcomponent. The child activity's navigator is built from that
 * subcomponent.
 */
package app.injection;

import app.uri.AppComponent;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;
import forceupdate.ForceUpdateActivity2;

public final class ForceUpdateInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public final ForceUpdateSubcomponent forceUpdateSubcomponent;

    public ForceUpdateInjectorFactory(AppComponent appComponent, ForceUpdateSubcomponent forceUpdateSubcomponent) {
        this.appComponent = appComponent;
        this.forceUpdateSubcomponent = forceUpdateSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // The cast throws ClassCastException for anything other than a ForceUpdateActivity2.
        return create2((ForceUpdateActivity2) instance);
    }

    private AndroidInjector<ForceUpdateActivity2> create2(ForceUpdateActivity2 instance) {
        Preconditions.checkNotNull(instance);
        // The injector receives the subcomponent, not the child activity. Its navigator is
        // therefore built around the outer ForceUpdateActivity.
        return new ForceUpdateMemberInjector(appComponent, forceUpdateSubcomponent);
    }
}
