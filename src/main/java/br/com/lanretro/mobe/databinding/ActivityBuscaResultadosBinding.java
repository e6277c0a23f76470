/*
 * Binds the activity_busca_resultados layout. It inflates the layout or accepts an already
 * inflated tree, then finds its ImageView and RecyclerView by id and keeps them with the
 * ConstraintLayout root. If either view is absent, binding stops with a NullPointerException that
 * names the missing id.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

/**
 * Classe de binding mapeando todos os componentes view com id do arquivo activity_busca_resultados
 */
@SuppressWarnings("All")
public final class ActivityBuscaResultadosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBusca;

  @NonNull
  public final RecyclerView recyclerViewBusca;

  private ActivityBuscaResultadosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBusca, @NonNull RecyclerView recyclerViewBusca) {
    this.rootView = rootView;
    this.imageViewBusca = imageViewBusca;
    this.recyclerViewBusca = recyclerViewBusca;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuscaResultadosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuscaResultadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind. attachToParent true
    // needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_busca_resultados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuscaResultadosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageViewBusca;
      ImageView imageViewBusca = rootView.findViewById(id);
      if (imageViewBusca == null) {
        break missingId;
      }

      // The id uses underscores while the field is recyclerViewBusca, so an error for this view
      // names recycler_view_busca.
      id = R.id.recycler_view_busca;
      RecyclerView recyclerViewBusca = rootView.findViewById(id);
      if (recyclerViewBusca == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityBuscaResultadosBinding((ConstraintLayout) rootView, imageViewBusca,
          recyclerViewBusca);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
