/*
 * Binds the activity_mqtt layout, whose LinearLayoutCompat root holds four buttons, two text
 * inputs and one display text view. inflate builds the tree from the layout resource and passes
 * its root to bind. bind resolves every child by ID before calling the constructor, and it can
 * also wrap a tree inflated elsewhere. The fields are final, so a binding keeps pointing at the
 * tree it was created from.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.telmero.bwallet.R;

public final class ActivityMqttBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnDisconnect;

  @NonNull
  public final Button btnPublish;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final Button btnUnsubscribe;

  @NonNull
  public final TextInputEditText edtMessage;

  @NonNull
  public final TextInputEditText edtTopic;

  @NonNull
  public final TextView tvDisplay;

  public ActivityMqttBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button btnDisconnect,
      @NonNull Button btnPublish, @NonNull Button btnSubscribe, @NonNull Button btnUnsubscribe,
      @NonNull TextInputEditText edtMessage, @NonNull TextInputEditText edtTopic,
      @NonNull TextView tvDisplay) {
    this.rootView = rootView;
    this.btnDisconnect = btnDisconnect;
    this.btnPublish = btnPublish;
    this.btnSubscribe = btnSubscribe;
    this.btnUnsubscribe = btnUnsubscribe;
    this.edtMessage = edtMessage;
    this.edtTopic = edtTopic;
    this.tvDisplay = tvDisplay;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMqttBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and with attachToParent false, so the caller receives a detached
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMqttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate the root's layout params; attachment happens separately
    // below, so the binding is returned either way.
    View root = inflater.inflate(R.layout.activity_mqtt, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true is dereferenced here, so callers must
      // supply a parent whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMqttBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress, so that the code after the block can name the view
    // that was not found.
    int id;
    // Checks run from btnDisconnect to tvDisplay and stop at the first miss; if only edtMessage is
    // absent, the four buttons resolve, edtTopic and tvDisplay are never searched, and the error
    // names edtMessage.
    missingId: {
      id = R.id.btnDisconnect;
      Button btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.btnPublish;
      Button btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.btnUnsubscribe;
      Button btnUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnUnsubscribe == null) {
        break missingId;
      }

      id = R.id.edtMessage;
      TextInputEditText edtMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtMessage == null) {
        break missingId;
      }

      id = R.id.edtTopic;
      TextInputEditText edtTopic = ViewBindings.findChildViewById(rootView, id);
      if (edtTopic == null) {
        break missingId;
      }

      id = R.id.tvDisplay;
      TextView tvDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplay == null) {
        break missingId;
      }

      // All seven children were found; the cast requires the root itself to be a
      // LinearLayoutCompat and throws ClassCastException otherwise.
      return new ActivityMqttBinding((LinearLayoutCompat) rootView, btnDisconnect, btnPublish,
          btnSubscribe, btnUnsubscribe, edtMessage, edtTopic, tvDisplay);
    }
    // getResourceName turns the saved ID into a readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
