/*
 * Connects BarcodeQRActivity's annotated fields and click handlers to the views in its layout, and
 * undoes that link on unbind. The constructor looks up each view by id inside a root view, casts
 * it to the field's type and stores it on the target. The close button and the three tab buttons
 * also get click listeners that call the matching activity method. Those four views are kept in
 * fields, so that after unbind nulls every target field it can still detach their listeners.
 */
package com.norvovel.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.norvovel.R;

public class BarcodeQRActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value marks the binding as already released.
   */
  private BarcodeQRActivity target;

  /**
   * view2131361864, view2131361863, view2131361866 and view2131361865 hold the close, camera,
   * keyboard and history buttons respectively, kept only so unbind can remove their listeners.
   */
  private View view2131361864;

  private View view2131361863;

  private View view2131361866;

  private View view2131361865;

  @UiThread
  public BarcodeQRActivity_ViewBinding(BarcodeQRActivity target) {
    // Without an explicit root the activity window's decor view is searched, so views anywhere in
    // the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarcodeQRActivity_ViewBinding(final BarcodeQRActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field from its description string if the
    // id is absent or the view has another type. A layout passed in via "KEY_QR_LAYOUT" must
    // therefore contain every one of these ids.
    target.keyLayout = Utils.findRequiredViewAsType(source, R.id.detectable_layout, "field 'keyLayout'", RelativeLayout.class);
    target.qrScannerView = Utils.findRequiredViewAsType(source, R.id.zxing_qrcode_scanner, "field 'qrScannerView'", DecoratedBarcodeView.class);
    target.relativeFotter = Utils.findRequiredViewAsType(source, R.id.relative_footer_barcode, "field 'relativeFotter'", RelativeLayout.class);
    target.imageFrame = Utils.findRequiredViewAsType(source, R.id.zxing_barcodde_frame, "field 'imageFrame'", ImageView.class);
    // Clickable views are first found as plain View and then cast, so one lookup serves both the
    // field and the listener; the description names the field and the handler method.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClickActionbar_left'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    view2131361864 = view;
    // The debouncing listener drops a second tap that arrives before it re-enables itself on the
    // main thread, so a quick double tap runs onClickActionbar_left once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickActionbar_left();
      }
    });
    // The same find, cast, remember and listen steps repeat for the camera, keyboard and history
    // tabs, each routed to its own handler.
    view = Utils.findRequiredView(source, R.id.btn_camera, "field 'btnCamera' and method 'onClickCamera'");
    target.btnCamera = Utils.castView(view, R.id.btn_camera, "field 'btnCamera'", ImageButton.class);
    view2131361863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_keyboard, "field 'btnKeyboard' and method 'onClickKeyboard'");
    target.btnKeyboard = Utils.castView(view, R.id.btn_keyboard, "field 'btnKeyboard'", ImageButton.class);
    view2131361866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_history, "field 'btnHistory' and method 'onClickHistory'");
    target.btnHistory = Utils.castView(view, R.id.btn_history, "field 'btnHistory'", ImageButton.class);
    view2131361865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHistory();
      }
    });
    target.frameCamera = Utils.findRequiredViewAsType(source, R.id.frame_camera, "field 'frameCamera'", RelativeLayout.class);
    target.frameKeyboard = Utils.findRequiredViewAsType(source, R.id.frame_keyboard, "field 'frameKeyboard'", RelativeLayout.class);
    target.frameHistory = Utils.findRequiredViewAsType(source, R.id.frame_history, "field 'frameHistory'", RelativeLayout.class);
    target.textTitleBarcode = Utils.findRequiredViewAsType(source, R.id.tv_title_barcodescan, "field 'textTitleBarcode'", TextView.class);
    target.textCamera = Utils.findRequiredViewAsType(source, R.id.text_camera, "field 'textCamera'", TextView.class);
    target.textKeyboard = Utils.findRequiredViewAsType(source, R.id.text_keyboard, "field 'textKeyboard'", TextView.class);
    target.textHistory = Utils.findRequiredViewAsType(source, R.id.text_history, "field 'textHistory'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.text_input_barcode, "field 'editText'", EditText.class);
    target.listBarcode = Utils.findRequiredViewAsType(source, R.id.list_barcode, "field 'listBarcode'", RecyclerView.class);
    target.textNoHistory = Utils.findRequiredViewAsType(source, R.id.text_no_history, "field 'textNoHistory'", TextView.class);
    target.frameHistoryContent = Utils.findRequiredViewAsType(source, R.id.frame_history_content, "field 'frameHistoryContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarcodeQRActivity target = this.target;
    // A second unbind throws here instead of failing later on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references into the view tree; activity code
    // that touches them after unbind sees null.
    target.keyLayout = null;
    target.qrScannerView = null;
    target.relativeFotter = null;
    target.imageFrame = null;
    target.btnClose = null;
    target.btnCamera = null;
    target.btnKeyboard = null;
    target.btnHistory = null;
    target.frameCamera = null;
    target.frameKeyboard = null;
    target.frameHistory = null;
    target.textTitleBarcode = null;
    target.textCamera = null;
    target.textKeyboard = null;
    target.textHistory = null;
    target.editText = null;
    target.listBarcode = null;
    target.textNoHistory = null;
    target.frameHistoryContent = null;

    // Removing each listener breaks the link from the button back to the target, and then the
    // stored view itself is released.
    view2131361864.setOnClickListener(null);
    view2131361864 = null;
    view2131361863.setOnClickListener(null);
    view2131361863 = null;
    view2131361866.setOnClickListener(null);
    view2131361866 = null;
    view2131361865.setOnClickListener(null);
    view2131361865 = null;
  }
}
