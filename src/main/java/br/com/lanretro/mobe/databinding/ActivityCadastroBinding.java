/*
 * Gives typed access to eight child views of the activity_cadastro layout under its
 * ConstraintLayout root. Both inflate overloads inflate the layout and hand the result to bind.
 * bind finds each view by id in a fixed order and builds the object only when all eight were
 * found. On the first missing id it throws a NullPointerException carrying that id's resource
 * name, so a half-filled binding is never returned.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Classe de binding mapeando todos os componentes view com id do arquivo activity_cadastro
 */
@SuppressWarnings("All")
public final class ActivityCadastroBinding implements ViewBinding {
  /**
   * This is the inflated view that was passed to bind, cast to ConstraintLayout, and it is what
   * getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background4;

  @NonNull
  public final Button btCadastrar;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutPropaganda;

  @NonNull
  public final TextInputEditText etConfirmarSenhaCadastro;

  @NonNull
  public final TextInputEditText etEmailCadastro;

  @NonNull
  public final TextInputEditText etNomeCompletoCadastro;

  @NonNull
  public final TextInputEditText etSenhaCadastro;

  @NonNull
  public final TextView textViewCadastro;

  private ActivityCadastroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background4, @NonNull Button btCadastrar,
      @NonNull CoordinatorLayout coordinatorLayoutPropaganda,
      @NonNull TextInputEditText etConfirmarSenhaCadastro,
      @NonNull TextInputEditText etEmailCadastro, @NonNull TextInputEditText etNomeCompletoCadastro,
      @NonNull TextInputEditText etSenhaCadastro, @NonNull TextView textViewCadastro) {
    this.rootView = rootView;
    this.background4 = background4;
    this.btCadastrar = btCadastrar;
    this.coordinatorLayoutPropaganda = coordinatorLayoutPropaganda;
    this.etConfirmarSenhaCadastro = etConfirmarSenhaCadastro;
    this.etEmailCadastro = etEmailCadastro;
    this.etNomeCompletoCadastro = etNomeCompletoCadastro;
    this.etSenhaCadastro = etSenhaCadastro;
    this.textViewCadastro = textViewCadastro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the inflated root is not added to any view
   * group.
   */
  @NonNull
  public static ActivityCadastroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCadastroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent without adding the
    // view to it. The next lines add the view only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_cadastro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCadastroBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // findViewById searches the whole tree below rootView. The first null breaks out with id still
    // naming that view; for example, if both etEmailCadastro and etSenhaCadastro are absent, id is
    // R.id.etEmailCadastro when the block ends.
    missingId: {
      id = R.id.background4;
      ImageView background4 = rootView.findViewById(id);
      if (background4 == null) {
        break missingId;
      }

      id = R.id.btCadastrar;
      Button btCadastrar = rootView.findViewById(id);
      if (btCadastrar == null) {
        break missingId;
      }

      id = R.id.coordinatorLayoutPropaganda;
      CoordinatorLayout coordinatorLayoutPropaganda = rootView.findViewById(id);
      if (coordinatorLayoutPropaganda == null) {
        break missingId;
      }

      id = R.id.etConfirmarSenhaCadastro;
      TextInputEditText etConfirmarSenhaCadastro = rootView.findViewById(id);
      if (etConfirmarSenhaCadastro == null) {
        break missingId;
      }

      id = R.id.etEmailCadastro;
      TextInputEditText etEmailCadastro = rootView.findViewById(id);
      if (etEmailCadastro == null) {
        break missingId;
      }

      id = R.id.etNomeCompletoCadastro;
      TextInputEditText etNomeCompletoCadastro = rootView.findViewById(id);
      if (etNomeCompletoCadastro == null) {
        break missingId;
      }

      id = R.id.etSenhaCadastro;
      TextInputEditText etSenhaCadastro = rootView.findViewById(id);
      if (etSenhaCadastro == null) {
        break missingId;
      }

      id = R.id.textViewCadastro;
      TextView textViewCadastro = rootView.findViewById(id);
      if (textViewCadastro == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeeded, so every constructor argument is non-null.
      return new ActivityCadastroBinding((ConstraintLayout) rootView, background4, btCadastrar,
          coordinatorLayoutPropaganda, etConfirmarSenhaCadastro, etEmailCadastro,
          etNomeCompletoCadastro, etSenhaCadastro, textViewCadastro);
    }
    // Converts the remaining id to its full resource name for the message. Throwing here makes a
    // missing view fail at binding time rather than at a later use of a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
