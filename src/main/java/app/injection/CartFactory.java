/*
 * Supplies a CardMenuSheet injector factory written as nested lambdas. The outer one checks that
 * the sheet is non-null. The inner one sets only the sheet's view model factory, using the card
 * list subcomponent's app component.
 */
package app.injection;

import app.payment3.CardMenuSheet;
import dagger.android.AndroidInjector;
import java.util.Objects;
import javax.inject.Provider;

public final class CartFactory implements Provider<Object> {
    public final CardListSubcomponent source;

    public CartFactory(CardListSubcomponent source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return (AndroidInjector.Factory<CardMenuSheet>) instance -> {
            // A null argument throws NullPointerException; a non-CardMenuSheet argument fails the
            // cast first.
            Objects.requireNonNull((CardMenuSheet) instance);
            return sheet -> sheet.viewModelFactory = app.uri.AppComponent.createViewModelFactory(source.appComponent);
        };
    }
}
