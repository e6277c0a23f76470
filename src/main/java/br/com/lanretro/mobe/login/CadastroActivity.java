/*
 * Registers a new account from name, e-mail and password fields, logs the user in on success and
 * opens the main menu. The button runs fazerCadastro, which checks the fields and either marks
 * errors and focuses one field or calls fazerConexao. fazerConexao enqueues the request through
 * APIClient behind a cancelable progress dialog. The callback maps failure codes to messages or
 * stores the token and user data through PreferencesFacade. conexaoRequest is shared by the
 * dialog's cancel listener and onDestroy, and mPropagandaHelper follows the activity's pause and
 * resume.
 */
package br.com.lanretro.mobe.login;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.lanretro.mobe.MenuActivity;
import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.CadastrarUsuario;
import br.com.lanretro.mobe.services.MOBeDialogs;
import br.com.lanretro.mobe.services.api.APIClient;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;
import br.com.lanretro.mobe.util.PropagandaHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CadastroActivity extends AppCompatActivity {
    EditText etNome;
    EditText etEmail;
    EditText etSenha;
    EditText etConfirmaSenha;

    /**
     * Pending registration call, kept so both the dialog's cancel listener and onDestroy can abort
     * it.
     */
    Call<CadastrarUsuario> conexaoRequest;

    private ProgressDialog carregando = null;

    /**
     * Created in onCreate and called from onPause and onResume, so it must exist before those run.
     */
    private PropagandaHelper mPropagandaHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastro);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        setTitle("Cadastro");

        etNome = findViewById(R.id.etNomeCompletoCadastro);
        etEmail = findViewById(R.id.etEmailCadastro);
        etSenha = findViewById(R.id.etSenhaCadastro);
        etConfirmaSenha = findViewById(R.id.etConfirmarSenhaCadastro);

        Button btCadastrar = findViewById(R.id.btCadastrar);
        btCadastrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fazerCadastro();
            }
        });

        mPropagandaHelper = new PropagandaHelper(this, findViewById(R.id.coordinatorLayoutPropaganda));
        // Given this screen's key and an id string for the layout found above.
        mPropagandaHelper.carregarPropaganda("TELA_CADASTRO", "ca-app-pub-0000000000000000/0000000000");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The up arrow only finishes this activity; the item is still passed on to super.
        if(item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }

    private void fazerCadastro() {
        // Reset errors.
        etEmail.setError(null);
        etSenha.setError(null);
        etConfirmaSenha.setError(null);
        etNome.setError(null);

        // Store values at the time of the registration attempt.
        String email = etEmail.getText().toString();
        String senha = etSenha.getText().toString();
        String confirmarSenha = etConfirmaSenha.getText().toString();
        String nome = etNome.getText().toString();

        View focusView = null;
        // Password, confirmation and e-mail form one else-if chain, so the e-mail is checked only
        // when the password passes. As a result, at most one of those fields gets an error. The
        // name is checked on its own afterwards and overrides focusView. For example, with an
        // empty password and an empty name, both errors show and focus goes to the name field.
        boolean cancel = false;

        if (TextUtils.isEmpty(senha)) {
            etSenha.setError("Digite sua senha");
            focusView = etSenha;
            cancel = true;
        }
        else if (!isPasswordValid(senha)) {
            etSenha.setError("Sua senha deve ter pelo menos 6 caracteres");
            focusView = etSenha;
            cancel = true;
        } else if(!senha.equals(confirmarSenha)){
            etSenha.setError("As senhas digitadas são diferentes");
            focusView = etSenha;
            cancel = true;
        }

        // Check for a valid email address.
        else if (TextUtils.isEmpty(email)) {
            etEmail.setError("Digite seu e-mail");
            focusView = etEmail;
            cancel = true;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            etEmail.setError("Este e-mail é inválido");
            focusView = etEmail;
            cancel = true;
        }

        if (TextUtils.isEmpty(nome)) {
            etNome.setError("Digite seu nome");
            focusView = etNome;
            cancel = true;
        }

        if (cancel) {
            // Há um erro; não tenta fazer o registro e foca no campo com o erro
            focusView.requestFocus();
        } else {
            // Faz a chamada http assíncrona
            fazerConexao(nome, email, senha);
        }
    }

    /**
     * True for lengths above 5, that is, at least 6 characters: "12345" fails and "123456" passes.
     */
    private boolean isPasswordValid(String password) {
        return password.length() > 5;
    }

    private void fazerConexao(final String nome, String email, String senha){

        // Arguments go as name, password, e-mail, then nine empty strings, so here the password
        // comes before the e-mail, unlike this method's own parameters.
        conexaoRequest = APIClient.instance(this).cadastrarUsuario(nome, senha, email, "", "", "", "", "", "", "", "", "");

        carregando = ProgressDialog.show(CadastroActivity.this, "",
                "Conectando...", true, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        conexaoRequest.cancel();
                    }
                });
        carregando.setCanceledOnTouchOutside(false);

        conexaoRequest.enqueue(new Callback<CadastrarUsuario>() {
            @Override
            public void onResponse(Call<CadastrarUsuario> call, Response<CadastrarUsuario> response) {
                carregando.dismiss();

                if (!response.isSuccessful()) {
                    // 422 is reported as an existing account with this e-mail, 412 opens the
                    // update-required dialog, and any other failure code gets the generic message.
                    if(response.code()==422){
                        Toast.makeText(CadastroActivity.this, "Não foi possível concluir o seu cadastro. Já existe uma conta com esse email.", Toast.LENGTH_LONG).show();
                    }
                    else if(response.code()==412){
                        MOBeDialogs.showUpdateRequired(CadastroActivity.this);
                    } else {
                        Toast.makeText(CadastroActivity.this, "Não foi possível concluir o seu cadastro. Verifique seus dados e tente novamente.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // The try catches exceptions from reading the body, such as a
                    // NullPointerException when DadosUsuario is null, and reports them with the
                    // generic message.
                    try {
                        CadastrarUsuario cadastroUsuario = response.body();

                        if (cadastroUsuario != null) {
                            PreferencesFacade.login(CadastroActivity.this, cadastroUsuario.Token, cadastroUsuario.DadosUsuario.nome, cadastroUsuario.DadosUsuario.email);
                            Toast.makeText(CadastroActivity.this, "Usuário cadastrado com sucesso!", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(CadastroActivity.this, MenuActivity.class);
                            // NEW_TASK with CLEAR_TASK starts the menu as a fresh task, removing
                            // this screen and any earlier ones from the back stack.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        } else {
                            Toast.makeText(CadastroActivity.this, "Não foi possível concluir o seu cadastro. Verifique seus dados e tente novamente.", Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e){
                        Toast.makeText(CadastroActivity.this, "Não foi possível concluir o seu cadastro. Verifique seus dados e tente novamente.", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CadastrarUsuario> call, Throwable t) {
                // onDestroy cancels the pending call and Retrofit reports that cancel here;
                // returning early keeps the dialog and toast from being used on a destroyed
                // activity.
                if (isDestroyed()) return;
                carregando.dismiss();
                Toast.makeText(CadastroActivity.this, "Não foi possível concluir o seu cadastro. Verifique seus dados e tente novamente.", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPropagandaHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPropagandaHelper.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no result is delivered to this activity; the field
        // is null when no registration was tried.
        if (conexaoRequest != null) conexaoRequest.cancel();
        super.onDestroy();
    }
}
