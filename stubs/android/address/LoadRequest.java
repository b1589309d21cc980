// Part of the stand-in for the city picker library (not served by any registry): the city the
// device is located in, shown first in the picker.
package address;

public class LoadRequest {
    private final String name;
    private final String province;
    private final String code;

    public LoadRequest(String name, String province, String code) {
        this.name = name;
        this.province = province;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCode() {
        return code;
    }
}
