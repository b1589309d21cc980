// Stand-in for the city picker library (not served by any registry): a dialog listing the located
// city first, then every city of the app's assets/city.json. A pick reaches the listener's
// onEvent(position, city); cancelling reaches onCancel. While no city is located the first row
// says so and onComplete asks the caller to locate; retry(request, LOCATE_SUCCESS) then puts the
// located city in that row.
package task;

import android.app.AlertDialog;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import address.AddressItem;
import address.LoadRequest;
import app.listener.TaskListener;

public class TaskHelper {
    public static final int LOCATE_SUCCESS = 132;

    /** The picker showing now, which retry updates. */
    private static TaskHelper showing;

    private final FragmentActivity activity;
    private LoadRequest located;
    private TaskListener listener;
    private final List<AddressItem> cities = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    private TaskHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public static TaskHelper from(FragmentActivity activity) {
        return new TaskHelper(activity);
    }

    public TaskHelper load(LoadRequest request) {
        located = request;
        return this;
    }

    public TaskHelper setListener(TaskListener listener) {
        this.listener = listener;
        return this;
    }

    public void execute() {
        readCities();
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        fillRows();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setAdapter(adapter, (d, which) -> {
                    AddressItem item = which == 0 ? locatedItem() : cities.get(which - 1);
                    if (item != null && listener != null) {
                        listener.onEvent(which, item);
                    }
                })
                .setOnCancelListener(d -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .setOnDismissListener(d -> showing = null)
                .create();
        showing = this;
        dialog.show();
        if (locatedItem() == null && listener != null) {
            listener.onComplete();
        }
    }

    /** The caller's answer to onComplete; with LOCATE_SUCCESS the request's city becomes the first row. */
    public void retry(LoadRequest request, int state) {
        TaskHelper picker = showing;
        if (picker != null && state == LOCATE_SUCCESS) {
            picker.located = request;
            picker.fillRows();
        }
    }

    private AddressItem locatedItem() {
        if (located == null || located.getName() == null || located.getName().isEmpty()) {
            return null;
        }
        return new AddressItem(located.getName(), located.getCode());
    }

    private void fillRows() {
        AddressItem here = locatedItem();
        adapter.clear();
        adapter.add(here == null ? "\u2026" : here.getName());
        for (AddressItem city : cities) {
            adapter.add(city.getName());
        }
        adapter.notifyDataSetChanged();
    }

    private void readCities() {
        cities.clear();
        try (InputStream in = activity.getAssets().open("city.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            JSONArray provinces = new JSONArray(bytes.toString("UTF-8"));
            for (int i = 0; i < provinces.length(); i++) {
                JSONArray children = provinces.getJSONObject(i).optJSONArray("children");
                for (int j = 0; children != null && j < children.length(); j++) {
                    JSONObject city = children.getJSONObject(j);
                    cities.add(new AddressItem(city.optString("value"), city.optString("code")));
                }
            }
        } catch (Exception e) {
            // No city data: only the located city is offered
        }
    }
}
