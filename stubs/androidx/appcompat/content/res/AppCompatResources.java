// Stand-in for appcompat's resource helper: gives the context's drawable for an id.
package androidx.appcompat.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class AppCompatResources {

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
