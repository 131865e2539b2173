/*
 * Binds a confirmation panel with a toolbar, title, icon, subtitle and caption to three variables:
 * a favorite flag, a dialog state and an action view model. Each setter stores its value, ORs in
 * one dirty bit, notifies its property id and requests a rebind. executeBindings reads the stored
 * values and updates only the views whose mask overlaps the dirty bits. Taps on the title and the
 * caption go through the two click listeners to onClick, which emits on the action's event
 * streams.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.network.LocationDialogType;
import app.network.NetworkUseCaseViewModel;
import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

public final class ToolbarBinding2 extends ToolbarBinding implements callback.ClickListener.ClickHandler {

    /**
     * Bits: 0x01 favorite, 0x02 state, 0x08 action, 0x10 full rebind from invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final callback.ClickListener confirmClickListener;
    public final callback.ClickListener rejectClickListener;

    public ToolbarBinding2(
            @NonNull final View root,
            DataBindingComponent bindingComponent
    ) {
        this(
                root,
                bindingComponent,
                mapBindings(bindingComponent, root, 6, null, null)
        );
    }

    private ToolbarBinding2(
            View root,
            DataBindingComponent bindingComponent,
            Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                (Toolbar)bindings[1],
                (TextView)bindings[4],
                (ImageView)bindings[2],
                (TextView)bindings[3],
                (TextView)bindings[5]
        );



        this.toolbar.setTag(null);
        ((LinearLayout)bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        this.captionView.setTag(null);
        root.setTag(R.id.dataBinding,this);

        // Id 1 is the confirm tap on titleView and id 2 the reject tap on captionView, matching
        // the cases in onClick.
        this.confirmClickListener = new callback.ClickListener(this, 1);
        this.rejectClickListener = new callback.ClickListener(this, 2);
        invalidateAll();
    }




    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, which appears in every mask, so the first pass binds all views and
            // attaches the listeners.
            mDirtyFlags = 16L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(View view, int i) {
        // Each click emits Unit on its own stream of the current action; a null action drops
        // the click.
        switch(i) {
            case 1:
            {
                // The action is read at click time, so a later setAction takes effect for clicks
                // without a rebind.
                NetworkUseCaseViewModel viewModel = this.action;
                if ((viewModel!= null)) {
                    viewModel.getResultEvents().onNext(kotlin.Unit.INSTANCE);
                }
                break;
            }

            case 2:
            {
                NetworkUseCaseViewModel viewModel = this.action;
                if ((viewModel!= null)) {
                    viewModel.getPendingEvents().onNext(kotlin.Unit.INSTANCE);
                }
            }

        }
    }

    @Override
    public final void executeDisplay() {
    }

    @Override
    public final void setFavorite(Boolean favorite) {
        this.favorite = favorite;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }
    @Override
    public final void setState(LocationDialogType state) {
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }
    @Override
    public final void setAction(NetworkUseCaseViewModel action) {
        this.action = action;
        synchronized (this) {
            // Bit 0x08 is in no mask in executeBindings, so a new action triggers a pass that
            // changes no view.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(74);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean favoriteValue = this.favorite;
        LocationDialogType stateGet = this.state;
        long favoriteFlags = dirtyFlags & 0x11L;
        int stateGetConfirmText = 0;
        boolean isFavorite;
        boolean notFavorite;
        if (favoriteFlags != 0) {
            // safeUnbox turns a null favorite into false, so with 0x11 dirty and no favorite set,
            // the toolbar is shown and the caption is hidden.
            isFavorite = ViewDataBinding.safeUnbox(favoriteValue);
            notFavorite = ViewDataBinding.safeUnbox(!isFavorite);
        } else {
            isFavorite = false;
            notFavorite = false;
        }
        long stateFlags = dirtyFlags & 0x12L;
        int stateGetImage;
        int stateGetMessage;
        int stateGetRejectText;
        // A null state leaves all four resource ids at 0, and stateGetConfirmText starts at 0 for
        // the same case.
        if (stateFlags != 0 && stateGet != null) {
            stateGetRejectText = stateGet.getRejectText();
            stateGetImage = stateGet.getImage();
            stateGetConfirmText = stateGet.getConfirmText();
            stateGetMessage = stateGet.getMessage();
        } else {
            stateGetMessage = 0;
            stateGetImage = 0;
            stateGetRejectText = 0;
        }

        // Toolbar is shown when the item is not a favorite, captionView when it is; the two are
        // always opposite.
        if (favoriteFlags != 0) {
            ViewExtensionsKt.animateVisibility(this.toolbar, notFavorite, null, null);
            ViewExtensionsKt.animateVisibility(this.captionView, isFavorite, null, null);
        }

        // Listeners are attached only on a full rebind.
        if ((dirtyFlags & 16L) != 0) {
            this.titleView.setOnClickListener(this.confirmClickListener);
            this.captionView.setOnClickListener(this.rejectClickListener);
        }
        // Runs whenever 0x12 is dirty, even with a null state, and then writes the 0 ids.
        if (stateFlags != 0) {
            this.titleView.setText(stateGetConfirmText);
            this.iconView.setImageResource(stateGetImage);
            this.subtitleView.setText(stateGetMessage);
            this.captionView.setText(stateGetRejectText);
        }
    }
}
