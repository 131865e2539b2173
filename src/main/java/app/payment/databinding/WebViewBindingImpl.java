/*
 * Binds a DpayRegistrationViewModel to a toolbar title, an included FlagBinding and a web view.
 * pendingFlags records what changed: bit 1 title, 2 loading counter, 4 headers, 8 included
 * binding, 16 url, 32 view model and 64 invalidate-all. Observable callbacks and setViewModel()
 * set these bits under the lock and request a rebind. executeBindings() takes and clears the bits,
 * reads only the view model fields whose masks match, re-registers those observables in their
 * listener slots, then updates the views and ends with the include's own pass.
 */
package app.payment.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvovel.R;

import app.payment.dpay.DpayRegistrationViewModel;
import app.payment.BaseViewModel;
import app.dialog.WebViewUtilsKt;

public final class WebViewBindingImpl extends WebViewBinding {

  /**
   * Five entries match the five mapBindings slots; the progress-bar include sits inside the view
   * in slot 1 and its binding fills slot 4.
   */
  public static final ViewDataBinding.IncludedLayouts includeMap =
      new ViewDataBinding.IncludedLayouts(5);

  public long pendingFlags = -1L;

  static {
    String[] layouts = {"lib_view_progressbar"};
    includeMap.setIncludes(1, layouts, new int[]{ 4 }, new int[]{ R.layout.lib_view_progressbar });
  }

  public WebViewBindingImpl(@NonNull View root, androidx.databinding.DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includeMap, null));
  }

  private WebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are app bar 1, toolbar 2, web view 3 and include 4, but the superclass takes the
    // include second.
    super(bindingComponent, root, (AppBarLayout) bindings[1], (FlagBinding) bindings[4],
        (Toolbar) bindings[2], (WebView) bindings[3]);
    appBar.setTag(null);
    final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
    coordinatorLayout.setTag(null);
    ViewDataBinding contentView = this.contentView;
    // The include is adopted as a child, so its rebinds run within this binding's passes.
    if (contentView != null) {
      setContainedBinding(contentView);
    }
    toolbar.setTag(null);
    webView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingFlags != 0L) {
        return true;
      }
    }
    if (contentView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 64 is the invalidate bit, contained in every mask that executeBindings() tests.
      pendingFlags = 64L;
    }
    // Marks the include dirty so the executeBindingsOn call at the end of the next pass refreshes
    // it.
    contentView.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids match the slots registered in executeBindings(): 0 title, 1 close flag, 2 headers, 4 url.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitle((androidx.databinding.ObservableField) object, fieldId);
      case 1 :
        return onChangeViewModelClosePresented((BaseViewModel.LoadingCounter) object, fieldId);
      case 2 :
        return onChangeViewModelHeaders((androidx.databinding.ObservableArrayMap) object, fieldId);
      case 3 :
        // Slot 3 is handled here but never registered in executeBindings().
        return onChangeContentView((FlagBinding) object, fieldId);
      case 4 :
        return onChangeViewModelUrl((androidx.databinding.ObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTitle(androidx.databinding.ObservableField ViewModelTitle, int fieldId) {
    switch (fieldId) {
      // fieldId 0 is the whole-object change that ObservableField reports on set(); any other id
      // is ignored and returns false.
      case 0: {
        synchronized(this) {
          pendingFlags |= 1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelClosePresented(BaseViewModel.LoadingCounter ViewModelClosePresented,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          pendingFlags |= 2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelHeaders(androidx.databinding.ObservableArrayMap<String, String> ViewModelHeaders,
      int fieldId) {
    switch (fieldId) {
      // Map changes also arrive with fieldId 0, so any put or remove sets bit 4 and the next pass
      // calls loadUrl again.
      case 0: {
        synchronized(this) {
          pendingFlags |= 4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeContentView(FlagBinding ContentView, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          pendingFlags |= 8L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelUrl(androidx.databinding.ObservableField ViewModelUrl, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          pendingFlags |= 16L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setViewModel(DpayRegistrationViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 32 is inside all three inner masks, so a new view model re-reads title, loading
      // counter, headers and url and moves every listener slot onto its observables.
      pendingFlags |= 32L;
    }
    notifyPropertyChanged(76);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long pendingFlags;
    boolean viewModelClosePresented;
    androidx.databinding.ObservableArrayMap<String, String> viewModelHeaders;
    String viewModelTitle;
    String viewModelUrl;
    synchronized(this) {
      pendingFlags = this.pendingFlags;
      this.pendingFlags = 0L;
    }
    // Read after the flags are taken, so a view model set during this pass is picked up now or by
    // the pass its own flag schedules.
    DpayRegistrationViewModel viewModel = this.viewModel;
    // 0x77 is the union of the three inner masks, so when none of their bits is set all the reads
    // are skipped.
    if ((pendingFlags & 0x77L) != 0) {

      if ((pendingFlags & 0x61L) != 0) {
          androidx.databinding.ObservableField viewModelTitleField;
          if (viewModel != null) {
            // read viewModel.title
            viewModelTitleField = viewModel.getTitle();
          }
          else {
            viewModelTitleField = null;
          }
          // Re-points slot 0 at the current title field, so a replaced view model's old field
          // stops feeding this binding.
          updateRegistration(0, viewModelTitleField);

          if (viewModelTitleField != null) {
            viewModelTitle = (String) viewModelTitleField.get();
          }
          else {
            viewModelTitle = null;
          }
      }
      else {
          viewModelTitle = null;
      }
      if ((pendingFlags & 0x62L) != 0) {
          BaseViewModel.LoadingCounter viewModelClosePresentedField;
          if (viewModel != null) {
            // The view model's closePresented is a PublishSubject (no value to show); the included
            // progress bar's flag and slot 1 (onChangeViewModelClosePresented) take its LoadingCounter.
            viewModelClosePresentedField = viewModel.getLoadingCounter();
          }
          else {
            viewModelClosePresentedField = null;
          }
          updateRegistration(1, viewModelClosePresentedField);

          if (viewModelClosePresentedField != null) {
            viewModelClosePresented = viewModelClosePresentedField.get();
          }
          else {
            // A missing view model or counter gives false.
            viewModelClosePresented = false;
          }
      }
      else {
          viewModelClosePresented = false;
      }
      if ((pendingFlags & 0x74L) != 0) {
          androidx.databinding.ObservableField viewModelUrlField;
          if (viewModel != null) {
            // read viewModel.headers
            viewModelHeaders = viewModel.getHeaders();
            // read viewModel.url
            viewModelUrlField = viewModel.getUrl();
          }
          else {
            viewModelUrlField = null;
            viewModelHeaders = null;
          }
          // Headers and url are registered together, so a change to either, bit 4 or bit 16, calls
          // loadUrl with both current values.
          updateRegistration(2, viewModelHeaders);
          updateRegistration(4, viewModelUrlField);

          viewModelUrl = viewModelUrlField != null ? (String) viewModelUrlField.get() : null;
      }
      else {
          viewModelUrl = null;
          viewModelHeaders = null;
      }
    }
    else {
      // With no matching bit, none of the view updates below run either, because each of their
      // masks lies within 0x77.
      viewModelTitle = null;
      viewModelClosePresented = false;
      viewModelUrl = null;
      viewModelHeaders = null;
    }
    // Example: a title change alone gives flags 1, so 1 & 0x62 is 0; the include keeps its flag
    // and only the toolbar title is set.
    if ((pendingFlags & 0x62L) != 0) {
      this.contentView.setFlag(viewModelClosePresented);
    }
    if ((pendingFlags & 0x61L) != 0) {
      this.toolbar.setTitle(viewModelTitle);
    }
    if ((pendingFlags & 0x74L) != 0) {
      // When viewModel is null, loadUrl receives null for both url and headers.
      WebViewUtilsKt.loadUrl(this.webView, viewModelUrl, viewModelHeaders);
    }
    // Runs after setFlag so the include applies the new value in this same pass.
    executeBindingsOn(contentView);
  }
}
