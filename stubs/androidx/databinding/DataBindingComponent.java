// Stand-in for the Android data binding runtime (androidx.databinding), not served here.
package androidx.databinding;

public interface DataBindingComponent {
}
