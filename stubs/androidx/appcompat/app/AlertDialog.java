// Stand-in for appcompat's AlertDialog builder, in the shrunk form that the app calls; it hands
// on to the framework's AlertDialog.Builder with the same theme.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {

    public static class Builder {

        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context, int themeResId) {
            builder = new android.app.AlertDialog.Builder(context, themeResId);
        }

        public Builder o(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder h(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder m(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder j(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public android.app.AlertDialog q() {
            return builder.show();
        }
    }
}
