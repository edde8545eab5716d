/*
 * Resolves the action bar size attribute against a given style on a fresh theme and returns it in
 * pixels.
 */
package entertainment.hdvideoplayer.utils;

import android.content.Context;
import android.content.res.TypedArray;

public class UtilsMiscellaneous {
    public static int getThemeAttributeDimensionSize(Context context, int styleResid) {
        TypedArray arr = null;
        int dimension = 0;

        try {
            arr = context.getResources().newTheme().obtainStyledAttributes(styleResid, new int[]{android.R.attr.actionBarSize});
            // Index 0 is the single requested attribute; -1 is returned if the style lacks it, and
            // finally recycles the array.
            dimension = arr.getDimensionPixelSize(0, -1);
        } finally {
            if (arr != null) {
                arr.recycle();
            }
        }

        return dimension;
    }

}
