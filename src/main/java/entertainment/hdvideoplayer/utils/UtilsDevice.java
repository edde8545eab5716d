/*
 * Returns the display width in pixels from the context's resource metrics.
 */
package entertainment.hdvideoplayer.utils;

import android.content.Context;

public class UtilsDevice {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

}
