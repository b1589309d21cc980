package error;

import android.content.Context;

import com.telmero.bwallet.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The texts of the errors that have no message from the server: the codes RemoteDataSource gives
 * a call that could not reach the server or got no usable answer.
 */
public final class ErrorModule {
    /** No network: the app shows its own "disconnected" notice, so view models show nothing more. */
    public static final String NO_NETWORK = "-5";
    /** The request failed on the way (timeout, refused connection...). */
    public static final String NETWORK_ERROR = "-1";
    /** Any other failure, and the text for a code that has none of its own. */
    public static final String DEFAULT_ERROR = "0";

    private final Map<String, String> descriptions = new HashMap<>();

    public ErrorModule(Context context) {
        descriptions.put(NO_NETWORK, context.getString(R.string.tips_network_disconnected));
        descriptions.put(NETWORK_ERROR, context.getString(R.string.net_error));
        descriptions.put(DEFAULT_ERROR, context.getString(R.string.load_error_nolog));
    }

    public String getDescription(String code) {
        String description = descriptions.get(code);
        return description != null ? description : descriptions.get(DEFAULT_ERROR);
    }
}
