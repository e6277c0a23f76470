/*
 * Collects the eleven required child views of one inflated list-item layout into final fields,
 * giving callers typed access to its button, images, labels and a plain view. Both inflate
 * overloads route through bind, which looks each child up by id and builds the object only when
 * every lookup succeeds; the first absent id ends the search and is reported in a
 * NullPointerException. Instances hold no other state.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class ItemListaParadasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageButton, so bind rejects with ClassCastException a view with this id that is a
   * plain ImageView.
   */
  @NonNull
  public final ImageButton btFavorito;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView tvDestino;

  @NonNull
  public final TextView tvHorario;

  @NonNull
  public final TextView tvHorarioLabel;

  @NonNull
  public final TextView tvNumLinha;

  @NonNull
  public final TextView tvSentido;

  @NonNull
  public final TextView tvTempo;

  /**
   * Declared as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View view2;

  private ItemListaParadasBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btFavorito, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull ImageView imageView7, @NonNull TextView tvDestino, @NonNull TextView tvHorario,
      @NonNull TextView tvHorarioLabel, @NonNull TextView tvNumLinha, @NonNull TextView tvSentido,
      @NonNull TextView tvTempo, @NonNull View view2) {
    this.rootView = rootView;
    this.btFavorito = btFavorito;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView7 = imageView7;
    this.tvDestino = tvDestino;
    this.tvHorario = tvHorario;
    this.tvHorarioLabel = tvHorarioLabel;
    this.tvNumLinha = tvNumLinha;
    this.tvSentido = tvSentido;
    this.tvTempo = tvTempo;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListaParadasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListaParadasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params to the inflated root, but attachToRoot false keeps the
    // returned view equal to that root rather than the parent.
    View root = inflater.inflate(R.layout.item_lista_paradas, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListaParadasBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // With eleven lookups, a layout missing tvSentido still runs the first eight successfully,
    // breaks with id equal to R.id.tvSentido, and skips tvTempo and view2.
    missingId: {
      id = R.id.btFavorito;
      ImageButton btFavorito = rootView.findViewById(id);
      if (btFavorito == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.tvDestino;
      TextView tvDestino = rootView.findViewById(id);
      if (tvDestino == null) {
        break missingId;
      }

      id = R.id.tvHorario;
      TextView tvHorario = rootView.findViewById(id);
      if (tvHorario == null) {
        break missingId;
      }

      id = R.id.tvHorarioLabel;
      TextView tvHorarioLabel = rootView.findViewById(id);
      if (tvHorarioLabel == null) {
        break missingId;
      }

      id = R.id.tvNumLinha;
      TextView tvNumLinha = rootView.findViewById(id);
      if (tvNumLinha == null) {
        break missingId;
      }

      id = R.id.tvSentido;
      TextView tvSentido = rootView.findViewById(id);
      if (tvSentido == null) {
        break missingId;
      }

      id = R.id.tvTempo;
      TextView tvTempo = rootView.findViewById(id);
      if (tvTempo == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, checked only after all
      // eleven children are found.
      return new ItemListaParadasBinding((LinearLayout) rootView, btFavorito, imageView4, imageView5,
          imageView7, tvDestino, tvHorario, tvHorarioLabel, tvNumLinha, tvSentido, tvTempo, view2);
    }
    // id is the value whose lookup broke out; getResourceName resolves it against the root's
    // resources into a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
