/*
 * Binds the views of one list-item layout to final fields in a single pass so callers can reach
 * them directly. The inflate overloads inflate the layout and hand the root to bind, which
 * resolves five required children by id before the private constructor stores them; a missing
 * child raises an exception naming its id instead of producing a partly filled object.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class ItemListaCartaoRecarregadoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewBusca;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView tvIdCartao;

  @NonNull
  public final TextView tvNumCartao;

  @NonNull
  public final TextView tvValorRecarregado;

  /**
   * Private so that bind, after its null checks, is the only way to create an instance; every
   * field is therefore non-null.
   */
  private ItemListaCartaoRecarregadoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewBusca, @NonNull TextView textView19,
      @NonNull TextView tvIdCartao, @NonNull TextView tvNumCartao,
      @NonNull TextView tvValorRecarregado) {
    this.rootView = rootView;
    this.imageViewBusca = imageViewBusca;
    this.textView19 = textView19;
    this.tvIdCartao = tvIdCartao;
    this.tvNumCartao = tvNumCartao;
    this.tvValorRecarregado = tvValorRecarregado;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListaCartaoRecarregadoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, and the item is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListaCartaoRecarregadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lista_cartao_recarregado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListaCartaoRecarregadoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: when imageViewBusca and textView19 are both present but tvIdCartao is absent, id
    // equals R.id.tvIdCartao at the break, the last two lookups never run, and that id is the one
    // reported below.
    missingId: {
      id = R.id.imageViewBusca;
      ImageView imageViewBusca = rootView.findViewById(id);
      if (imageViewBusca == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.tvIdCartao;
      TextView tvIdCartao = rootView.findViewById(id);
      if (tvIdCartao == null) {
        break missingId;
      }

      id = R.id.tvNumCartao;
      TextView tvNumCartao = rootView.findViewById(id);
      if (tvNumCartao == null) {
        break missingId;
      }

      id = R.id.tvValorRecarregado;
      TextView tvValorRecarregado = rootView.findViewById(id);
      if (tvValorRecarregado == null) {
        break missingId;
      }

      return new ItemListaCartaoRecarregadoBinding((LinearLayout) rootView, imageViewBusca,
          textView19, tvIdCartao, tvNumCartao, tvValorRecarregado);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
