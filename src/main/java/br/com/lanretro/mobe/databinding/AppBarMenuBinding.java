/*
 * Binds the app_bar_menu layout, whose root is a CoordinatorLayout, to its FrameLayout conteudo
 * and its androidx Toolbar. inflate hands the inflated root to bind and attaches it to the parent
 * only when asked. bind resolves conteudo and then toolbar, and throws a NullPointerException with
 * the name of the first missing ID.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class AppBarMenuBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout conteudo;

  /**
   * An androidx.appcompat Toolbar, not the platform android.widget.Toolbar, so a platform Toolbar
   * under this ID fails the assignment with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private AppBarMenuBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout conteudo,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.conteudo = conteudo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.conteudo;
      FrameLayout conteudo = rootView.findViewById(id);
      if (conteudo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, matching the return type of getRoot, so any other
      // root type throws ClassCastException here.
      return new AppBarMenuBinding((CoordinatorLayout) rootView, conteudo, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
