/*
 * Binds the activity_linhas_detalhes layout, exposing its container, the coordinator layout and
 * the bottom navigation view as final fields. inflate builds the tree from that layout and passes
 * it to bind, which resolves the children in a fixed order and throws on the first one absent. The
 * root view serves twice, as the private root and as the public container field.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityLinhasDetalhesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutPropaganda;

  @NonNull
  public final BottomNavigationView navView;

  private ActivityLinhasDetalhesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull CoordinatorLayout coordinatorLayoutPropaganda,
      @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.container = container;
    this.coordinatorLayoutPropaganda = coordinatorLayoutPropaganda;
    this.navView = navView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinhasDetalhesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root element have nothing to resolve
    // against and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinhasDetalhesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_linhas_detalhes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinhasDetalhesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed here: container is the root itself, so a root that is not a
      // ConstraintLayout throws ClassCastException before any child is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.coordinatorLayoutPropaganda;
      CoordinatorLayout coordinatorLayoutPropaganda = rootView.findViewById(id);
      if (coordinatorLayoutPropaganda == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityLinhasDetalhesBinding((ConstraintLayout) rootView, container,
          coordinatorLayoutPropaganda, navView);
    }
    // id still holds the ID of the lookup that broke out, so the message names that view, for
    // example the nav_view entry when only navView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
