/*
 * Turns one inflated list-item layout into an object whose final fields point at its child views,
 * so callers resolve each view once rather than searching the tree on every use. Both inflate
 * overloads end in bind, which looks up every required child by id and either passes them all to
 * the private constructor or throws naming the first id that was absent. No state is kept beyond
 * these references, which are set once and never reassigned.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class ItemListaCartaoBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, narrowed to LinearLayout; getRoot returns it so a caller
   * can place the whole item in a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvCartao;

  @NonNull
  public final ImageView imageViewBusca;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvApelidoCartao;

  @NonNull
  public final TextView tvDataSaldo;

  @NonNull
  public final TextView tvDetalhesCartao;

  @NonNull
  public final TextView tvNumCartao;

  @NonNull
  public final TextView tvSaldoCartao;

  @NonNull
  public final TextView tvtipoCartao;

  @NonNull
  public final LinearLayout viewBoxStatus;

  private ItemListaCartaoBinding(@NonNull LinearLayout rootView, @NonNull CardView cvCartao,
      @NonNull ImageView imageViewBusca, @NonNull TextView textView9,
      @NonNull TextView tvApelidoCartao, @NonNull TextView tvDataSaldo,
      @NonNull TextView tvDetalhesCartao, @NonNull TextView tvNumCartao,
      @NonNull TextView tvSaldoCartao, @NonNull TextView tvtipoCartao,
      @NonNull LinearLayout viewBoxStatus) {
    this.rootView = rootView;
    this.cvCartao = cvCartao;
    this.imageViewBusca = imageViewBusca;
    this.textView9 = textView9;
    this.tvApelidoCartao = tvApelidoCartao;
    this.tvDataSaldo = tvDataSaldo;
    this.tvDetalhesCartao = tvDetalhesCartao;
    this.tvNumCartao = tvNumCartao;
    this.tvSaldoCartao = tvSaldoCartao;
    this.tvtipoCartao = tvtipoCartao;
    this.viewBoxStatus = viewBoxStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListaCartaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListaCartaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while attachToRoot false makes
    // the call return the item root itself instead of the parent.
    View root = inflater.inflate(R.layout.item_lista_cartao, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListaCartaoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so with several views absent the message names the earliest; if
    // cvCartao is found but imageViewBusca is not, id still holds R.id.imageViewBusca at the break
    // and the other eight lookups are skipped.
    missingId: {
      id = R.id.cvCartao;
      // The assignment infers the generic type from the local, so a view that has this id but is
      // not a CardView fails with ClassCastException instead of reaching the null check.
      CardView cvCartao = rootView.findViewById(id);
      if (cvCartao == null) {
        break missingId;
      }

      id = R.id.imageViewBusca;
      ImageView imageViewBusca = rootView.findViewById(id);
      if (imageViewBusca == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tvApelidoCartao;
      TextView tvApelidoCartao = rootView.findViewById(id);
      if (tvApelidoCartao == null) {
        break missingId;
      }

      id = R.id.tvDataSaldo;
      TextView tvDataSaldo = rootView.findViewById(id);
      if (tvDataSaldo == null) {
        break missingId;
      }

      id = R.id.tvDetalhesCartao;
      TextView tvDetalhesCartao = rootView.findViewById(id);
      if (tvDetalhesCartao == null) {
        break missingId;
      }

      id = R.id.tvNumCartao;
      TextView tvNumCartao = rootView.findViewById(id);
      if (tvNumCartao == null) {
        break missingId;
      }

      id = R.id.tvSaldoCartao;
      TextView tvSaldoCartao = rootView.findViewById(id);
      if (tvSaldoCartao == null) {
        break missingId;
      }

      id = R.id.tvtipoCartao;
      TextView tvtipoCartao = rootView.findViewById(id);
      if (tvtipoCartao == null) {
        break missingId;
      }

      id = R.id.viewBoxStatus;
      LinearLayout viewBoxStatus = rootView.findViewById(id);
      if (viewBoxStatus == null) {
        break missingId;
      }

      return new ItemListaCartaoBinding((LinearLayout) rootView, cvCartao, imageViewBusca, textView9,
          tvApelidoCartao, tvDataSaldo, tvDetalhesCartao, tvNumCartao, tvSaldoCartao, tvtipoCartao,
          viewBoxStatus);
    }
    // Reached only through a break, so id is the one whose lookup returned null; getResourceName
    // turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
