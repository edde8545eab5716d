/*
 * Generic RecyclerView adapter in which every row is inflated from one layout and bound by
 * applying a name function to the item at its position.
 */
package entertainment.hdvideoplayer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.function.Function;

/** Rows that show one name each; a row's root is its TextView. */
class NameAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int rowLayout;
    private final List<T> items;
    /**
     * Turns an item into its row text; it runs on every bind, so the text is never cached.
     */
    private final Function<T, String> name;

    NameAdapter(int rowLayout, List<T> items, Function<T, String> name) {
        this.rowLayout = rowLayout;
        // The list is stored as given, not copied, so later changes to it show only after the
        // adapter is notified.
        this.items = items;
        this.name = name;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract;
        // inflating with attachToRoot false leaves RecyclerView to add the row itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(name.apply(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
