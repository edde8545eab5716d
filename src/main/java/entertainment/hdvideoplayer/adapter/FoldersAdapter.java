/*
 * Shows folders by name, with each row inflated from item_folder, whose root must be a TextView
 * for NameAdapter's binding.
 */
package entertainment.hdvideoplayer.adapter;

import android.content.Context;

import entertainment.hdvideoplayer.R;
import entertainment.hdvideoplayer.model.Folder;

import java.util.List;

public class FoldersAdapter extends NameAdapter<Folder> {
    public FoldersAdapter(Context context, List<Folder> folders) {
        super(R.layout.item_folder, folders, Folder::getName);
    }
}
