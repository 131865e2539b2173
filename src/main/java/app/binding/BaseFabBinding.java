package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.webview.WebViewModel;

/**
 * Base for the floating action button of the web page (view_iq_chat_button), bound to its web view
 * model. One observable field is declared, for the model's iqButtonVisible flag.
 */
public abstract class BaseFabBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton iqChatButton;

    public WebViewModel mViewModel;

    public BaseFabBinding(Object bindingComponent, View root, FloatingActionButton iqChatButton) {
        super(bindingComponent, root, 1);
        this.iqChatButton = iqChatButton;
    }

    public abstract void setViewModel(WebViewModel viewModel);
}
