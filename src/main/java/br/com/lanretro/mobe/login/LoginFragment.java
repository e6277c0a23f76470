/*
 * Offers the entry points to signing in and, for Google and Facebook, turns the provider's sign-in
 * into a server session. The Google button starts the Google sign-in activity with RC_SIGN_IN,
 * while Facebook's button reports through callbackManager, which only sees results because
 * onActivityResult forwards every other request code to it. Both paths end in entrar, which sends
 * the provider token, stores the returned session through PreferencesFacade and restarts
 * MenuActivity as a fresh task. The remaining buttons only open their own activities.
 */
package br.com.lanretro.mobe.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import br.com.lanretro.mobe.MenuActivity;
import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.databinding.FragmentLoginBinding;
import br.com.lanretro.mobe.models.TokenV2;
import br.com.lanretro.mobe.services.MOBeDialogs;
import br.com.lanretro.mobe.services.api.APIClient;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login choices: e-mail and password (LoginActivity), a new account, password recovery, the terms
 * and privacy pages, and Google or Facebook sign-in, whose token is exchanged for a session.
 */
public class LoginFragment extends Fragment {

    /**
     * Request code that tells the Google sign-in result apart from the Facebook SDK's results in
     * onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;

    private FragmentLoginBinding binding;
    private GoogleSignInClient mGoogleSignInClient;
    private CallbackManager callbackManager;
    /**
     * Progress dialog for the running token exchange; null until entrar first shows it.
     */
    private ProgressDialog carregando = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoginBinding.inflate(inflater, container, false);

        binding.btEntrar.setOnClickListener(v -> startActivity(new Intent(getActivity(), LoginActivity.class)));
        binding.btCadastrar.setOnClickListener(v -> startActivity(new Intent(getActivity(), CadastroActivity.class)));
        binding.btEsqueceuSenha.setOnClickListener(v -> startActivity(new Intent(getActivity(), RecuperarSenhaActivity.class)));
        binding.btTermosUso.setOnClickListener(v -> startActivity(new Intent(getActivity(), TermosDeUsoActivity.class)));
        binding.btPrivacidade.setOnClickListener(v -> startActivity(new Intent(getActivity(), PoliticaPrivacidadeActivity.class)));

        // Same options as PreferencesFacade.logout, which signs this client out.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_server_client_id))
                .requestEmail()
                .build();
        // Asking for the ID token with the server client id is what lets getIdToken return the
        // token that loginGoogle later sends.
        mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
        binding.signInButton.setOnClickListener(v -> startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN));

        callbackManager = CallbackManager.Factory.create();
        // Requests the e-mail permission, and setFragment routes the SDK's login result back to
        // this fragment's onActivityResult.
        binding.loginButton.setPermissions("email");
        binding.loginButton.setFragment(this);
        binding.loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Only the access token string goes to the server, which answers with the session.
                entrar(APIClient.instance(getContext()).loginFacebook(loginResult.getAccessToken().getToken()));
            }

            // Cancelling the Facebook dialog shows no message and leaves the user on this screen.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(getContext(), "Não foi possível entrar com o Facebook. Por favor, tente novamente.", Toast.LENGTH_LONG).show();
            }
        });
        // The visible Facebook button stands for the SDK's own button, which is kept hidden.
        binding.facebookButton.setOnClickListener(v -> binding.loginButton.performClick());

        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code other than RC_SIGN_IN belongs to the Facebook SDK, so it is handed to
        // callbackManager.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // Both the activity result and the task must succeed; closing the Google picker
            // returns a non-OK code and shows the error toast.
            if (resultCode == Activity.RESULT_OK && task.isSuccessful()) {
                entrar(APIClient.instance(getContext()).loginGoogle(task.getResult().getIdToken()));
            } else {
                Toast.makeText(getContext(), "Não foi possível entrar com o Google. Por favor, tente novamente.", Toast.LENGTH_LONG).show();
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Exchanges the Google or Facebook token for a session, handled as LoginActivity does.
     */
    private void entrar(Call<TokenV2> conexaoRequest) {
        // The dialog is cancelable and cancelling it cancels the call; outside touches are
        // ignored, so only Back cancels.
        carregando = ProgressDialog.show(getContext(), "", "Conectando...", true, true, dialog -> conexaoRequest.cancel());
        carregando.setCanceledOnTouchOutside(false);

        conexaoRequest.enqueue(new Callback<TokenV2>() {
            @Override
            public void onResponse(Call<TokenV2> call, Response<TokenV2> response) {
                carregando.dismiss();
                // The dialog is dismissed before this check so it never stays up, since the
                // fragment may have been detached while the request ran.
                if (getActivity() == null) {
                    return;
                }
                if (!response.isSuccessful()) {
                    // 412 means the server requires a newer app, which the shared update dialog
                    // reports.
                    if (response.code() == 412) {
                        MOBeDialogs.showUpdateRequired(getActivity());
                    } else {
                        Toast.makeText(getContext(), "Não foi possível realizar o login. Por favor, tente novamente.", Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                TokenV2 token = response.body();
                // A successful HTTP reply still counts as a failure when the body carries a
                // statusCode or lacks the user.
                if (token != null && token.statusCode == null && token.user != null) {
                    PreferencesFacade.login(getActivity(), token.access_token, token.user.nome, token.user.email);
                    Intent i = new Intent(getActivity(), MenuActivity.class);
                    // NEW_TASK with CLEAR_TASK drops every activity in the task, so Back cannot
                    // return to the login screens, and the new MenuActivity starts with the
                    // session saved just above.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                } else {
                    Toast.makeText(getContext(), "Não foi possível realizar o login. Por favor, tente novamente.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<TokenV2> call, Throwable t) {
                carregando.dismiss();
                if (getActivity() != null) {
                    Toast.makeText(getContext(), "Não foi possível realizar o login. Por favor, tente novamente.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
