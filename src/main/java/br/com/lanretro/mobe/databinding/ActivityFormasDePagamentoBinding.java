/*
 * Gives typed access to nineteen child views of the activity_formas_de_pagamento layout under its
 * ConstraintLayout root. Both inflate overloads inflate the layout without attaching and pass the
 * resulting tree to bind, which a caller may also call on a tree it already has. bind looks up
 * each view by id in declaration order and stops at the first missing one, throwing a
 * NullPointerException that carries its resource name. Only when all nineteen are found does it
 * call the private constructor, which copies them into final fields. The binding keeps no other
 * state.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

/**
 * Classe de binding mapeando todos os componentes view com id do arquivo activity_formas_de_pagamento
 */
@SuppressWarnings("All")
public final class ActivityFormasDePagamentoBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout, and is returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btBoleto and btCartao are ImageButton while btConcluirPedido is a plain Button. Each lookup
   * result is cast to its declared type on assignment in bind, so changing a view's class in the
   * layout means changing it here as well.
   */
  @NonNull
  public final ImageButton btBoleto;

  @NonNull
  public final ImageButton btCartao;

  @NonNull
  public final Button btConcluirPedido;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutPropaganda;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llBoleto;

  @NonNull
  public final LinearLayout llCartao;

  @NonNull
  public final LinearLayout llNenhumaForma;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView tvForma;

  @NonNull
  public final TextView tvTaxa;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvValor;

  /**
   * Parameters follow the same order as the lookups in bind. Many share a type, such as the nine
   * TextViews, so swapping two of them in a call would compile but fill the wrong fields.
   */
  private ActivityFormasDePagamentoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btBoleto, @NonNull ImageButton btCartao,
      @NonNull Button btConcluirPedido, @NonNull CardView cardView,
      @NonNull CoordinatorLayout coordinatorLayoutPropaganda, @NonNull ImageView imageView9,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llBoleto,
      @NonNull LinearLayout llCartao, @NonNull LinearLayout llNenhumaForma,
      @NonNull TextView textView13, @NonNull TextView textView16, @NonNull TextView textView17,
      @NonNull TextView textView18, @NonNull TextView textView23, @NonNull TextView tvForma,
      @NonNull TextView tvTaxa, @NonNull TextView tvTotal, @NonNull TextView tvValor) {
    this.rootView = rootView;
    this.btBoleto = btBoleto;
    this.btCartao = btCartao;
    this.btConcluirPedido = btConcluirPedido;
    this.cardView = cardView;
    this.coordinatorLayoutPropaganda = coordinatorLayoutPropaganda;
    this.imageView9 = imageView9;
    this.linearLayout = linearLayout;
    this.llBoleto = llBoleto;
    this.llCartao = llCartao;
    this.llNenhumaForma = llNenhumaForma;
    this.textView13 = textView13;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView23 = textView23;
    this.tvForma = tvForma;
    this.tvTaxa = tvTaxa;
    this.tvTotal = tvTotal;
    this.tvValor = tvValor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormasDePagamentoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormasDePagamentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout root is returned for bind. When attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_formas_de_pagamento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormasDePagamentoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id still holding that view's id. For example, if
    // tvTaxa and tvTotal are both absent, tvTaxa is reported, because it comes first.
    missingId: {
      id = R.id.btBoleto;
      ImageButton btBoleto = rootView.findViewById(id);
      if (btBoleto == null) {
        break missingId;
      }

      id = R.id.btCartao;
      ImageButton btCartao = rootView.findViewById(id);
      if (btCartao == null) {
        break missingId;
      }

      id = R.id.btConcluirPedido;
      Button btConcluirPedido = rootView.findViewById(id);
      if (btConcluirPedido == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.coordinatorLayoutPropaganda;
      CoordinatorLayout coordinatorLayoutPropaganda = rootView.findViewById(id);
      if (coordinatorLayoutPropaganda == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = rootView.findViewById(id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.llBoleto;
      LinearLayout llBoleto = rootView.findViewById(id);
      if (llBoleto == null) {
        break missingId;
      }

      id = R.id.llCartao;
      LinearLayout llCartao = rootView.findViewById(id);
      if (llCartao == null) {
        break missingId;
      }

      id = R.id.llNenhumaForma;
      LinearLayout llNenhumaForma = rootView.findViewById(id);
      if (llNenhumaForma == null) {
        break missingId;
      }

      // The five numbered TextView lookups behave like the others, and a missing one is reported
      // under its own id name, such as textView13.
      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = rootView.findViewById(id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.tvForma;
      TextView tvForma = rootView.findViewById(id);
      if (tvForma == null) {
        break missingId;
      }

      id = R.id.tvTaxa;
      TextView tvTaxa = rootView.findViewById(id);
      if (tvTaxa == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvValor;
      TextView tvValor = rootView.findViewById(id);
      if (tvValor == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeeded. The cast to ConstraintLayout throws
      // ClassCastException if the tree has another root type.
      return new ActivityFormasDePagamentoBinding((ConstraintLayout) rootView, btBoleto, btCartao,
          btConcluirPedido, cardView, coordinatorLayoutPropaganda, imageView9, linearLayout,
          llBoleto, llCartao, llNenhumaForma, textView13, textView16, textView17, textView18,
          textView23, tvForma, tvTaxa, tvTotal, tvValor);
    }
    // Resolves the remaining id to its resource name, so the exception names the exact missing
    // view rather than an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
