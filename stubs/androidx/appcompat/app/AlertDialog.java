// Stand-in for AndroidX AppCompat's AlertDialog (served only from Google's repository): a framework
// AlertDialog, built by a Builder with only the members that the screens call.
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog create() {
            return new AlertDialog(context);
        }
    }
}
