/*
 * Binds the activity_pedido_finalizado layout to typed view references, so callers reach its
 * buttons, text views, card, image views, recycler view and containers through fields instead of
 * repeated lookups. A binding comes either from a LayoutInflater, where inflate builds the view
 * tree and hands it to bind, or from an already inflated tree passed straight to bind. bind
 * resolves every view once, in a fixed order, and the private constructor only stores the results,
 * so each public field is set once and never changes. If a required view is absent, no binding is
 * built and a NullPointerException names the missing ID.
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

public final class ActivityPedidoFinalizadoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btConcluirPedido;

  @NonNull
  public final Button btImprimirFinal;

  @NonNull
  public final Button btnBoletoCodigo;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutPropaganda;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final LinearLayout llBoletoCodigoContainer;

  @NonNull
  public final RecyclerView recyclerViewCartoesrecarregadosFinal;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textViewDataPag;

  @NonNull
  public final TextView textViewFormaPag;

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
   * Stores views that bind has already checked and performs no checks itself, so the non-null
   * guarantee rests on bind being its only caller.
   */
  private ActivityPedidoFinalizadoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btConcluirPedido, @NonNull Button btImprimirFinal,
      @NonNull Button btnBoletoCodigo, @NonNull CardView cardView2,
      @NonNull CoordinatorLayout coordinatorLayoutPropaganda, @NonNull ImageView imageView10,
      @NonNull ImageView imageView9, @NonNull LinearLayout llBoletoCodigoContainer,
      @NonNull RecyclerView recyclerViewCartoesrecarregadosFinal, @NonNull TextView textView13,
      @NonNull TextView textView29, @NonNull TextView textViewDataPag,
      @NonNull TextView textViewFormaPag, @NonNull TextView textViewVal,
      @NonNull TextView textViewVal2, @NonNull TextView textViewVal3,
      @NonNull TextView tvBoletoCodigo, @NonNull TextView tvIdPedido,
      @NonNull TextView tvValorRecarga, @NonNull TextView tvValorTaxa, @NonNull TextView tvValorTotal) {
    this.rootView = rootView;
    this.btConcluirPedido = btConcluirPedido;
    this.btImprimirFinal = btImprimirFinal;
    this.btnBoletoCodigo = btnBoletoCodigo;
    this.cardView2 = cardView2;
    this.coordinatorLayoutPropaganda = coordinatorLayoutPropaganda;
    this.imageView10 = imageView10;
    this.imageView9 = imageView9;
    this.llBoletoCodigoContainer = llBoletoCodigoContainer;
    this.recyclerViewCartoesrecarregadosFinal = recyclerViewCartoesrecarregadosFinal;
    this.textView13 = textView13;
    this.textView29 = textView29;
    this.textViewDataPag = textViewDataPag;
    this.textViewFormaPag = textViewFormaPag;
    this.textViewVal = textViewVal;
    this.textViewVal2 = textViewVal2;
    this.textViewVal3 = textViewVal3;
    this.tvBoletoCodigo = tvBoletoCodigo;
    this.tvIdPedido = tvIdPedido;
    this.tvValorRecarga = tvValorRecarga;
    this.tvValorTaxa = tvValorTaxa;
    this.tvValorTotal = tvValorTotal;
  }

  /**
   * Narrows the return type from View to ConstraintLayout, so callers can use ConstraintLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with a null parent and no attachment, so the root is built without layout
   * parameters derived from a parent.
   */
  @NonNull
  public static ActivityPedidoFinalizadoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is passed to the inflater only so the root's layout parameters are
   * generated for it, and attaching happens separately below. When attachToParent is true the
   * parent must be non-null, because parent.addView is called on it directly.
   */
  @NonNull
  public static ActivityPedidoFinalizadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so root is the layout's own root
    // and not the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_pedido_finalizado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView by ID and stops at the first ID that findViewById
   * cannot resolve. rootView must be a ConstraintLayout, or the cast in the constructor call
   * throws ClassCastException.
   */
  @NonNull
  public static ActivityPedidoFinalizadoBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a failed lookup it still holds the ID that was not
    // found.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the error path
    // after the block, while reaching the return means all twenty-one lookups succeeded.
    missingId: {
      // Lookups run in field order. For example, if both btImprimirFinal and tvValorTotal were
      // missing, the break after btImprimirFinal fires first and only that ID is reported.
      id = R.id.btConcluirPedido;
      Button btConcluirPedido = rootView.findViewById(id);
      if (btConcluirPedido == null) {
        break missingId;
      }

      id = R.id.btImprimirFinal;
      Button btImprimirFinal = rootView.findViewById(id);
      if (btImprimirFinal == null) {
        break missingId;
      }

      id = R.id.btnBoletoCodigo;
      Button btnBoletoCodigo = rootView.findViewById(id);
      if (btnBoletoCodigo == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.coordinatorLayoutPropaganda;
      CoordinatorLayout coordinatorLayoutPropaganda = rootView.findViewById(id);
      if (coordinatorLayoutPropaganda == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = rootView.findViewById(id);
      if (imageView10 == null) {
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

      // The resource ID uses underscores (recycler_view_cartoesrecarregadosFinal) while the field
      // is its camel-case form, so searching for this view needs the ID spelling.
      id = R.id.recycler_view_cartoesrecarregadosFinal;
      RecyclerView recyclerViewCartoesrecarregadosFinal = rootView.findViewById(id);
      if (recyclerViewCartoesrecarregadosFinal == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = rootView.findViewById(id);
      if (textView29 == null) {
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

      return new ActivityPedidoFinalizadoBinding((ConstraintLayout) rootView, btConcluirPedido,
          btImprimirFinal, btnBoletoCodigo, cardView2, coordinatorLayoutPropaganda, imageView10,
          imageView9, llBoletoCodigoContainer, recyclerViewCartoesrecarregadosFinal, textView13,
          textView29, textViewDataPag, textViewFormaPag, textViewVal, textViewVal2, textViewVal3,
          tvBoletoCodigo, tvIdPedido, tvValorRecarga, tvValorTaxa, tvValorTotal);
    }
    // getResourceName turns the numeric ID into its full resource name of package, type and entry,
    // so the message identifies the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
