/*
 * Binds the activity_login layout: two image views, the login button, the coordinator layout and
 * the user and password text fields become public final fields of one object. Callers either
 * inflate the layout through an inflate overload or pass an existing tree to bind; both routes end
 * in bind, which looks up the six children in declaration order. Construction happens only after
 * every lookup returns a view, so no field is null on a returned instance.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

import com.google.android.material.textfield.TextInputEditText;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background2;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutPropaganda;

  @NonNull
  public final TextInputEditText etSenha;

  @NonNull
  public final TextInputEditText etUsuario;

  @NonNull
  public final ImageView imageView2;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background2,
      @NonNull Button btLogin, @NonNull CoordinatorLayout coordinatorLayoutPropaganda,
      @NonNull TextInputEditText etSenha, @NonNull TextInputEditText etUsuario,
      @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.background2 = background2;
    this.btLogin = btLogin;
    this.coordinatorLayoutPropaganda = coordinatorLayoutPropaganda;
    this.etSenha = etSenha;
    this.etUsuario = etUsuario;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it identifies the first view that could
    // not be found.
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the error path below;
    // the label and the later local variable share a name without conflict because Java keeps
    // labels in a separate namespace.
    missingId: {
      id = R.id.background2;
      // Each lookup throws ClassCastException if the view carrying this ID has a different type.
      ImageView background2 = rootView.findViewById(id);
      if (background2 == null) {
        break missingId;
      }

      id = R.id.btLogin;
      Button btLogin = rootView.findViewById(id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.coordinatorLayoutPropaganda;
      CoordinatorLayout coordinatorLayoutPropaganda = rootView.findViewById(id);
      if (coordinatorLayoutPropaganda == null) {
        break missingId;
      }

      id = R.id.etSenha;
      TextInputEditText etSenha = rootView.findViewById(id);
      if (etSenha == null) {
        break missingId;
      }

      id = R.id.etUsuario;
      TextInputEditText etUsuario = rootView.findViewById(id);
      if (etUsuario == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces only after all six children were
      // found.
      return new ActivityLoginBinding((ConstraintLayout) rootView, background2, btLogin,
          coordinatorLayoutPropaganda, etSenha, etUsuario, imageView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking etSenha fails here naming etSenha even if etUsuario and imageView2 are also
    // absent, since the later lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
