package androidx.databinding;

/**
 * The data-binding component that the data-binding compiler generates for an app. No binding
 * adapter of this app is an instance method, so it declares no getter.
 */
public interface DataBindingComponent {
}
