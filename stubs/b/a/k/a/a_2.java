// Stand-in for appcompat's shrunk resource helper: gives the context's drawable for an id.
package b.a.k.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {

    public static Drawable d(Context context, int id) {
        return context.getDrawable(id);
    }
}
