// Plain stand-in for outside code that both activities call at the start of onResume; no caller
// shows what it does, so it does nothing and lets the activities run.
package android.support.v4.app;

import android.app.Activity;

public class fix {

    public static void a(Activity activity) {
    }
}
