package utils

import android.content.Intent
import android.net.Uri
import android.provider.Settings

object IntentUtils {

    /** The system settings page of the app [packageName]; in a new task when [newTask]. */
    @JvmStatic
    fun settingsIntent(packageName: String, newTask: Boolean): Intent {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }
}
