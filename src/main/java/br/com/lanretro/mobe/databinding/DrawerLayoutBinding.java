/*
 * Binds the drawer_layout resource: a RelativeLayout root holding two TextViews and an ImageView.
 * inflate creates the tree and delegates to bind, which looks up the three children in the order
 * menubadge, menuicone, menutitulo and stores them in final fields. Each instance therefore refers
 * to one inflated tree for its whole life. A missing child makes bind throw NullPointerException
 * carrying that child's resource name, instead of returning a partly filled object.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class DrawerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView menubadge;

  @NonNull
  public final ImageView menuicone;

  @NonNull
  public final TextView menutitulo;

  private DrawerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView menubadge,
      @NonNull ImageView menuicone, @NonNull TextView menutitulo) {
    this.rootView = rootView;
    this.menubadge = menubadge;
    this.menuicone = menuicone;
    this.menutitulo = menutitulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, if any, only supplies layout
    // parameters before the optional addView.
    View root = inflater.inflate(R.layout.drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The ids are tried in this order, so when both menuicone and menutitulo are missing, only
    // menuicone is named in the exception.
    missingId: {
      id = R.id.menubadge;
      TextView menubadge = rootView.findViewById(id);
      if (menubadge == null) {
        break missingId;
      }

      id = R.id.menuicone;
      ImageView menuicone = rootView.findViewById(id);
      if (menuicone == null) {
        break missingId;
      }

      id = R.id.menutitulo;
      TextView menutitulo = rootView.findViewById(id);
      if (menutitulo == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views; the root must be a
      // RelativeLayout or the cast throws ClassCastException.
      return new DrawerLayoutBinding((RelativeLayout) rootView, menubadge, menuicone, menutitulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
