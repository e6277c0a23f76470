/*
 * Binds activity_de_para_result. It inflates the layout or accepts an inflated tree, finds its
 * single FloatingActionButton by id and keeps it with the RelativeLayout root. If the button is
 * absent, it throws a NullPointerException named after the id.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Classe de binding mapeando todos os componentes view com id do arquivo activity_de_para_result
 */
@SuppressWarnings("All")
public final class ActivityDeParaResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fbBack;

  private ActivityDeParaResultBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fbBack) {
    this.rootView = rootView;
    this.fbBack = fbBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeParaResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeParaResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned. Attaching happens only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_de_para_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeParaResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With one lookup the block has a single failure exit, so id is always R.id.fbBack when the
    // throw below runs.
    missingId: {
      id = R.id.fbBack;
      FloatingActionButton fbBack = rootView.findViewById(id);
      if (fbBack == null) {
        break missingId;
      }

      // Casts to RelativeLayout, so a tree with a different root type fails here with
      // ClassCastException.
      return new ActivityDeParaResultBinding((RelativeLayout) rootView, fbBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
