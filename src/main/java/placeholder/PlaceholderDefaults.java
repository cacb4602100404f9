/*
 * Holds lazily computed placeholder defaults, and only the highlight one is kept in a field.
 */
package placeholder;

import app.navigation.ValueFactory;
import core.Lazy;

public abstract class PlaceholderDefaults {
    public static final Lazy highlight;

    static {
        new Lazy(new ValueFactory(7));
        highlight = new Lazy(new ValueFactory(8));
    }
}
