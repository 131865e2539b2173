// Stand-in for androidx.databinding.DataBindingComponent (normally generated; databinding-runtime
// is not served). No binding adapter here needs an instance method, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
