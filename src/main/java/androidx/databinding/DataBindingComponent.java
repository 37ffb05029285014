package androidx.databinding;

/**
 * The data-binding component: the app's binding adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
