/*
 * Wraps the view_result layout so its views can be used through typed fields. inflate builds the
 * view tree from the layout resource and passes it to bind. bind looks up each of five required
 * child views by ID and stores them, with the root, in final fields. If any lookup fails, bind
 * throws instead of returning a partial binding, so a binding it returns has every field set.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;

public final class ViewResultBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final AppCompatButton btnCancel;
    @NonNull
    public final AppCompatButton btnCheck;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final TextView tvResultStatus;
    @NonNull
    public final TextView tvResultTips;

    public ViewResultBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull AppCompatButton btnCancel,
                             @NonNull AppCompatButton btnCheck, @NonNull ImageView ivStatus,
                             @NonNull TextView tvResultStatus, @NonNull TextView tvResultTips) {
        this.rootLayout = rootLayout;
        this.btnCancel = btnCancel;
        this.btnCheck = btnCheck;
        this.ivStatus = ivStatus;
        this.tvResultStatus = tvResultStatus;
        this.tvResultTips = tvResultTips;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflates without attaching, so the parent can still be used for layout parameters while
        // attachment is decided separately below.
        View root = inflater.inflate(R.layout.view_result, parent, false);
        // The root joins parent only when the caller asks for it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewResultBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break out with id still holding the ID being
        // searched, so the error after the block can name it. For example, if ivStatus is absent,
        // id equals R.id.ivStatus when control reaches the throw.
        missingId:
        {
            // Lookups run in a fixed order, so only the first missing view is reported.
            id = R.id.btnCancel;
            AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnCheck;
            AppCompatButton btnCheck = ViewBindings.findChildViewById(rootView, id);
            if (btnCheck == null) {
                break missingId;
            }

            id = R.id.ivStatus;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.tvResultStatus;
            TextView tvResultStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvResultStatus == null) {
                break missingId;
            }

            id = R.id.tvResultTips;
            TextView tvResultTips = ViewBindings.findChildViewById(rootView, id);
            if (tvResultTips == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. The cast assumes the inflated layout's
            // root is a LinearLayoutCompat.
            return new ViewResultBinding((LinearLayoutCompat) rootView, btnCancel, btnCheck,
                    ivStatus, tvResultStatus, tvResultTips);
        }
        // Turns the numeric ID into its resource name, so the exception message shows which view
        // is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
