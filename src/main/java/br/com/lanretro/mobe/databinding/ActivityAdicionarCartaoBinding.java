/*
 * Turns the activity_adicionar_cartao layout into one object that holds its ConstraintLayout root
 * and eight child views found by id. Both inflate overloads end in bind, or a caller can pass an
 * already inflated tree to bind directly. bind looks the views up one at a time in a fixed order.
 * On the first one not found it throws a NullPointerException naming that id, so it never returns
 * a partly filled binding. Every field is final and set once, so a binding always refers to the
 * views of the one tree it was built from.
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

/**
 * Classe de binding mapeando todos os componentes view com id do arquivo activity_adicionar_cartao
 */
@SuppressWarnings("All")
public final class ActivityAdicionarCartaoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given view to ConstraintLayout, so binding a tree
   * whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCadastrarCartao;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutPropaganda;

  @NonNull
  public final TextInputEditText etApelidoCartao;

  @NonNull
  public final TextInputEditText etNumeroCartao;

  @NonNull
  public final RadioButton radioButtonComum;

  @NonNull
  public final RadioButton radioButtonEstudante;

  @NonNull
  public final RadioGroup radioGroupCartao;

  @NonNull
  public final TextView textViewNovoCard;

  private ActivityAdicionarCartaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCadastrarCartao, @NonNull CoordinatorLayout coordinatorLayoutPropaganda,
      @NonNull TextInputEditText etApelidoCartao, @NonNull TextInputEditText etNumeroCartao,
      @NonNull RadioButton radioButtonComum, @NonNull RadioButton radioButtonEstudante,
      @NonNull RadioGroup radioGroupCartao, @NonNull TextView textViewNovoCard) {
    this.rootView = rootView;
    this.btCadastrarCartao = btCadastrarCartao;
    this.coordinatorLayoutPropaganda = coordinatorLayoutPropaganda;
    this.etApelidoCartao = etApelidoCartao;
    this.etNumeroCartao = etNumeroCartao;
    this.radioButtonComum = radioButtonComum;
    this.radioButtonEstudante = radioButtonEstudante;
    this.radioGroupCartao = radioGroupCartao;
    this.textViewNovoCard = textViewNovoCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdicionarCartaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the parent, if any, only informs inflation. With true it must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityAdicionarCartaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. That root is what bind needs, and any attaching is done on the next lines.
    View root = inflater.inflate(R.layout.activity_adicionar_cartao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdicionarCartaoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the missing view. If
    // two views are missing, only the earlier one in this order is reported, for example
    // btCadastrarCartao before etNumeroCartao.
    missingId: {
      id = R.id.btCadastrarCartao;
      Button btCadastrarCartao = rootView.findViewById(id);
      if (btCadastrarCartao == null) {
        break missingId;
      }

      id = R.id.coordinatorLayoutPropaganda;
      CoordinatorLayout coordinatorLayoutPropaganda = rootView.findViewById(id);
      if (coordinatorLayoutPropaganda == null) {
        break missingId;
      }

      id = R.id.etApelidoCartao;
      TextInputEditText etApelidoCartao = rootView.findViewById(id);
      if (etApelidoCartao == null) {
        break missingId;
      }

      id = R.id.etNumeroCartao;
      TextInputEditText etNumeroCartao = rootView.findViewById(id);
      if (etNumeroCartao == null) {
        break missingId;
      }

      id = R.id.radioButtonComum;
      RadioButton radioButtonComum = rootView.findViewById(id);
      if (radioButtonComum == null) {
        break missingId;
      }

      id = R.id.radioButtonEstudante;
      RadioButton radioButtonEstudante = rootView.findViewById(id);
      if (radioButtonEstudante == null) {
        break missingId;
      }

      id = R.id.radioGroupCartao;
      RadioGroup radioGroupCartao = rootView.findViewById(id);
      if (radioGroupCartao == null) {
        break missingId;
      }

      id = R.id.textViewNovoCard;
      TextView textViewNovoCard = rootView.findViewById(id);
      if (textViewNovoCard == null) {
        break missingId;
      }

      return new ActivityAdicionarCartaoBinding((ConstraintLayout) rootView, btCadastrarCartao,
          coordinatorLayoutPropaganda, etApelidoCartao, etNumeroCartao, radioButtonComum,
          radioButtonEstudante, radioGroupCartao, textViewNovoCard);
    }
    // getResourceName turns the int id into its package:type/entry form, so a missing
    // etNumeroCartao is reported by name and not as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
