/*
 * Lets the user type a message and posts it as feedback along with the user name and e-mail stored
 * in preferences. The button runs tentarEnviar, which checks the field and calls fazerConexao only
 * when it passes. fazerConexao builds a client, shows a cancelable progress dialog and enqueues
 * the request. The callback closes the dialog and reports the result in a toast, or in the
 * update-required dialog on status 412. conexaoRequest is shared with the dialog's cancel
 * listener, so backing out of the dialog aborts the pending call.
 */
package br.com.lanretro.mobe.feedback;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.services.MOBeDialogs;
import br.com.lanretro.mobe.services.api.APIHttpClient;
import br.com.lanretro.mobe.services.api.ConnectionInterface;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FeedbackFragment extends Fragment {
    EditText etMensagem;

    /**
     * Current send request; the progress dialog's cancel listener aborts whichever call this
     * holds, and each new send replaces it.
     */
    Call<String> conexaoRequest;

    private ProgressDialog carregando = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout =  inflater.inflate(R.layout.fragment_feedback, container, false);

        etMensagem = layout.findViewById(R.id.etMensagem);

        Button btEnviarFeedback = layout.findViewById(R.id.btEnviarFeedback);
        btEnviarFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tentarEnviar();
            }
        });

        return layout;
    }

    private void tentarEnviar() {
        // Reset errors.
        etMensagem.setError(null);

        // Store values at the time of the attempt.
        String mensagem = etMensagem.getText().toString();

        View focusView = null;
        // Starts as true and is cleared only when the message is non-empty; TextUtils.isEmpty
        // checks only length, so a message of just spaces such as "  " passes and is sent.
        boolean cancel = true;

        if (TextUtils.isEmpty(mensagem)) {
            etMensagem.setError("Digite sua mensagem");
            focusView = etMensagem;
        } else {
            cancel = false;
        }

        if (cancel) {
            // Há um erro; não tenta enviar e foca no campo com o erro
            focusView.requestFocus();
        } else {
            // Faz a chamada http assíncrona
            fazerConexao(mensagem);
        }
    }

    private void fazerConexao(String mensagem){
        // A new Retrofit instance is built on every send, using the HTTP client from APIHttpClient
        // for this context and Gson to convert the response.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mobe.example/")
                .client(APIHttpClient.client(getContext()))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ConnectionInterface connection = retrofit.create(ConnectionInterface.class);

        // Sends the stored name and e-mail, a fixed subject line and the typed message; the call
        // is only prepared here and runs at enqueue below.
        conexaoRequest = connection.enviarFeedback(PreferencesFacade.nomeUsuario(getContext()), PreferencesFacade.emailUsuario(getContext()), "Comentário no app Android", mensagem);

        carregando = ProgressDialog.show(getContext(), "",
                "Conectando...", true, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        conexaoRequest.cancel();
                    }
                });
        // With outside touches ignored, the back key is the only way to cancel, which fires the
        // listener above and ends in onFailure.
        carregando.setCanceledOnTouchOutside(false);

        conexaoRequest.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                carregando.dismiss();
                // Any non-2xx status lands here; 412 gets the update-required dialog and every
                // other code the generic retry toast.
                if (!response.isSuccessful()) {
                    if (response.code() == 412) {
                        MOBeDialogs.showUpdateRequired(getContext());
                    } else {
                        Toast.makeText(getContext(), "Não foi possível enviar o comentário. Por favor, tente novamente", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getContext(), "Comentário enviado com sucesso!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                carregando.dismiss();
                Toast.makeText(getContext(), "Não foi possível enviar o comentário . Por favor, tente novamente", Toast.LENGTH_LONG).show();
            }
        });
    }
}
