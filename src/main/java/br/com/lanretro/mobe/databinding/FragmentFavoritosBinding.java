/*
 * Binds fragment_favoritos: a ConstraintLayout root with an ImageView and a RecyclerView. inflate
 * creates the view tree and delegates to bind. bind checks the image first, then the list, and
 * throws NullPointerException with the resource name of the first absent id. Otherwise it returns
 * an object whose fields stay fixed for its lifetime.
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

public final class FragmentFavoritosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewFavoritos;

  @NonNull
  public final RecyclerView recyclerViewFavoritos;

  private FragmentFavoritosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewFavoritos, @NonNull RecyclerView recyclerViewFavoritos) {
    this.rootView = rootView;
    this.imageViewFavoritos = imageViewFavoritos;
    this.recyclerViewFavoritos = recyclerViewFavoritos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches; the explicit addView below does, when
    // asked.
    View root = inflater.inflate(R.layout.fragment_favoritos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritosBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageViewFavoritos;
      ImageView imageViewFavoritos = rootView.findViewById(id);
      if (imageViewFavoritos == null) {
        break missingId;
      }

      // The id is snake_case while the field is camelCase; this R.id constant must exist for the
      // class to compile.
      id = R.id.recycler_view_favoritos;
      RecyclerView recyclerViewFavoritos = rootView.findViewById(id);
      if (recyclerViewFavoritos == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new FragmentFavoritosBinding((ConstraintLayout) rootView, imageViewFavoritos,
          recyclerViewFavoritos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
