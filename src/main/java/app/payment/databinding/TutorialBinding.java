/*
 * Abstract binding exposing one ConstraintLayout, instructionLayout, with no variables to set and
 * no observable fields reserved.
 */
package app.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TutorialBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout instructionLayout;

  public TutorialBinding(Object bindingComponent, View root, ConstraintLayout instructionLayout) {
    super(bindingComponent, root, 0);
    this.instructionLayout = instructionLayout;
  }
}
