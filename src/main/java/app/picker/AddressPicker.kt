/*
 * Loads a three-level region tree and a two-level industry tree from bundled JSON assets into
 * in-memory lists, and shows wheel pickers over them. Each load method must run before its
 * matching show method, because the pickers index straight into these lists. Each load returns
 * early once its top-level list holds data, and clearCache makes the next load read the assets
 * again. The address picker keeps the last chosen indices in shared state, so it reopens on the
 * previous choice. Results go back through a PickerCallback with the flag set to true.
 */
package app.picker

import android.content.Context
import android.graphics.Color
import builder.PickerBuilder
import app.callback.PickerCallback
import com.telmero.bwallet.app.App
import com.telmero.bwallet.entity.AddressData
import com.telmero.bwallet.entity.PcdData
import com.telmero.bwallet.entity.PickerItem
import listener.PickerListener
import org.json.JSONArray
import java.nio.charset.Charset

object AddressPicker {
    /**
     * Parallel lists: cities[i] holds the cities of provinces[i], and districts[i][j] holds the
     * districts of cities[i][j]. The pickers rely on these indices lining up.
     */
    private val provinces = arrayListOf<AddressData>()
    private val cities = arrayListOf<MutableList<AddressData>>()
    private val districts = arrayListOf<MutableList<MutableList<AddressData>>>()
    /**
     * Last chosen province, city and district indices, starting at 0, 0, 0. clearCache does not
     * reset them.
     */
    private val selectedOptions = intArrayOf(0, 0, 0)

    /**
     * industryGroups[i] holds the sub-items of industryItems[i].
     */
    private val industryItems = arrayListOf<PickerItem>()
    private val industryGroups = arrayListOf<MutableList<PickerItem>>()

    /**
     * Empties both trees so that the next load call reads the assets again. selectedOptions is
     * left as it is.
     */
    fun clearCache() {
        provinces.clear()

        cities.clear()

        districts.clear()

        industryItems.clear()

        industryGroups.clear()
    }

    fun loadAddressData() {
        // Only the province list is checked, so any non-empty cache is taken as fully loaded.
        if (provinces.isNotEmpty()) return

        try {
            provinces.clear()
            cities.clear()
            districts.clear()

            // Any exception is swallowed. The partly filled lists are cleared, so a later call
            // loads again.
            val str = App.instance.assets.open("city.json").use { it.readBytes() }
                .toString(Charset.forName("UTF-8"))
            // Each entry needs "code", "value" and "children". A missing string key yields an
            // empty string through optString.
            val addressData = JSONArray(str)
            for (i in 0 until addressData.length()) {
                //存入省
                val provincesData = addressData.optJSONObject(i)
                val provinceCode = provincesData.optString("code")
                val provinceName = provincesData.optString("value")
                provinces.add(AddressData(provinceName, provinceCode))

                //存入市区
                val citiesObject = provincesData.optJSONArray("children")
                val cityItem = arrayListOf<AddressData>()
                val districtProvinceItem = arrayListOf<MutableList<AddressData>>()
                // If "children" is missing, optJSONArray returns null and length() throws. The
                // catch then empties all three lists.
                for (j in 0 until citiesObject.length()) {
                    val cityObject = citiesObject.optJSONObject(j)
                    val cityCode = cityObject.optString("code")
                    val cityName = cityObject.optString("value")
                    cityItem.add(AddressData(cityName, cityCode))

                    //存入县将
                    val districtsObject = cityObject.optJSONArray("children")
                    val districtCityItem = arrayListOf<AddressData>()
                    for (k in 0 until districtsObject.length()) {
                        val districtObject = districtsObject.optJSONObject(k)
                        val districtCode = districtObject.optString("code")
                        val districtName = districtObject.optString("value")
                        districtCityItem.add(AddressData(districtName, districtCode))
                    }
                    // Every city gets exactly one district list, even an empty one, which keeps
                    // districts aligned with cities.
                    districtProvinceItem.add(districtCityItem)
                }
                // The province was added before its cities were read. A failure partway through
                // leaves the lists at different lengths until the catch clears them.
                cities.add(cityItem)
                districts.add(districtProvinceItem)
            }
        } catch (e: Exception) {
            provinces.clear()
            cities.clear()
            districts.clear()
        }
    }

    /**
     * Uses the same pattern as the address load, but two levels deep and with "label" for names.
     * PickerItem takes the code first, while AddressData takes the name first.
     */
    fun loadIndustryData() {
        if (industryItems.isNotEmpty()) return

        try {
            industryItems.clear()
            industryGroups.clear()

            val str = App.instance.assets.open("industry_mcc.json").use { it.readBytes() }
                .toString(Charset.forName("UTF-8"))
            val addressData = JSONArray(str)
            for (i in 0 until addressData.length()) {
                val provincesData = addressData.optJSONObject(i)
                val provinceCode = provincesData.optString("code")
                val provinceName = provincesData.optString("label")
                industryItems.add(PickerItem(provinceCode, provinceName))

                val citiesObject = provincesData.optJSONArray("children")
                val districtProvinceItem = arrayListOf<PickerItem>()
                for (j in 0 until citiesObject.length()) {
                    val cityObject = citiesObject.optJSONObject(j)
                    val cityCode = cityObject.optString("code")
                    val cityName = cityObject.optString("label")
                    districtProvinceItem.add(PickerItem(cityCode, cityName))
                }
                // One group is added per industry item, so both lists grow in step.
                industryGroups.add(districtProvinceItem)
            }
        } catch (e: Exception) {
            industryItems.clear()
            industryGroups.clear()
        }
    }

    //条件选择器
    fun <T> showPicker(
        context: Context,
        picker: List<T>,
        selectOption: Int,
        listener: PickerListener
    ) {
        // Builds a generic single-column picker. The caller's listener receives the choice, and
        // selectOption sets the starting row.
        val pvOptions = PickerBuilder(
            context, listener
        ).setSubmitTextSize(16)
            .setCancelTextSize(20)
            .setSubmitColor(Color.BLACK)
            .setCancelColor(Color.BLUE)
            .setTitleColor(Color.BLUE)
            .setContentTextSize(18)
            .setLineSpacing(2.6f)
            .setCyclic(false)
            .setLinkage(false, false, false)
            .setCancelable(false)
            .setOutsideCancelable(true)
            .build()
        pvOptions.setPicker(picker)
        pvOptions.setSelectOptions(selectOption)
        pvOptions.show()
    }

    /**
     * Expects loadAddressData to have filled the lists, because the callback indexes them directly
     * with the wheel positions. caller is passed through unchanged into PcdData.
     */
    fun showAddressPicker(context: Context, handler: PickerCallback<PcdData>, caller: Int = 0) {
        val pvOptions = PickerBuilder(
            context
        ) { options1, option2, options3, _ ->
            this.selectedOptions[0] = options1
            this.selectedOptions[1] = option2
            this.selectedOptions[2] = options3

            val province = provinces[options1]
            val city = cities[options1][option2]
            val district = districts[options1][option2][options3]

            handler.onResult(
                true, PcdData(
                    caller, province.name, province.code,
                    city.name, city.code, district.name, district.code
                )
            )
        }.setTitleText("城市选择")
            .setSubmitTextSize(16)
            .setCancelTextSize(16)
            .setContentTextSize(18)
            .setLineSpacing(2.6f)
            .setSubmitColor(Color.BLACK)
            .setCancelColor(Color.BLUE)
            .setTitleColor(Color.BLUE)
            .setCyclic(false)
            .setLinkage(false, false, false)
            .setCancelable(false)
            .setOutsideCancelable(true)
            .build()
        // Hands over all three levels, then restores the saved position for the reopened picker.
        pvOptions.setPicker(provinces, cities, districts)
        pvOptions.setSelectOptions(selectedOptions[0], selectedOptions[1], selectedOptions[2])
        pvOptions.show()
    }

    /**
     * Expects loadIndustryData to have run first. The callback returns the chosen top-level item
     * paired with the chosen entry from that item's group.
     */
    fun showIndustryPicker(context: Context, handler: PickerCallback<in Pair<PickerItem, PickerItem>>) {
        val pvOptions = PickerBuilder(
            context
        ) { options1, option2, options3, _ ->
            val item1 = industryItems[options1]
            val item2 = industryGroups[options1][option2]

            handler.onResult(
                true, Pair(item1, item2)
            )
        }.setTitleText("行业选择")
            .setSubmitTextSize(16)
            .setCancelTextSize(16)
            .setContentTextSize(14)
            .setLineSpacing(2.8f)
            .setSubmitColor(Color.BLACK)
            .setCancelColor(Color.BLUE)
            .setTitleColor(Color.BLUE)
            .setCyclic(false)
            .setLinkage(false, false, false)
            .setCancelable(false)
            .setOutsideCancelable(true)
            .build()
        // No saved position is restored here, unlike the address picker.
        pvOptions.setPicker(industryItems, industryGroups)
        pvOptions.show()
    }

}
