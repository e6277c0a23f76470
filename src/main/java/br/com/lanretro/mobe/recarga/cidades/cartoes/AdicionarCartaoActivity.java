/*
 * Collects a nickname, number and card type from a form and rejects blank fields locally. It then
 * sends them with the stored city through the API client while a non-cancelable progress dialog
 * blocks the screen. The response code picks the outcome: success closes the screen, 412 asks for
 * an app update, 422 reports an invalid or duplicate card, and any other code or a network failure
 * shows a generic toast. An ad helper is loaded in onCreate and follows the activity's pause and
 * resume.
 */
package br.com.lanretro.mobe.recarga.cidades.cartoes;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import br.com.lanretro.mobe.databinding.ActivityAdicionarCartaoBinding;
import br.com.lanretro.mobe.services.MOBeDialogs;
import br.com.lanretro.mobe.services.api.APIClient;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;
import br.com.lanretro.mobe.util.PropagandaHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers a card for the city stored in preferences, then closes so the caller's onResume
 * reloads its list.
 */
public class AdicionarCartaoActivity extends AppCompatActivity {

    private ActivityAdicionarCartaoBinding binding;
    private ProgressDialog carregando = null;
    private PropagandaHelper mPropagandaHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAdicionarCartaoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        setTitle("Adicionar cartão");

        // Starting with the common type checked means the radio group has a selection when the
        // button is pressed.
        binding.radioButtonComum.setChecked(true);
        binding.btCadastrarCartao.setOnClickListener(v -> cadastrarCartao());

        mPropagandaHelper = new PropagandaHelper(this, binding.coordinatorLayoutPropaganda);
        mPropagandaHelper.carregarPropaganda("TELA_RECARGA_ADICIONAR_CARTAO", "ca-app-pub-0000000000000000/0000000000");
    }

    private void cadastrarCartao() {
        // Trimmed first, so input of only spaces counts as empty and is refused before any
        // request.
        String apelido = binding.etApelidoCartao.getText().toString().trim();
        String numero = binding.etNumeroCartao.getText().toString().trim();
        if (apelido.isEmpty() || numero.isEmpty()) {
            Toast.makeText(this, "Preencha o número e o apelido do cartão", Toast.LENGTH_LONG).show();
            return;
        }
        // Tipos de cartão do servidor: 1 comum, 2 estudante
        int idtipocartao = binding.radioGroupCartao.getCheckedRadioButtonId() == binding.radioButtonEstudante.getId() ? 2 : 1;

        // Cancelable false: the dialog stays until one of the callbacks dismisses it, so the
        // button cannot be pressed again mid-request.
        carregando = ProgressDialog.show(this, "", "Cadastrando cartão...", true, false);
        APIClient.instance(this).inserirCartao(PreferencesFacade.recargaCidade(this), 0, apelido, numero, idtipocartao)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                        carregando.dismiss();
                        if (response.isSuccessful()) {
                            Toast.makeText(AdicionarCartaoActivity.this, "Cartão cadastrado", Toast.LENGTH_LONG).show();
                            // Only success closes the screen; on every error the form stays filled
                            // for another try.
                            finish();
                        } else if (response.code() == 412) {
                            MOBeDialogs.showUpdateRequired(AdicionarCartaoActivity.this);
                        } else if (response.code() == 422) {
                            Toast.makeText(AdicionarCartaoActivity.this, "Cartão inválido ou já cadastrado", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(AdicionarCartaoActivity.this, "Não foi possível cadastrar o cartão", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                        carregando.dismiss();
                        Toast.makeText(AdicionarCartaoActivity.this, "Não foi possível cadastrar o cartão", Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The item is still passed to super after finishing.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarded so the ad helper follows the activity's lifecycle.
        mPropagandaHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPropagandaHelper.onResume();
    }
}
