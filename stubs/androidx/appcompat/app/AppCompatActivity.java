// Stand-in for AndroidX AppCompat's AppCompatActivity (served only from Google's repository):
// a plain framework Activity, which is all that the screens use of it.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Unlike AppCompat, no theme check.
 */
public class AppCompatActivity extends Activity {
}
