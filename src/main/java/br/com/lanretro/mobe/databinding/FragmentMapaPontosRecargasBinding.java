/*
 * Binds a layout that exposes no child views, only its root, kept as a plain View of any class.
 * inflate loads the layout and bind wraps the root with no lookups or casts.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class FragmentMapaPontosRecargasBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FragmentMapaPontosRecargasBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapaPontosRecargasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapaPontosRecargasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mapa_pontos_recargas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapaPontosRecargasBinding bind(@NonNull View rootView) {
    // With no findViewById call to dereference it, this check is what turns a null argument into
    // an immediate NullPointerException with the message "rootView" instead of a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMapaPontosRecargasBinding(rootView);
  }
}
