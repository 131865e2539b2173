/*
 * Holds the check box of a layout and a navigation view model for subclasses to bind through
 * setNotification, and tells the base binding to track one observable field.
 */
package app.binding;

public abstract class CheckBoxBinding3 extends androidx.databinding.ViewDataBinding {

    public final static int DEFAULT_VALUE = 0;



    public app.consent2.GlobalNavViewModel notification;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox checkBox;



    public CheckBoxBinding3(Object _bindingComponent, android.view.View _root, androidx.appcompat.widget.AppCompatCheckBox checkBox) {
        super(_bindingComponent, _root, 1);

        this.checkBox = checkBox;
    }


    public abstract void setNotification(app.consent2.GlobalNavViewModel notification);

}
