/*
 * Turns the activity_pedido_detalhes layout into an object holding typed, non-null references to
 * twenty-one views plus its root. The views are three buttons, a card, a coordinator layout, an
 * image, a linear container, a recycler list and thirteen text views. Both inflate overloads end
 * in bind, which looks up each view by id in a fixed order and passes them all to the private
 * constructor. If any lookup fails, bind throws instead, naming the first missing id, so a
 * returned binding never holds a missing view. All fields are final and set once.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class ActivityPedidoDetalhesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so outside code reaches the layout's top view
   * in one way.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btImprimirBoleto;

  @NonNull
  public final Button btImprimirRecibo;

  @NonNull
  public final Button btnBoletoCodigo;

  @NonNull
  public final CardView cardView22;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutPropaganda;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final LinearLayout llBoletoCodigoContainer;

  @NonNull
  public final RecyclerView recyclerViewCartoesrecarregados;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textViewData;

  @NonNull
  public final TextView textViewDataPag;

  @NonNull
  public final TextView textViewFormaPag;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextView textViewVal;

  @NonNull
  public final TextView textViewVal2;

  @NonNull
  public final TextView textViewVal3;

  @NonNull
  public final TextView tvBoletoCodigo;

  @NonNull
  public final TextView tvIdPedido;

  @NonNull
  public final TextView tvValorRecarga;

  @NonNull
  public final TextView tvValorTaxa;

  @NonNull
  public final TextView tvValorTotal;

  /**
   * Takes twenty-two arguments in field order. Fourteen of them are TextView or Button, so
   * swapping two arguments of the same type would still compile but would bind the wrong views.
   */
  private ActivityPedidoDetalhesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btImprimirBoleto, @NonNull Button btImprimirRecibo,
      @NonNull Button btnBoletoCodigo, @NonNull CardView cardView22,
      @NonNull CoordinatorLayout coordinatorLayoutPropaganda, @NonNull ImageView imageView9,
      @NonNull LinearLayout llBoletoCodigoContainer,
      @NonNull RecyclerView recyclerViewCartoesrecarregados, @NonNull TextView textView29,
      @NonNull TextView textViewData, @NonNull TextView textViewDataPag,
      @NonNull TextView textViewFormaPag, @NonNull TextView textViewStatus,
      @NonNull TextView textViewVal, @NonNull TextView textViewVal2, @NonNull TextView textViewVal3,
      @NonNull TextView tvBoletoCodigo, @NonNull TextView tvIdPedido,
      @NonNull TextView tvValorRecarga, @NonNull TextView tvValorTaxa,
      @NonNull TextView tvValorTotal) {
    this.rootView = rootView;
    this.btImprimirBoleto = btImprimirBoleto;
    this.btImprimirRecibo = btImprimirRecibo;
    this.btnBoletoCodigo = btnBoletoCodigo;
    this.cardView22 = cardView22;
    this.coordinatorLayoutPropaganda = coordinatorLayoutPropaganda;
    this.imageView9 = imageView9;
    this.llBoletoCodigoContainer = llBoletoCodigoContainer;
    this.recyclerViewCartoesrecarregados = recyclerViewCartoesrecarregados;
    this.textView29 = textView29;
    this.textViewData = textViewData;
    this.textViewDataPag = textViewDataPag;
    this.textViewFormaPag = textViewFormaPag;
    this.textViewStatus = textViewStatus;
    this.textViewVal = textViewVal;
    this.textViewVal2 = textViewVal2;
    this.textViewVal3 = textViewVal3;
    this.tvBoletoCodigo = tvBoletoCodigo;
    this.tvIdPedido = tvIdPedido;
    this.tvValorRecarga = tvValorRecarga;
    this.tvValorTaxa = tvValorTaxa;
    this.tvValorTotal = tvValorTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityPedidoDetalhesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPedidoDetalhesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off here so the parent only supplies layout params. Adding the view to
    // the parent happens by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_pedido_detalhes, parent, false);
    // When this is true, parent must be non-null, because addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPedidoDetalhesBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, so the error below names its id.
    int id;
    // The twenty-one lookups run in this order, and the first null one leaves the block with id
    // still holding that view's id. For example, if textViewStatus and tvValorTaxa were both
    // missing, the error would name only textViewStatus, because it is checked earlier. Views
    // after the first missing one are never looked up.
    missingId: {
      id = R.id.btImprimirBoleto;
      Button btImprimirBoleto = rootView.findViewById(id);
      if (btImprimirBoleto == null) {
        break missingId;
      }

      id = R.id.btImprimirRecibo;
      Button btImprimirRecibo = rootView.findViewById(id);
      if (btImprimirRecibo == null) {
        break missingId;
      }

      id = R.id.btnBoletoCodigo;
      Button btnBoletoCodigo = rootView.findViewById(id);
      if (btnBoletoCodigo == null) {
        break missingId;
      }

      id = R.id.cardView22;
      CardView cardView22 = rootView.findViewById(id);
      if (cardView22 == null) {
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

      id = R.id.llBoletoCodigoContainer;
      LinearLayout llBoletoCodigoContainer = rootView.findViewById(id);
      if (llBoletoCodigoContainer == null) {
        break missingId;
      }

      // The layout id recycler_view_cartoesrecarregados differs from its field name
      // recyclerViewCartoesrecarregados. Renaming the id in the layout changes this constant, not
      // the field.
      id = R.id.recycler_view_cartoesrecarregados;
      RecyclerView recyclerViewCartoesrecarregados = rootView.findViewById(id);
      if (recyclerViewCartoesrecarregados == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = rootView.findViewById(id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textViewData;
      TextView textViewData = rootView.findViewById(id);
      if (textViewData == null) {
        break missingId;
      }

      id = R.id.textViewDataPag;
      TextView textViewDataPag = rootView.findViewById(id);
      if (textViewDataPag == null) {
        break missingId;
      }

      id = R.id.textViewFormaPag;
      TextView textViewFormaPag = rootView.findViewById(id);
      if (textViewFormaPag == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      TextView textViewStatus = rootView.findViewById(id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.textViewVal;
      TextView textViewVal = rootView.findViewById(id);
      if (textViewVal == null) {
        break missingId;
      }

      id = R.id.textViewVal2;
      TextView textViewVal2 = rootView.findViewById(id);
      if (textViewVal2 == null) {
        break missingId;
      }

      id = R.id.textViewVal3;
      TextView textViewVal3 = rootView.findViewById(id);
      if (textViewVal3 == null) {
        break missingId;
      }

      id = R.id.tvBoletoCodigo;
      TextView tvBoletoCodigo = rootView.findViewById(id);
      if (tvBoletoCodigo == null) {
        break missingId;
      }

      id = R.id.tvIdPedido;
      TextView tvIdPedido = rootView.findViewById(id);
      if (tvIdPedido == null) {
        break missingId;
      }

      id = R.id.tvValorRecarga;
      TextView tvValorRecarga = rootView.findViewById(id);
      if (tvValorRecarga == null) {
        break missingId;
      }

      id = R.id.tvValorTaxa;
      TextView tvValorTaxa = rootView.findViewById(id);
      if (tvValorTaxa == null) {
        break missingId;
      }

      id = R.id.tvValorTotal;
      TextView tvValorTotal = rootView.findViewById(id);
      if (tvValorTotal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. It runs only
      // after all twenty-one views have been found.
      return new ActivityPedidoDetalhesBinding((ConstraintLayout) rootView, btImprimirBoleto,
          btImprimirRecibo, btnBoletoCodigo, cardView22, coordinatorLayoutPropaganda, imageView9,
          llBoletoCodigoContainer, recyclerViewCartoesrecarregados, textView29, textViewData,
          textViewDataPag, textViewFormaPag, textViewStatus, textViewVal, textViewVal2, textViewVal3,
          tvBoletoCodigo, tvIdPedido, tvValorRecarga, tvValorTaxa, tvValorTotal);
    }
    // getResourceName turns the stored int id into its full resource name, so the exception
    // message points at a readable layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
