// Stand-in for the action bar that appcompat's activity base hands out (see e.java); it hands on
// to the framework's ActionBar.
package androidx.appcompat.app;

public class ActionBar {

    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void r(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void s(boolean showTitle) {
        actionBar.setDisplayShowTitleEnabled(showTitle);
    }
}
