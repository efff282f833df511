package fun.brariza.sdk.ad;

import android.content.Context;
import android.util.DisplayMetrics;

public class UIUtils {
    public static int getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dm.widthPixels / dm.density);
    }
}
