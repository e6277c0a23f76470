/*
 * Wraps the fragment_de_para_result root with no typed children, so the binding exposes only
 * getRoot(). inflate builds the tree and passes it to bind, which does no lookups and only refuses
 * a null root.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class FragmentDeParaResultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FragmentDeParaResultBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeParaResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeParaResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation, followed by an explicit addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_de_para_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeParaResultBinding bind(@NonNull View rootView) {
    // An explicit runtime check, because @NonNull does not stop a null argument; the root is typed
    // View, so any view type is accepted without a cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentDeParaResultBinding(rootView);
  }
}
