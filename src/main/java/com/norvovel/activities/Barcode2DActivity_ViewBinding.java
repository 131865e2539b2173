/*
 * Wires Barcode2DActivity's views and click handlers to its layout, and undoes that wiring. The
 * constructor looks up each view by id in the given root, which defaults to the window's decor
 * view, and writes it into the activity's fields. The close and enter-barcode buttons get
 * debounced listeners that call the activity's handlers. Both button views are kept here so unbind
 * can detach their listeners. unbind clears the target, nulls every bound field and removes both
 * listeners.
 */
package com.norvovel.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.norvovel.R;

public class Barcode2DActivity_ViewBinding implements Unbinder {
  private Barcode2DActivity target;

  private View btnCloseView;

  private View enterBarcodeButtonView;

  @UiThread
  public Barcode2DActivity_ViewBinding(Barcode2DActivity target) {
    // The decor view only holds the layout once the activity's content is set, so the required
    // lookups throw if this runs earlier.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Barcode2DActivity_ViewBinding(final Barcode2DActivity target, View source) {
    this.target = target;

    target.keyLayout = Utils.findRequiredViewAsType(source, R.id.detectable_layout, "field 'keyLayout'", RelativeLayout.class);
    target.barcodeScannerView = Utils.findRequiredViewAsType(source, R.id.zxing_barcode_scanner, "field 'barcodeScannerView'", DecoratedBarcodeView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_enter_barcode, "field 'editText'", EditText.class);
    target.relativeFotter = Utils.findRequiredViewAsType(source, R.id.relative_footer_barcode, "field 'relativeFotter'", RelativeLayout.class);
    target.imageFrame = Utils.findRequiredViewAsType(source, R.id.zxing_barcodde_frame, "field 'imageFrame'", ImageView.class);
    View view;
    // The close button is both a field and a click target, so the same view is cast into btnClose
    // and also given a listener; the enter-barcode button is only a click target and has no field.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClickActionbar_left'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActionbar_left();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_enter_barcode, "method 'onClickEnterBarcode'");
    enterBarcodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnterBarcode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Barcode2DActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields that are already
    // null and calling setOnClickListener on views that were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyLayout = null;
    target.barcodeScannerView = null;
    target.editText = null;
    target.relativeFotter = null;
    target.imageFrame = null;
    target.btnClose = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    enterBarcodeButtonView.setOnClickListener(null);
    enterBarcodeButtonView = null;
  }
}
