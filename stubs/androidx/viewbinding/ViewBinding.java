/*
 * Stand-in for androidx.viewbinding.ViewBinding (the viewbinding library is not served by the
 * package registry): the interface that generated binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
