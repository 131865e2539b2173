/*
 * Binds a web view screen: setUrl stores the URL, sets bit 1 and requests a rebind.
 * executeBindings hands the URL to WebViewUtilsKt.loadUrl whenever bit 1 or the full-invalidation
 * bit 4 is set. The app bar and toolbar are found by view id through VIEW_IDS, while the root and
 * the WebView are located by binding tags.
 */
package app.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.WebViewUtilsKt;
import com.google.android.material.appbar.AppBarLayout;
import com.norvovel.R;

public final class WebViewToolbarBindingImpl extends WebViewToolbarBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static  {
    // Slots 2 and 3 are filled by id lookup; slots 0 and 1 come from tags.
    WebViewToolbarBindingImpl.VIEW_IDS.put(R.id.app_bar, 2);
    WebViewToolbarBindingImpl.VIEW_IDS.put(R.id.toolbar, 3);
  }

  public WebViewToolbarBindingImpl(@NonNull View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, WebViewToolbarBindingImpl.VIEW_IDS));
  }

  // Receives the mapped views so they can be handed to the base constructor.
  private WebViewToolbarBindingImpl(View root, DataBindingComponent bindingComponent, Object[] arguments) {
    // Slot 3 is the toolbar and slot 1 the WebView; the app bar in slot 2 is not kept as a field.
    super(bindingComponent, root, (Toolbar) arguments[3], (WebView) arguments[1]);
    final AppBarLayout appBarLayout = (AppBarLayout) arguments[2];
    final LinearLayout linearLayout = (LinearLayout) arguments[0];
    linearLayout.setTag(null);
    this.webView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setUrl(String url) {
    this.url = url;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(30);
    requestRebind();
  }

  @Override
  public final void clearContent() {
  }

  @Override
  public final void executeBindings() {
    long _mDirtyFlags;
    synchronized (this) {
      _mDirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    final String url = this.url;
    // Mask 5 is bits 1 and 4. invalidateAll sets 4, so the constructor's first pass already calls
    // loadUrl (4 & 5 = 4), passing whatever url holds, which is null if setUrl has not run yet.
    if ((_mDirtyFlags & 5L) != 0L) {
      WebViewUtilsKt.loadUrl(webView, url, null);
    }
  }
}
