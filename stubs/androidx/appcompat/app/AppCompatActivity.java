// Stand-in for AndroidX AppCompat, whose real AAR cannot load under Robolectric here.
package androidx.appcompat.app;

/**
 * Empty here; the real AppCompatActivity adds action bar and theming support.
 */
public class AppCompatActivity extends android.app.Activity {
}
