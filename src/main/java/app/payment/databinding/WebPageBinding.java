/*
 * Binds a web page layout to a WebViewModel. The title observable sets the toolbar title, and the
 * url observable loads the web view. The observable returned by getShowStartButton controls the
 * title view's visibility, focusability and clickability. Slots 0, 1 and 2 hold title, url and
 * that boolean, and a change in one sets bit 0x1, 0x2 or 0x4. setViewModel sets 0x8 and
 * invalidateAll sets 0x10. executeBindings reruns each group whose mask intersects the pending
 * bits. Clicking the title view reaches onClick through the callback and emits a SignalEvent on
 * the view model's transition signal.
 */
package app.payment.databinding;

import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.dormetor.DefaultHolder;
import app.dialog.WebViewModel;
import app.dialog.WebViewUtilsKt;
import callback.ClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.norvovel.R;

public final class WebPageBinding extends WebToolbarBinding implements callback.ClickListener.ClickHandler {

    public long dirtyFlags = -1;

    public final ClickListener callback;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the app bar is looked up by id. Slot 0 is the root, and slots 1 to 3 become the
        // toolbar, web view and title view.
        sViewsWithIds.put(R.id.app_bar, 4);
    }

    public WebPageBinding(@NonNull View rootView,
            DataBindingComponent component) {
        this(rootView, component, ViewDataBinding.mapBindings(component, rootView, 5,
                null, sViewsWithIds));
    }

    private WebPageBinding(@NonNull View rootView, DataBindingComponent component, Object[] bindings) {
        super(component, rootView,
                (TextView) bindings[3],
                (Toolbar) bindings[1],
                (WebView) bindings[2]);

        final AppBarLayout appBar = (AppBarLayout) bindings[4];
        final CoordinatorLayout oldroot = (CoordinatorLayout) bindings[0];
        oldroot.setTag(null);
        titleView.setTag(null);
        toolbar.setTag(null);
        webView.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        // Assigned before invalidateAll, so it exists when executeBindings attaches it to the
        // title view.
        callback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object localFieldObject, int childId) {
        // Slot ids must match the updateRegistration calls in executeBindings: 0 title, 1 url, 2
        // the boolean from getShowStartButton.
        switch (fieldId) {
        case 0 :
            return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) localFieldObject, childId);
        case 1 :
            return onChangeUrl((androidx.databinding.ObservableField<java.lang.String>) localFieldObject, childId);
        case 2 :
            return onChangeBackEnabled((androidx.databinding.ObservableBoolean) localFieldObject, childId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> TitleObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUrl(androidx.databinding.ObservableField<java.lang.String> UrlObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackEnabled(androidx.databinding.ObservableBoolean BackEnabledObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View callbackArg_0, int callbackArg_1) {
        final WebViewModel viewModel = this.viewModel;
        boolean viewModelnotNull = (viewModel != null);
        if (viewModelnotNull) {



            // Each click emits a new SignalEvent; with no view model the click does nothing.
            viewModel.getTransitionSignal().onNext(new app.common.SignalEvent());

        }
    }
    @Override
    public void setViewModel(WebViewModel callbackArg_0) {
        this.viewModel = callbackArg_0;
        synchronized(this) {
            // Bit 0x8 lies in all three masks (0x1c, 0x19, 0x1a), so a new view model re-reads and
            // re-registers every observable.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(76);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String titleTitleviewModel = null;
        WebViewModel viewModel = this.viewModel;
        String urlUrlviewModel = null;
        androidx.databinding.ObservableField<java.lang.String> titleviewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.String> urlviewModelUrl = null;
        androidx.databinding.ObservableBoolean backEnabledviewModelBackEnabled = null;
        boolean viewModelBackEnabled = false;

        // Example: a url change sets 0x2, which misses 0x1c and 0x19, so only the url group runs
        // and the title view and toolbar title are untouched.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.backEnabled
                    backEnabledviewModelBackEnabled = viewModel.getShowStartButton();
                }
                // Registers even when null, so slot 2 follows the current view model and drops its
                // listener on a previous one.
                updateRegistration(2, backEnabledviewModelBackEnabled);


            // Without a view model or observable the value stays false, which hides the title view
            // and disables its click.
            if (backEnabledviewModelBackEnabled != null) {

                // read viewModel.backEnabled.get()
                viewModelBackEnabled = backEnabledviewModelBackEnabled.get();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    titleviewModelTitle = viewModel.getTitle();
                }
                // Slot 0 follows the current title observable, even when it is null.
                updateRegistration(0, titleviewModelTitle);


            if (titleviewModelTitle != null) {
                // read viewModel.title.get()
                titleTitleviewModel = titleviewModelTitle.get();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.url
                    urlviewModelUrl = viewModel.getUrl();
                }
                // Slot 1 follows the current url observable, even when it is null.
                updateRegistration(1, urlviewModelUrl);


            if (urlviewModelUrl != null) {
                // read viewModel.url.get()
                urlUrlviewModel = urlviewModelUrl.get();
            }
        }
        // Focusability, click enablement and visibility all follow the same boolean, so a hidden
        // title view is never left clickable by this group.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.titleView.setFocusable(viewModelBackEnabled);

            ViewBindingAdapter.setOnClick(this.titleView, this.callback, viewModelBackEnabled);
            ViewExtensionsKt.animateVisibility(this.titleView, viewModelBackEnabled, null, null);

        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null title or view model passes null as the toolbar title.
            this.toolbar.setTitle(titleTitleviewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs only on a url change, a new view model or invalidation, so title or button
            // changes don't reload the page.
            WebViewUtilsKt.loadUrl(this.webView, urlUrlviewModel, null);
        }
    }
}
