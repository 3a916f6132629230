package android.databinding;

/**
 * Generated in an app build: the binding adapters here are all static, so it has no members.
 */
public interface DataBindingComponent {
}
