// Stand-in for the appcompat library's activity base, with only the members that the app calls;
// appcompat is served by no registry here. It hands on to the framework's Activity.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity {

    /** Sets the toolbar as this activity's action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null where the window has none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        // Builds a new wrapper on each call, while appcompat returns one cached bar.
        return actionBar == null ? null : new ActionBar(actionBar);
    }
}
