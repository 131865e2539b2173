/*
 * Holds the views of a list screen (app bar, container, recycler view, search field and toolbar)
 * and a BankAccountViewModel3 slot that a concrete subclass fills through setViewModel. The
 * constructor only stores the views it receives and reserves observable-field slots with the base
 * binding.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bankaccount.BankAccountViewModel3;

import com.google.android.material.appbar.AppBarLayout;

public abstract class CardListBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final Toolbar toolbar;

    public BankAccountViewModel3 viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Views arrive in the order appBar, recyclerView, searchEdit, container, toolbar, which
     * differs from the field order, so a subclass must pass them in this sequence.
     */
    public CardListBaseBinding(Object component,
                               View root,
                               AppBarLayout appBar,
                               RecyclerView recyclerView,
                               EditText searchEdit,
                               LinearLayout container,
                               Toolbar toolbar) {
        // The 4 is the local field count given to ViewDataBinding, the number of observables a
        // subclass may register by slot index.
        super(component, root, 4);
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.searchEdit = searchEdit;
        this.container = container;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(BankAccountViewModel3 viewModel);
}
