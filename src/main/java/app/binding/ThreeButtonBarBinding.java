/*
 * Abstract binding base for a bar of three image buttons inside a ConstraintLayout, bound to a
 * WebViewModel through the subclass's setViewModel. It reserves three observed-field slots, so a
 * subclass can register up to three observables with updateRegistration under ids 0 to 2.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.webview.WebViewModel;

public abstract class ThreeButtonBarBinding extends ViewDataBinding {
  public WebViewModel mViewModel;

  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final ImageButton thirdButton;

  @NonNull
  public final ConstraintLayout container;

  public ThreeButtonBarBinding(Object _bindingComponent, View _root, ImageButton firstButton,
      ImageButton secondButton, ImageButton thirdButton, ConstraintLayout container) {
    super(_bindingComponent, _root, 3);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.container = container;
  }

  public abstract void setViewModel(WebViewModel ViewModel);
}
