/*
 * Turns the activity_pagamento_cartao layout into an object holding typed, non-null references to
 * twelve of its views plus its root. Both inflate overloads end in bind, and callers can also call
 * bind directly on a view tree they already have. bind looks up each view by id in a fixed order.
 * It either returns a fully built instance through the private constructor or throws, so a binding
 * it returns never holds a missing view. All fields are final and set once, so a binding stays
 * tied to the one tree it was built from.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

import com.google.android.material.textfield.TextInputEditText;

public final class ActivityPagamentoCartaoBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, unlike the public child views below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btConcluirPag;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutPropaganda;

  @NonNull
  public final TextInputEditText etAnoCartao;

  @NonNull
  public final TextInputEditText etCodSeg;

  @NonNull
  public final TextInputEditText etMes;

  @NonNull
  public final TextInputEditText etNumeroCartaoPag;

  @NonNull
  public final RadioButton radioButtonMaster;

  @NonNull
  public final RadioButton radioButtonVisa;

  @NonNull
  public final RadioGroup radioGroupCartaoPag;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textViewCardPag;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has found a
   * view.
   */
  private ActivityPagamentoCartaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btConcluirPag, @NonNull CoordinatorLayout coordinatorLayoutPropaganda,
      @NonNull TextInputEditText etAnoCartao, @NonNull TextInputEditText etCodSeg,
      @NonNull TextInputEditText etMes, @NonNull TextInputEditText etNumeroCartaoPag,
      @NonNull RadioButton radioButtonMaster, @NonNull RadioButton radioButtonVisa,
      @NonNull RadioGroup radioGroupCartaoPag, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView textViewCardPag) {
    this.rootView = rootView;
    this.btConcluirPag = btConcluirPag;
    this.coordinatorLayoutPropaganda = coordinatorLayoutPropaganda;
    this.etAnoCartao = etAnoCartao;
    this.etCodSeg = etCodSeg;
    this.etMes = etMes;
    this.etNumeroCartaoPag = etNumeroCartaoPag;
    this.radioButtonMaster = radioButtonMaster;
    this.radioButtonVisa = radioButtonVisa;
    this.radioGroupCartaoPag = radioGroupCartaoPag;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textViewCardPag = textViewCardPag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityPagamentoCartaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPagamentoCartaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit its type. Attaching
    // is forced off here and done by hand on the next lines instead.
    View root = inflater.inflate(R.layout.activity_pagamento_cartao, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPagamentoCartaoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, so the error below names its id.
    int id;
    // Lookups run top to bottom, and the first null one ends the block. For example, if etMes and
    // etNumeroCartaoPag were both missing, the block exits at the etMes check with id holding
    // R.id.etMes. The etNumeroCartaoPag lookup is never tried, so only the first missing view is
    // ever reported.
    missingId: {
      id = R.id.btConcluirPag;
      Button btConcluirPag = rootView.findViewById(id);
      if (btConcluirPag == null) {
        break missingId;
      }

      id = R.id.coordinatorLayoutPropaganda;
      CoordinatorLayout coordinatorLayoutPropaganda = rootView.findViewById(id);
      if (coordinatorLayoutPropaganda == null) {
        break missingId;
      }

      id = R.id.etAnoCartao;
      TextInputEditText etAnoCartao = rootView.findViewById(id);
      if (etAnoCartao == null) {
        break missingId;
      }

      id = R.id.etCodSeg;
      TextInputEditText etCodSeg = rootView.findViewById(id);
      if (etCodSeg == null) {
        break missingId;
      }

      id = R.id.etMes;
      TextInputEditText etMes = rootView.findViewById(id);
      if (etMes == null) {
        break missingId;
      }

      id = R.id.etNumeroCartaoPag;
      TextInputEditText etNumeroCartaoPag = rootView.findViewById(id);
      if (etNumeroCartaoPag == null) {
        break missingId;
      }

      id = R.id.radioButtonMaster;
      RadioButton radioButtonMaster = rootView.findViewById(id);
      if (radioButtonMaster == null) {
        break missingId;
      }

      id = R.id.radioButtonVisa;
      RadioButton radioButtonVisa = rootView.findViewById(id);
      if (radioButtonVisa == null) {
        break missingId;
      }

      id = R.id.radioGroupCartaoPag;
      RadioGroup radioGroupCartaoPag = rootView.findViewById(id);
      if (radioGroupCartaoPag == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textViewCardPag;
      TextView textViewCardPag = rootView.findViewById(id);
      if (textViewCardPag == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout. It is reached
      // only after all twelve lookups have succeeded.
      return new ActivityPagamentoCartaoBinding((ConstraintLayout) rootView, btConcluirPag,
          coordinatorLayoutPropaganda, etAnoCartao, etCodSeg, etMes, etNumeroCartaoPag,
          radioButtonMaster, radioButtonVisa, radioGroupCartaoPag, textView14, textView15,
          textViewCardPag);
    }
    // getResourceName gives the id's full resource name rather than its number, so the message
    // names the view to look for in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
