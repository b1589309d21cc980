package app.picker2;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.telmero.bwallet.albumsel.MimeType;
import com.telmero.bwallet.albumsel.ui.MatisseActivity;

import java.util.Set;

import engine.PickerImageEngine;

/**
 * The album selector's settings, gathered from PickerEntry's caller. forResult opens the selector,
 * which reads them from {@link #current}; it answers with the chosen Uris under
 * "extra_result_selection".
 */
public final class SelectionBuilder {
    /** The settings of the selector opened last. */
    public static SelectionBuilder current;

    private final PickerEntry entry;
    public final Set<MimeType> mimeTypes;
    public final boolean mediaTypeExclusive;
    public boolean countable;
    public boolean capture;
    public boolean showPreview = true;
    public int maxSelectable = 1;
    public int gridSize;
    public int orientation = -1;
    public float thumbnailScale = 0.5f;
    public PickerImageEngine imageEngine = new PickerImageEngine();

    SelectionBuilder(PickerEntry entry, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.entry = entry;
        this.mimeTypes = mimeTypes;
        this.mediaTypeExclusive = mediaTypeExclusive;
    }

    public SelectionBuilder countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    /** Adds a tile that takes a new photo with the camera. */
    public SelectionBuilder capture(boolean capture) {
        this.capture = capture;
        return this;
    }

    public SelectionBuilder showPreview(boolean showPreview) {
        this.showPreview = showPreview;
        return this;
    }

    public SelectionBuilder maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** The wished width of a grid cell, in pixels. */
    public SelectionBuilder gridSize(int gridSize) {
        this.gridSize = gridSize;
        return this;
    }

    public SelectionBuilder orientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionBuilder thumbnailScale(float scale) {
        this.thumbnailScale = scale;
        return this;
    }

    public SelectionBuilder imageEngine(PickerImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = entry.getActivity();
        if (activity == null) {
            return;
        }
        current = this;
        Intent intent = new Intent(activity, MatisseActivity.class);
        Fragment fragment = entry.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
