// Part of the stand-in for the city picker library (not served by any registry): a city the user
// picked.
package address;

public class AddressItem {
    private final String name;
    private final String code;

    public AddressItem(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
