package androidx.databinding;

/**
 * Component interface normally generated for the app. No module declares a @BindingAdapter as an
 * instance method, so there is no adapter getter to declare and it is empty.
 */
public interface DataBindingComponent {
}
