package objects;

/**
 * a country of the country list
 */
public class Country {
    private String name;

    public Country(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    // ArrayAdapter binds toString() into the row
    @Override
    public String toString() {
        return name;
    }
}
