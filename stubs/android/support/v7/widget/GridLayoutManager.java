// Stand-in for the support library's GridLayoutManager, which is not served here: it holds the
// number of columns that RecyclerView lays its cells out in.
package android.support.v7.widget;

import android.content.Context;

/**
 * A spanCount below 1 passes here; the library's constructor throws.
 */
public class GridLayoutManager extends RecyclerView.LayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}
