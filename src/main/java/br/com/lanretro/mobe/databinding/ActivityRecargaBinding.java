/*
 * Binds the activity_recarga layout to typed references: the root ConstraintLayout, which also
 * serves as container, plus a CoordinatorLayout, an ImageView and a BottomNavigationView. Creation
 * runs from inflate to bind, or directly through bind on an existing tree. bind checks each
 * looked-up view and throws a NullPointerException naming the first missing ID.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityRecargaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a lookup, so it gives
   * public access to the root without calling getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutPropaganda;

  @NonNull
  public final ImageView imgBannerRecargaCidade;

  @NonNull
  public final BottomNavigationView navViewRecargas;

  private ActivityRecargaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull CoordinatorLayout coordinatorLayoutPropaganda,
      @NonNull ImageView imgBannerRecargaCidade,
      @NonNull BottomNavigationView navViewRecargas) {
    this.rootView = rootView;
    this.container = container;
    this.coordinatorLayoutPropaganda = coordinatorLayoutPropaganda;
    this.imgBannerRecargaCidade = imgBannerRecargaCidade;
    this.navViewRecargas = navViewRecargas;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecargaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecargaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recarga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecargaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No ID is assigned before this cast, so a root that is not a ConstraintLayout ends in
      // ClassCastException rather than the missing-ID error below, and it cannot reach that path.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.coordinatorLayoutPropaganda;
      CoordinatorLayout coordinatorLayoutPropaganda = rootView.findViewById(id);
      if (coordinatorLayoutPropaganda == null) {
        break missingId;
      }

      id = R.id.imgBannerRecargaCidade;
      ImageView imgBannerRecargaCidade = rootView.findViewById(id);
      if (imgBannerRecargaCidade == null) {
        break missingId;
      }

      // The layout ID is nav_view_recargas, and the field navViewRecargas is its camel-case form.
      id = R.id.nav_view_recargas;
      BottomNavigationView navViewRecargas = rootView.findViewById(id);
      if (navViewRecargas == null) {
        break missingId;
      }

      return new ActivityRecargaBinding((ConstraintLayout) rootView, container,
          coordinatorLayoutPropaganda, imgBannerRecargaCidade, navViewRecargas);
    }
    // id here is always one of the three looked-up IDs, because only those lookups break out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
