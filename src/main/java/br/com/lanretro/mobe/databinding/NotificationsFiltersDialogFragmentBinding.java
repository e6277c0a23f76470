/*
 * Wraps the notifications_filters_dialog_fragment layout: a LinearLayout root holding seven
 * CheckBox views, each exposed as a final field. Instances are created only by bind, which both
 * inflate overloads call after creating the view. bind looks up the seven checkboxes one by one
 * and either returns a binding with all of them non-null or throws, naming the first id it could
 * not find. Checked state lives in the CheckBox views themselves and is read or set through these
 * fields.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class NotificationsFiltersDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven CheckBox fields are declared, passed to the constructor and looked up in bind in the
   * same order. Adding a checkbox means changing all three places and adding a matching id in the
   * layout.
   */
  @NonNull
  public final CheckBox cbNotificationFilterAlerta;

  @NonNull
  public final CheckBox cbNotificationFilterCG;

  @NonNull
  public final CheckBox cbNotificationFilterInformativo;

  @NonNull
  public final CheckBox cbNotificationFilterJP;

  @NonNull
  public final CheckBox cbNotificationFilterNatal;

  @NonNull
  public final CheckBox cbNotificationFilterOutros;

  @NonNull
  public final CheckBox cbNotificationFilterPromocional;

  /**
   * Private, so the only way to get an instance is through bind, after all seven lookups have
   * succeeded.
   */
  private NotificationsFiltersDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbNotificationFilterAlerta, @NonNull CheckBox cbNotificationFilterCG,
      @NonNull CheckBox cbNotificationFilterInformativo, @NonNull CheckBox cbNotificationFilterJP,
      @NonNull CheckBox cbNotificationFilterNatal, @NonNull CheckBox cbNotificationFilterOutros,
      @NonNull CheckBox cbNotificationFilterPromocional) {
    this.rootView = rootView;
    this.cbNotificationFilterAlerta = cbNotificationFilterAlerta;
    this.cbNotificationFilterCG = cbNotificationFilterCG;
    this.cbNotificationFilterInformativo = cbNotificationFilterInformativo;
    this.cbNotificationFilterJP = cbNotificationFilterJP;
    this.cbNotificationFilterNatal = cbNotificationFilterNatal;
    this.cbNotificationFilterOutros = cbNotificationFilterOutros;
    this.cbNotificationFilterPromocional = cbNotificationFilterPromocional;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsFiltersDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsFiltersDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root, which bind casts. A
    // true attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.notifications_filters_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsFiltersDialogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Suppose cbNotificationFilterNatal is the first missing checkbox. The four before it are
    // found, id holds R.id.cbNotificationFilterNatal at the break, and the message names it even
    // if later checkboxes are missing too.
    missingId: {
      id = R.id.cbNotificationFilterAlerta;
      CheckBox cbNotificationFilterAlerta = rootView.findViewById(id);
      if (cbNotificationFilterAlerta == null) {
        break missingId;
      }

      id = R.id.cbNotificationFilterCG;
      CheckBox cbNotificationFilterCG = rootView.findViewById(id);
      if (cbNotificationFilterCG == null) {
        break missingId;
      }

      id = R.id.cbNotificationFilterInformativo;
      CheckBox cbNotificationFilterInformativo = rootView.findViewById(id);
      if (cbNotificationFilterInformativo == null) {
        break missingId;
      }

      id = R.id.cbNotificationFilterJP;
      CheckBox cbNotificationFilterJP = rootView.findViewById(id);
      if (cbNotificationFilterJP == null) {
        break missingId;
      }

      id = R.id.cbNotificationFilterNatal;
      CheckBox cbNotificationFilterNatal = rootView.findViewById(id);
      if (cbNotificationFilterNatal == null) {
        break missingId;
      }

      id = R.id.cbNotificationFilterOutros;
      CheckBox cbNotificationFilterOutros = rootView.findViewById(id);
      if (cbNotificationFilterOutros == null) {
        break missingId;
      }

      id = R.id.cbNotificationFilterPromocional;
      CheckBox cbNotificationFilterPromocional = rootView.findViewById(id);
      if (cbNotificationFilterPromocional == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. A different root type fails here
      // instead of producing the missing-view message.
      return new NotificationsFiltersDialogFragmentBinding((LinearLayout) rootView,
          cbNotificationFilterAlerta, cbNotificationFilterCG, cbNotificationFilterInformativo,
          cbNotificationFilterJP, cbNotificationFilterNatal, cbNotificationFilterOutros,
          cbNotificationFilterPromocional);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
