/*
 * Shows and edits the logged-in user's profile and password on the server. onCreateView starts
 * obterDados, which fills the form from the server reply; the update and password buttons validate
 * their fields and pass a request to enviar, which runs it behind a cancellable progress dialog.
 * HTTP errors from any of the three requests go to tratarErro, where a 401 ends the session and
 * sends the user to MenuActivity's login section. carregando holds whichever dialog is current,
 * and each callback checks isAdded before touching the view.
 */
package br.com.lanretro.mobe.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import br.com.lanretro.mobe.MenuActivity;
import br.com.lanretro.mobe.databinding.FragmentMeusDadosBinding;
import br.com.lanretro.mobe.models.CadastrarUsuario;
import br.com.lanretro.mobe.models.DadosUsuario;
import br.com.lanretro.mobe.services.MOBeDialogs;
import br.com.lanretro.mobe.services.api.APIClient;
import br.com.lanretro.mobe.services.api.APIHttpClient;
import br.com.lanretro.mobe.services.api.ConnectionInterface;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The logged-in user's data: read from the server, updated, and the password changed. Also where
 * a registration is completed before recharging.
 */
public class MeusDadosFragment extends Fragment {

    private FragmentMeusDadosBinding binding;
    /**
     * Only one dialog is tracked: a new request replaces the reference, and onPause closes the one
     * showing.
     */
    private ProgressDialog carregando = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMeusDadosBinding.inflate(inflater, container, false);

        binding.btMeusDadosAtualizar.setOnClickListener(v -> atualizarDados());
        binding.btAlterarSenha.setOnClickListener(v -> alterarSenha());

        obterDados();

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the dialog when the screen leaves the foreground; the request keeps running and
        // its callback returns early once the fragment is no longer added.
        if (carregando != null && carregando.isShowing())
            carregando.dismiss();
    }

    private void obterDados() {
        // The call is created before the dialog so the dialog's cancel listener can cancel it.
        Call<CadastrarUsuario> conexaoRequest = APIClient.instance(getContext()).obterDadosUsuario();
        carregando = ProgressDialog.show(getContext(), "", "Carregando informações...", true, true, dialog -> conexaoRequest.cancel());
        carregando.setCanceledOnTouchOutside(false);

        conexaoRequest.enqueue(new Callback<CadastrarUsuario>() {
            @Override
            public void onResponse(Call<CadastrarUsuario> call, Response<CadastrarUsuario> response) {
                carregando.dismiss();
                if (!isAdded()) {
                    return;
                }
                if (!response.isSuccessful()) {
                    tratarErro(response.code(), "Não foi possível carregar os seus dados.");
                } else if (response.body() == null || response.body().DadosUsuario == null) {
                    Toast.makeText(getContext(), "Não foi possível carregar os seus dados.", Toast.LENGTH_LONG).show();
                } else {
                    DadosUsuario dados = response.body().DadosUsuario;
                    binding.etMeusDadosNome.setText(dados.nome);
                    binding.etMeusDadosCPF.setText(dados.cpf);
                    binding.etEmailMeusDados.setText(dados.email);
                    binding.etMeusDadosTel.setText(dados.fonePrincipal);
                    binding.etMeusDadosCEP.setText(dados.CEP);
                    binding.etMeusDadosEndereco.setText(dados.logradouro);
                    binding.etMeusDadosNumero.setText(dados.numero);
                    binding.etMeusDadosComplemento.setText(dados.complemento);
                    binding.etMeusDadosBairro.setText(dados.bairro);
                    binding.etMeusDadosCidade.setText(dados.cidade);
                    binding.etMeusDadosEstado.setText(dados.estado);
                }
            }

            @Override
            public void onFailure(Call<CadastrarUsuario> call, Throwable t) {
                carregando.dismiss();
                if (isAdded()) {
                    Toast.makeText(getContext(), "Não foi possível carregar os seus dados.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void atualizarDados() {
        binding.etMeusDadosNome.setError(null);
        // Only the name is required, and texto does not trim, so a name of only spaces such as "
        // " is not empty to TextUtils.isEmpty and passes.
        String nome = texto(binding.etMeusDadosNome);
        if (TextUtils.isEmpty(nome)) {
            binding.etMeusDadosNome.setError("Digite seu nome");
            binding.etMeusDadosNome.requestFocus();
            return;
        }

        // The fields go in the order name, CPF, city, state, CEP, street, number, district,
        // complement, phone, each sent as typed, empty strings included.
        enviar(APIClient.instance(getContext()).alterarDadosUsuario(
                nome,
                texto(binding.etMeusDadosCPF),
                texto(binding.etMeusDadosCidade),
                texto(binding.etMeusDadosEstado),
                texto(binding.etMeusDadosCEP),
                texto(binding.etMeusDadosEndereco),
                texto(binding.etMeusDadosNumero),
                texto(binding.etMeusDadosBairro),
                texto(binding.etMeusDadosComplemento),
                texto(binding.etMeusDadosTel)
        ), "Dados atualizados com sucesso!", "Não foi possível atualizar os seus dados. Verifique-os e tente novamente.");
    }

    private void alterarSenha() {
        binding.etNovaSenha.setError(null);
        binding.etConfirmaNovaSenha.setError(null);
        String senha = texto(binding.etNovaSenha);
        if (TextUtils.isEmpty(senha)) {
            binding.etNovaSenha.setError("Digite a nova senha");
            binding.etNovaSenha.requestFocus();
            return;
        }
        // The comparison is exact, so "abc" and "abc " differ and the confirmation field gets the
        // error.
        if (!senha.equals(texto(binding.etConfirmaNovaSenha))) {
            binding.etConfirmaNovaSenha.setError("As senhas digitadas são diferentes");
            binding.etConfirmaNovaSenha.requestFocus();
            return;
        }

        // This request is built on its own Retrofit over the client from APIHttpClient, with the
        // stored token sent as a Bearer value.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mobe.example/")
                .client(APIHttpClient.client(getContext()))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        enviar(retrofit.create(ConnectionInterface.class).alterarSenha("Bearer " + PreferencesFacade.token(getContext()), senha),
                "Senha alterada com sucesso!", "Não foi possível alterar a senha. Por favor, tente novamente.");
    }

    /**
     * Runs either update request behind a cancellable dialog and reports with the success and
     * failure texts chosen by the caller.
     */
    private void enviar(Call<CadastrarUsuario> conexaoRequest, String sucesso, String falha) {
        carregando = ProgressDialog.show(getContext(), "", "Conectando...", true, true, dialog -> conexaoRequest.cancel());
        carregando.setCanceledOnTouchOutside(false);

        conexaoRequest.enqueue(new Callback<CadastrarUsuario>() {
            @Override
            public void onResponse(Call<CadastrarUsuario> call, Response<CadastrarUsuario> response) {
                carregando.dismiss();
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    // Both password fields are cleared after any success, a profile update
                    // included, so a half-typed password is dropped as well.
                    binding.etNovaSenha.setText("");
                    binding.etConfirmaNovaSenha.setText("");
                    Toast.makeText(getContext(), sucesso, Toast.LENGTH_LONG).show();
                } else {
                    tratarErro(response.code(), falha);
                }
            }

            @Override
            public void onFailure(Call<CadastrarUsuario> call, Throwable t) {
                carregando.dismiss();
                if (isAdded()) {
                    Toast.makeText(getContext(), falha, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 401: the session is over, so it is closed here and the menu reopens on the login screen;
     * 412: an app update is required.
     */
    private void tratarErro(int codigo, String falha) {
        if (codigo == 401) {
            // The session is cleared before the dialog appears, so the stored token is gone
            // whatever happens to the dialog.
            PreferencesFacade.logout(getActivity());

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Aviso");
            builder.setMessage("Você foi desconectado do aplicativo. Por favor, faça seu login novamente.");
            builder.setPositiveButton("OK", (dialog, which) -> {
                Intent intent = new Intent(getActivity(), MenuActivity.class);
                // MenuActivity checks the "login" extra first and opens LoginFragment; CLEAR_TASK
                // discards this screen and everything under it.
                intent.putExtra("login", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            });
            // With Back and outside taps disabled, OK is the only way to close the dialog.
            builder.setCancelable(false);
            builder.create().show();
        } else if (codigo == 412) {
            MOBeDialogs.showUpdateRequired(getActivity());
        } else {
            Toast.makeText(getContext(), falha, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the field's text exactly as typed, without trimming.
     */
    private static String texto(EditText campo) {
        return campo.getText().toString();
    }
}
