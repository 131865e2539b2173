/*
 * Abstract data binding that holds a text view and two buttons found in its layout, plus a
 * settingModel field that concrete subclasses assign through setSettingModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.entitymap.AnalyticsViewModel;

public abstract class ConfirmBinding extends ViewDataBinding {
    public static final int ZERO;
    @NonNull
    public final TextView textView;
    @NonNull
    public final Button button;
    @NonNull
    public final Button button2;
    public AnalyticsViewModel settingModel;

    static {
        ZERO = 0;
    }

    public ConfirmBinding(Object obj, View view, TextView textView, Button button, Button button2) {
        // Reserves two local observable slots with the binding base class.
        super(obj, view, 2);
        this.textView = textView;
        this.button = button;
        this.button2 = button2;
    }

    public abstract void setSettingModel(AnalyticsViewModel analyticsViewModel);
}
