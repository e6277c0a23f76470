/*
 * Signs a user in with a login and password, stores the returned token and user data, and opens
 * the main menu. The button runs tryLogin, which requires both fields before calling fazerConexao.
 * fazerConexao enqueues the request through APIClient behind a cancelable progress dialog. The
 * callback shows the update-required dialog on 412 and a toast on other failures, or it saves the
 * session through PreferencesFacade. conexaoRequest is shared by the dialog's cancel listener and
 * onDestroy.
 */
package br.com.lanretro.mobe.login;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.lanretro.mobe.MenuActivity;
import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.TokenV2;
import br.com.lanretro.mobe.services.MOBeDialogs;
import br.com.lanretro.mobe.services.api.APIClient;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;
import br.com.lanretro.mobe.util.PropagandaHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    private ProgressDialog carregando = null;

    /**
     * Pending login call, aborted either by the dialog's cancel listener or by onDestroy.
     */
    private Call<TokenV2> conexaoRequest;

    // UI references.
    private EditText etEmail;
    private EditText etPassword;
    private Button btLogin;

    private PropagandaHelper mPropagandaHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        setTitle("Login");

        etEmail = findViewById(R.id.etUsuario);
        etPassword = findViewById(R.id.etSenha);

        btLogin = findViewById(R.id.btLogin);
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryLogin();
            }
        });

        mPropagandaHelper = new PropagandaHelper(this, findViewById(R.id.coordinatorLayoutPropaganda));
        // Given this screen's key and an id string, then paused and resumed along with the
        // activity.
        mPropagandaHelper.carregarPropaganda("TELA_LOGIN", "ca-app-pub-0000000000000000/0000000000");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Up only finishes this activity; super still receives the item.
        if(item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }

    private void tryLogin() {
        // Reset errors.
        etEmail.setError(null);
        etPassword.setError(null);

        // Store values at the time of the login attempt.
        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();

        View focusView = null;
        // Only one field can fail: the login is checked only when the password is non-empty, so
        // with both empty just the password gets the error and the focus.
        boolean cancel = false;

        if (TextUtils.isEmpty(password)) {
            etPassword.setError("Digite sua senha");
            cancel = true;
            focusView = etPassword;
        }

        // Check that a login was entered.
        else if (TextUtils.isEmpty(email)) {
            etEmail.setError("Digite seu login");
            focusView = etEmail;
            cancel = true;
        }

        if (cancel) {
            // Há um erro; não tenta fazer o login e foca no campo com o erro
            focusView.requestFocus();
        } else {
            // Faz a chamada http assíncrona
            fazerConexao(email, password);
        }
    }

    private void fazerConexao(String email, String senha){

        // The e-mail field's text is sent as the login value without any format check.
        conexaoRequest = APIClient.instance(this).loginComEmailESenha(email, senha);

        carregando = ProgressDialog.show(LoginActivity.this, "",
                "Conectando...", true, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        conexaoRequest.cancel();
                    }
                });
        // Outside touches are ignored, so only the back key cancels the dialog and, through the
        // listener, the call.
        carregando.setCanceledOnTouchOutside(false);

        conexaoRequest.enqueue(new Callback<TokenV2>() {
            @Override
            public void onResponse(Call<TokenV2> call, Response<TokenV2> response) {
                carregando.dismiss();
                if (!response.isSuccessful()) {
                    if(response.code()==412){
                        MOBeDialogs.showUpdateRequired(LoginActivity.this);
                    }
                    else {
                        Toast.makeText(LoginActivity.this, "Não foi possível realizar o login. Por favor, tente novamente.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Exceptions while reading the body, such as a NullPointerException from a
                    // null user, fall to the catch and its connection message.
                    try{
                        TokenV2 token = response.body();
                        // A body with a non-null statusCode is treated as rejected credentials
                        // even though the HTTP status was successful.
                        if(token!=null && token.statusCode == null) {
                            PreferencesFacade.login(LoginActivity.this, token.access_token, token.user.nome, token.user.email);
                            Intent i = new Intent(LoginActivity.this, MenuActivity.class);
                            // Clears the task so that back from the menu does not return to the
                            // login screens.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }
                        else {
                            Toast.makeText(LoginActivity.this, "Login ou senha inválido. Por favor, tente novamente 2.", Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e){
                        Toast.makeText(LoginActivity.this, "Não foi possível conectar. Por favor, tente novamente 3.", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<TokenV2> call, Throwable t) {
                // Reached on network errors and also when the dialog's cancel aborts the call; the
                // cancel of onDestroy returns at once.
                if (isDestroyed()) return;
                carregando.dismiss();
                Toast.makeText(LoginActivity.this, "Não foi possível realizar o login. Por favor, tente novamente 4", Toast.LENGTH_LONG).show();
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
        // Cancelled before super.onDestroy so no result reaches this activity; the field is null
        // if no login was tried.
        if (conexaoRequest != null) conexaoRequest.cancel();
        super.onDestroy();
    }
}
