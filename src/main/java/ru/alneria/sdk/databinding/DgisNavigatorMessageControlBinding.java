/*
 * Binds the one TextView of the dgis_navigator_message_control layout, which bind finds by id
 * under the root and rejects with a NullPointerException naming the id when it is absent.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.alneria.sdk.R;

/**
 * View binding of the SDK layout dgis_navigator_message_control.xml.
 */
public final class DgisNavigatorMessageControlBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dgisNavigatorMessageText;

  private DgisNavigatorMessageControlBinding(@NonNull View rootView,
      @NonNull TextView dgisNavigatorMessageText) {
    this.rootView = rootView;
    this.dgisNavigatorMessageText = dgisNavigatorMessageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left for the caller to
   * attach.
   */
  @NonNull
  public static DgisNavigatorMessageControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgisNavigatorMessageControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root, and the parent, when given, supplies only
    // layout params. An attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dgis_navigator_message_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgisNavigatorMessageControlBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Only one lookup happens, so a break here always reports dgisNavigatorMessageText.
    missingId: {
      id = R.id.dgisNavigatorMessageText;
      TextView dgisNavigatorMessageText = ViewBindings.findChildViewById(rootView, id);
      if (dgisNavigatorMessageText == null) {
        break missingId;
      }

      return new DgisNavigatorMessageControlBinding(rootView, dgisNavigatorMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
