/*
 * Abstract binding base for a radio-button row. It holds the container, title, radio button and
 * divider views plus four bound variables: UI state, item model, selected and checked. Subclasses
 * implement their setters, and no observed-field slots are reserved.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.settings.VideoAutoPlaySetting;
import app.settings.VideoAutoPlaySettingViewModel;

public abstract class RadioItemBinding3 extends ViewDataBinding {
  public VideoAutoPlaySettingViewModel mUiState;

  public VideoAutoPlaySetting mItemModel;

  public Boolean mSelected;

  public Boolean mChecked;

  @NonNull
  public final View container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final View divider;

  /**
   * The parameter order differs from the field order: root comes first and the binding component
   * last, with the views in container, divider, radio button, title order. Callers must pass them
   * in exactly that order.
   */
  public RadioItemBinding3(View _root, View container, View divider,
      RadioButton radioButton, TextView titleView, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.titleView = titleView;
    this.radioButton = radioButton;
    this.divider = divider;
  }

  public abstract void setItemModel(VideoAutoPlaySetting ItemModel);

  public abstract void setSelected(Boolean Selected);

  public abstract void setChecked(Boolean Checked);

  public abstract void setUiState(VideoAutoPlaySettingViewModel UiState);

  // The getters make uiState and itemModel Kotlin properties (VideoSettingMenuItem sets them so).
  public VideoAutoPlaySettingViewModel getUiState() {
    return mUiState;
  }

  public VideoAutoPlaySetting getItemModel() {
    return mItemModel;
  }
}
