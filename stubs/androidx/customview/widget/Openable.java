package androidx.customview.widget;

/**
 * Stands in for androidx.customview:customview 1.1.0's Openable, which drawerlayout 1.1.1's DrawerLayout
 * implements (customview 1.1.0 is not in the offline repository). Java classes extending AppCompatActivity
 * need it to compile (AppCompatActivity implements ActionBarDrawerToggle.DelegateProvider).
 */
public interface Openable {
    boolean isOpen();

    void open();

    void close();
}
