// Stand-in for dragtoplayout's AttachUtil (is a list at its top?), not served by any registry.
package github.chenupt.dragtoplayout;

import android.widget.AbsListView;

public class AttachUtil {
    /**
     * True when the list shows its first item with that item's top at the list's top padding (or is
     * empty), so the header above it may be dragged.
     */
    public static boolean isAdapterViewAttach(AbsListView view) {
        if (view != null && view.getChildCount() > 0) {
            return view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getPaddingTop();
        }
        return true;
    }
}
