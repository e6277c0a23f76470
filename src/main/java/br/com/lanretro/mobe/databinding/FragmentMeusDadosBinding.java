/*
 * Binds a form layout with a FrameLayout root to seventeen typed views: a background image, two
 * buttons, a title text view and thirteen TextInputEditText fields. inflate loads the layout and
 * passes its root to bind, which resolves each id in declaration order and either returns a
 * binding of final references or throws with the resource name of the first id not found. The
 * class reads and writes no text; it only gives access to the views, whose contents callers
 * handle.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

import com.google.android.material.textfield.TextInputEditText;

public final class FragmentMeusDadosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up like every other view, so even a purely decorative background must be present under
   * this id or bind fails.
   */
  @NonNull
  public final ImageView backgroundDados;

  @NonNull
  public final Button btAlterarSenha;

  @NonNull
  public final Button btMeusDadosAtualizar;

  /**
   * Material Components TextInputEditText; the field references the edit text view only, and no
   * wrapping layout is bound.
   */
  @NonNull
  public final TextInputEditText etConfirmaNovaSenha;

  @NonNull
  public final TextInputEditText etEmailMeusDados;

  @NonNull
  public final TextInputEditText etMeusDadosBairro;

  @NonNull
  public final TextInputEditText etMeusDadosCEP;

  @NonNull
  public final TextInputEditText etMeusDadosCPF;

  @NonNull
  public final TextInputEditText etMeusDadosCidade;

  @NonNull
  public final TextInputEditText etMeusDadosComplemento;

  @NonNull
  public final TextInputEditText etMeusDadosEndereco;

  @NonNull
  public final TextInputEditText etMeusDadosEstado;

  @NonNull
  public final TextInputEditText etMeusDadosNome;

  @NonNull
  public final TextInputEditText etMeusDadosNumero;

  @NonNull
  public final TextInputEditText etMeusDadosTel;

  @NonNull
  public final TextInputEditText etNovaSenha;

  @NonNull
  public final TextView textViewMeusDados;

  /**
   * Eighteen parameters in field declaration order, passed positionally from bind, so adding or
   * removing a view means changing the fields, this list, the assignments and the call in bind
   * together.
   */
  private FragmentMeusDadosBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundDados, @NonNull Button btAlterarSenha,
      @NonNull Button btMeusDadosAtualizar, @NonNull TextInputEditText etConfirmaNovaSenha,
      @NonNull TextInputEditText etEmailMeusDados, @NonNull TextInputEditText etMeusDadosBairro,
      @NonNull TextInputEditText etMeusDadosCEP, @NonNull TextInputEditText etMeusDadosCPF,
      @NonNull TextInputEditText etMeusDadosCidade,
      @NonNull TextInputEditText etMeusDadosComplemento,
      @NonNull TextInputEditText etMeusDadosEndereco, @NonNull TextInputEditText etMeusDadosEstado,
      @NonNull TextInputEditText etMeusDadosNome, @NonNull TextInputEditText etMeusDadosNumero,
      @NonNull TextInputEditText etMeusDadosTel, @NonNull TextInputEditText etNovaSenha,
      @NonNull TextView textViewMeusDados) {
    this.rootView = rootView;
    this.backgroundDados = backgroundDados;
    this.btAlterarSenha = btAlterarSenha;
    this.btMeusDadosAtualizar = btMeusDadosAtualizar;
    this.etConfirmaNovaSenha = etConfirmaNovaSenha;
    this.etEmailMeusDados = etEmailMeusDados;
    this.etMeusDadosBairro = etMeusDadosBairro;
    this.etMeusDadosCEP = etMeusDadosCEP;
    this.etMeusDadosCPF = etMeusDadosCPF;
    this.etMeusDadosCidade = etMeusDadosCidade;
    this.etMeusDadosComplemento = etMeusDadosComplemento;
    this.etMeusDadosEndereco = etMeusDadosEndereco;
    this.etMeusDadosEstado = etMeusDadosEstado;
    this.etMeusDadosNome = etMeusDadosNome;
    this.etMeusDadosNumero = etMeusDadosNumero;
    this.etMeusDadosTel = etMeusDadosTel;
    this.etNovaSenha = etNovaSenha;
    this.textViewMeusDados = textViewMeusDados;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeusDadosBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeusDadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; with true LayoutInflater would return the
    // parent and bind would look in the wrong view.
    View root = inflater.inflate(R.layout.fragment_meus_dados, parent, false);
    if (attachToParent) {
      // Manual attach; attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeusDadosBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names the missing one.
    int id;
    missingId: {
      // The first lookup; each later one runs only if every earlier one found its view.
      id = R.id.backgroundDados;
      ImageView backgroundDados = rootView.findViewById(id);
      if (backgroundDados == null) {
        break missingId;
      }

      id = R.id.btAlterarSenha;
      Button btAlterarSenha = rootView.findViewById(id);
      if (btAlterarSenha == null) {
        break missingId;
      }

      id = R.id.btMeusDadosAtualizar;
      Button btMeusDadosAtualizar = rootView.findViewById(id);
      if (btMeusDadosAtualizar == null) {
        break missingId;
      }

      id = R.id.etConfirmaNovaSenha;
      // Assigning to TextInputEditText casts the result, so a plain EditText under this id throws
      // ClassCastException instead of reaching the break.
      TextInputEditText etConfirmaNovaSenha = rootView.findViewById(id);
      if (etConfirmaNovaSenha == null) {
        break missingId;
      }

      id = R.id.etEmailMeusDados;
      TextInputEditText etEmailMeusDados = rootView.findViewById(id);
      if (etEmailMeusDados == null) {
        break missingId;
      }

      id = R.id.etMeusDadosBairro;
      TextInputEditText etMeusDadosBairro = rootView.findViewById(id);
      if (etMeusDadosBairro == null) {
        break missingId;
      }

      // etMeusDadosCEP is checked before etMeusDadosCPF, so with both absent the message ends in
      // id/etMeusDadosCEP.
      id = R.id.etMeusDadosCEP;
      TextInputEditText etMeusDadosCEP = rootView.findViewById(id);
      if (etMeusDadosCEP == null) {
        break missingId;
      }

      id = R.id.etMeusDadosCPF;
      TextInputEditText etMeusDadosCPF = rootView.findViewById(id);
      if (etMeusDadosCPF == null) {
        break missingId;
      }

      id = R.id.etMeusDadosCidade;
      TextInputEditText etMeusDadosCidade = rootView.findViewById(id);
      if (etMeusDadosCidade == null) {
        break missingId;
      }

      id = R.id.etMeusDadosComplemento;
      TextInputEditText etMeusDadosComplemento = rootView.findViewById(id);
      if (etMeusDadosComplemento == null) {
        break missingId;
      }

      id = R.id.etMeusDadosEndereco;
      TextInputEditText etMeusDadosEndereco = rootView.findViewById(id);
      if (etMeusDadosEndereco == null) {
        break missingId;
      }

      id = R.id.etMeusDadosEstado;
      TextInputEditText etMeusDadosEstado = rootView.findViewById(id);
      if (etMeusDadosEstado == null) {
        break missingId;
      }

      id = R.id.etMeusDadosNome;
      TextInputEditText etMeusDadosNome = rootView.findViewById(id);
      if (etMeusDadosNome == null) {
        break missingId;
      }

      id = R.id.etMeusDadosNumero;
      TextInputEditText etMeusDadosNumero = rootView.findViewById(id);
      if (etMeusDadosNumero == null) {
        break missingId;
      }

      id = R.id.etMeusDadosTel;
      TextInputEditText etMeusDadosTel = rootView.findViewById(id);
      if (etMeusDadosTel == null) {
        break missingId;
      }

      id = R.id.etNovaSenha;
      TextInputEditText etNovaSenha = rootView.findViewById(id);
      if (etNovaSenha == null) {
        break missingId;
      }

      id = R.id.textViewMeusDados;
      TextView textViewMeusDados = rootView.findViewById(id);
      if (textViewMeusDados == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast needs the layout root to be a
      // FrameLayout.
      return new FragmentMeusDadosBinding((FrameLayout) rootView, backgroundDados, btAlterarSenha,
          btMeusDadosAtualizar, etConfirmaNovaSenha, etEmailMeusDados, etMeusDadosBairro,
          etMeusDadosCEP, etMeusDadosCPF, etMeusDadosCidade, etMeusDadosComplemento,
          etMeusDadosEndereco, etMeusDadosEstado, etMeusDadosNome, etMeusDadosNumero,
          etMeusDadosTel, etNovaSenha, textViewMeusDados);
    }
    // id is the lookup that failed. Its resource name, such as
    // br.com.lanretro.mobe:id/etMeusDadosCPF, ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes: the exception replaces the return, so a caller that catches it
    // holds no reference to any looked-up view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
