/*
 * Immutable value type holding one non-null name; equals, hashCode and toString all derive from
 * that name alone, so two instances built with the same name are interchangeable, for example as
 * map keys.
 */
package encoding;

public final class Encoding {

    public final String name;

    public Encoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }

        this.name = name;
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Encoding)) return false;

        Encoding that = (Encoding) o;

        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return 1000003 ^ name.hashCode();
    }

    @Override
    public String toString() {
        return "Encoding{"
                + "name=\"" + name + "\""
                + "}";
    }
}
