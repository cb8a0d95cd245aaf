// Stand-in for the Android view binding runtime (androidx.viewbinding), not served here.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
