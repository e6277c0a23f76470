/*
 * Wraps an inflated login layout, whose root must be a LinearLayout, and keeps typed references to
 * eleven of its child views so callers need no lookups of their own. Either inflate method loads
 * the layout and hands the root to bind, which looks up each required id in the order the fields
 * are declared and builds the instance only when every lookup succeeds, throwing otherwise.
 * Instances hold nothing beyond these final references, so one binding stays tied to the view tree
 * it was built from.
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
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

import com.facebook.login.widget.LoginButton;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, held under the narrower LinearLayout type after the
   * cast there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCadastrar;

  @NonNull
  public final Button btEntrar;

  @NonNull
  public final Button btEsqueceuSenha;

  @NonNull
  public final Button btPrivacidade;

  @NonNull
  public final Button btTermosUso;

  @NonNull
  public final Button facebookButton;

  @NonNull
  public final ImageView imageView2;

  /**
   * Typed as the Facebook SDK LoginButton, so the view with id login_button must be that class or
   * a subclass; a plain Button there makes bind throw ClassCastException on assignment.
   */
  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every parameter.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btCadastrar,
      @NonNull Button btEntrar, @NonNull Button btEsqueceuSenha, @NonNull Button btPrivacidade,
      @NonNull Button btTermosUso, @NonNull Button facebookButton, @NonNull ImageView imageView2,
      @NonNull LoginButton loginButton, @NonNull Button signInButton, @NonNull TextView textView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.btCadastrar = btCadastrar;
    this.btEntrar = btEntrar;
    this.btEsqueceuSenha = btEsqueceuSenha;
    this.btPrivacidade = btPrivacidade;
    this.btTermosUso = btTermosUso;
    this.facebookButton = facebookButton;
    this.imageView2 = imageView2;
    this.loginButton = loginButton;
    this.signInButton = signInButton;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching because with true LayoutInflater returns the parent
    // instead of the inflated root, and bind would search the wrong view; the parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names the missing one.
    int id;
    // Because lookups run in declaration order, only the earliest absent view is reported: with
    // both btEsqueceuSenha and textView2 missing, the break at btEsqueceuSenha is taken and
    // textView2 is never checked.
    missingId: {
      id = R.id.btCadastrar;
      Button btCadastrar = rootView.findViewById(id);
      if (btCadastrar == null) {
        break missingId;
      }

      id = R.id.btEntrar;
      Button btEntrar = rootView.findViewById(id);
      if (btEntrar == null) {
        break missingId;
      }

      id = R.id.btEsqueceuSenha;
      Button btEsqueceuSenha = rootView.findViewById(id);
      if (btEsqueceuSenha == null) {
        break missingId;
      }

      id = R.id.btPrivacidade;
      Button btPrivacidade = rootView.findViewById(id);
      if (btPrivacidade == null) {
        break missingId;
      }

      id = R.id.btTermosUso;
      Button btTermosUso = rootView.findViewById(id);
      if (btTermosUso == null) {
        break missingId;
      }

      id = R.id.facebook_button;
      Button facebookButton = rootView.findViewById(id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.login_button;
      LoginButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      Button signInButton = rootView.findViewById(id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the cast needs the layout root to be a
      // LinearLayout, or ClassCastException is thrown here.
      return new FragmentLoginBinding((LinearLayout) rootView, btCadastrar, btEntrar,
          btEsqueceuSenha, btPrivacidade, btTermosUso, facebookButton, imageView2, loginButton,
          signInButton, textView, textView2);
    }
    // Reached only through a break, with id still holding the failed lookup. The resource name has
    // the form package:id/entry, for example br.com.lanretro.mobe:id/btEntrar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
