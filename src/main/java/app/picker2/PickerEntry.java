/*
 * Entry point for a media selection flow. It keeps weak references to the host Activity and an
 * optional Fragment, so a pending picker does not keep them alive. It hands itself, with the
 * chosen MIME types, to a SelectionBuilder and later reads the selected Uris back from the result
 * Intent.
 */
package app.picker2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telmero.bwallet.albumsel.MimeType;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

public final class PickerEntry {
    public final WeakReference<Activity> activity;
    public final WeakReference<Fragment> fragment;

    public PickerEntry(Activity activity) {
        this(activity, null);
    }

    public PickerEntry(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
    }

    public static PickerEntry from(Activity activity) {
        return new PickerEntry(activity);
    }

    /**
     * Reads the Uri list stored under "extra_result_selection" and gives null when the Intent
     * carries no such extra.
     */
    public static List<Uri> obtainResult(Intent data) {
        return data.getParcelableArrayListExtra("extra_result_selection");
    }

    /**
     * Shortcut that always asks SelectionBuilder for a media-type exclusive selection.
     */
    public SelectionBuilder chooseImages(Set<MimeType> mimeTypes) {
        return buildSelection(mimeTypes, true);
    }

    public SelectionBuilder buildSelection(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionBuilder(this, mimeTypes, mediaTypeExclusive);
    }

    @Nullable
    public Activity getActivity() {
        return activity.get();
    }

    @Nullable
    public Fragment getFragment() {
        // Returns null once the Fragment has been garbage collected or when none was given.
        return fragment != null ? fragment.get() : null;
    }
}
