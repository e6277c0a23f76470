/*
 * Sends a password-recovery request for the typed e-mail and reports the outcome. recuperar checks
 * that the field is not empty, builds a Retrofit client over the shared HTTP client and runs the
 * request behind a cancellable progress dialog. Success closes the screen, 412 shows the update
 * dialog, and any other result leaves the user here to correct the e-mail. mPropagandaHelper is
 * set up in onCreate and receives the activity's pause and resume.
 */
package br.com.lanretro.mobe.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.lanretro.mobe.databinding.ActivityRecuperarSenhaBinding;
import br.com.lanretro.mobe.services.MOBeDialogs;
import br.com.lanretro.mobe.services.api.APIHttpClient;
import br.com.lanretro.mobe.services.api.ConnectionInterface;
import br.com.lanretro.mobe.util.PropagandaHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Password recovery: asks the server to send a new password to the e-mail given.
 */
public class RecuperarSenhaActivity extends AppCompatActivity {

    private ActivityRecuperarSenhaBinding binding;
    private ProgressDialog carregando = null;
    /**
     * Created in onCreate, which runs before onPause and onResume use it.
     */
    private PropagandaHelper mPropagandaHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRecuperarSenhaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle("Recuperar senha");

        binding.btRecuperar.setOnClickListener(v -> recuperar());

        // The helper is given the coordinator layout to place its content in, then a screen key
        // and a second string through carregarPropaganda.
        mPropagandaHelper = new PropagandaHelper(this, binding.coordinatorLayoutPropaganda);
        mPropagandaHelper.carregarPropaganda("TELA_RECUPERAR_SENHA", "ca-app-pub-0000000000000000/0000000000");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }

    private void recuperar() {
        binding.etEmailRecuperar.setError(null);
        String email = binding.etEmailRecuperar.getText().toString();
        // Only emptiness is checked; whether the address is valid is left to the server's reply.
        if (TextUtils.isEmpty(email)) {
            binding.etEmailRecuperar.setError("Digite seu e-mail");
            binding.etEmailRecuperar.requestFocus();
            return;
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mobe.example/")
                .client(APIHttpClient.client(this))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // The reply body is typed Object and never read; only the HTTP status decides the outcome.
        Call<Object> conexaoRequest = retrofit.create(ConnectionInterface.class).recuperarSenha(email);

        // Cancelling the dialog cancels the request; outside touches are ignored, so only Back
        // cancels.
        carregando = ProgressDialog.show(this, "", "Conectando...", true, true, dialog -> conexaoRequest.cancel());
        carregando.setCanceledOnTouchOutside(false);

        conexaoRequest.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                carregando.dismiss();
                if (response.isSuccessful()) {
                    Toast.makeText(RecuperarSenhaActivity.this, "Enviamos uma nova senha para o seu e-mail.", Toast.LENGTH_LONG).show();
                    // Finishing returns to the screen that opened recovery while the toast is
                    // still shown.
                    finish();
                } else if (response.code() == 412) {
                    MOBeDialogs.showUpdateRequired(RecuperarSenhaActivity.this);
                } else {
                    Toast.makeText(RecuperarSenhaActivity.this, "Não foi possível recuperar a senha. Verifique o e-mail e tente novamente.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                carregando.dismiss();
                // A request cancelled from the dialog also ends here, so the toast appears after
                // Back as well.
                Toast.makeText(RecuperarSenhaActivity.this, "Não foi possível recuperar a senha. Verifique o e-mail e tente novamente.", Toast.LENGTH_LONG).show();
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
}
