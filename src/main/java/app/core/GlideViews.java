/*
 * Returns Glide's request manager for a view, cast to GlideRequestManager; the cast throws
 * ClassCastException if Glide supplies another type.
 */
package app.core;

import android.view.View;

public final class GlideViews
{
    @androidx.annotation.NonNull
    public static GlideRequestManager glideWith(     @androidx.annotation.NonNull
                                                            View view
    )
    {
        return (GlideRequestManager) com.bumptech.glide.Glide.with(view);
    }
}
