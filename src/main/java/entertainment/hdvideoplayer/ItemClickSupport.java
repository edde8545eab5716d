/*
 * Reports taps on any row of a RecyclerView. Each time a row view is attached, it gets a click
 * listener that passes the recycler, the row's adapter position and the view to the caller's
 * callback; addTo just wraps the recycler and stores nothing else.
 */
package entertainment.hdvideoplayer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemClickSupport {
    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView recyclerView;

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Each call registers another attach listener and keeps the earlier ones, and rows that
        // are already attached get no click listener until they are attached again.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // getChildAdapterPosition gives NO_POSITION (-1) for a row that is no longer
                // bound, and that value is passed on unchanged.
                view.setOnClickListener(v -> listener.onItemClicked(recyclerView, recyclerView.getChildAdapterPosition(v), v));
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }
}
