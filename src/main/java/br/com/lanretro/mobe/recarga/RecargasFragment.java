/*
 * Lists recharge cities as buttons and, once the user picks one, sends it to the server and opens
 * the recharge activity. After the view is created, a logged-in user triggers conectarCidades,
 * which fetches the city list behind a cancelable progress dialog. A good reply either asks the
 * user to complete their registration or hands the list to exibirCidades, which builds one button
 * per city. A click runs handleClickCidade, which sends the city code through
 * atualizarUsuarioCidade, saves that city's recharge settings in preferences and starts
 * RecargaActivity. Both requests share the carregando dialog field, and both send HTTP 401 to
 * login and 412 to MOBeDialogs.showUpdateRequired.
 */
package br.com.lanretro.mobe.recarga;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.login.LoginFragment;
import br.com.lanretro.mobe.login.MeusDadosFragment;
import br.com.lanretro.mobe.models.Cidade;
import br.com.lanretro.mobe.models.RespostaCidades;
import br.com.lanretro.mobe.recarga.cidades.RecargaActivity;
import br.com.lanretro.mobe.services.MOBeDialogs;
import br.com.lanretro.mobe.services.api.APIClient;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The hosting activity's layout must have an R.id.conteudo container, because the login and
 * registration flows replace that container with LoginFragment or MeusDadosFragment.
 */
public class RecargasFragment extends Fragment {
    private static final String TAG = "RecargasFragment";
    private static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
    /**
     * When true, onCreateView opens RecargaActivity at once. The city list still loads behind it
     * as usual if the user is logged in.
     */
    boolean voltarParaRecargas = false;
    /**
     * Holds the list from the last successful city response, and exibirCidades reads it. Only a
     * non-null list reaches exibirCidades.
     */
    private List<Cidade> cidades;
    private LinearLayout mCidadesContainer;
    /**
     * Saved in onAttach and used to build dialogs and toasts in the city-list callback.
     */
    private Context mContext;
    /**
     * Holds the progress dialog of whichever request started last. Both request methods overwrite
     * it, and each callback dismisses the dialog it holds at the moment the callback runs.
     */
    private ProgressDialog carregando                   = null;
    private static String uniqueID                      = null;

    public RecargasFragment() {
        // Required empty public constructor
    }
    /**
     * The flag is kept only in the field and not in the fragment's arguments. An instance the
     * system rebuilds through the empty constructor therefore starts with false.
     */
    public RecargasFragment(boolean voltarParaRecargas){
        this.voltarParaRecargas = voltarParaRecargas;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_recargas, container, false);
        // Container that exibirCidades appends the city buttons to.
        mCidadesContainer = rootView.findViewById(R.id.cidadesContainer);

        // The activity starts during view creation, but the fragment's own view is still returned
        // and stays underneath.
        if(voltarParaRecargas){
            startActivity(new Intent(getContext(), RecargaActivity.class));
        }

        return rootView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        // A logged-out user gets a dialog instead of a request. Confirmar swaps this fragment for
        // LoginFragment in R.id.conteudo, while Cancelar only closes the dialog and leaves the
        // city container empty.
        if(PreferencesFacade.isLoggedIn(getContext())){
            conectarCidades();
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Entrar");
            builder.setMessage("Faça login e preencha seus dados para fazer recargas pelo mobe.");
            builder.setPositiveButton("Confirmar", (dialog, which) -> {

                Fragment loginFragment = new LoginFragment();
                FragmentTransaction fragmentTransaction =
                        getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.conteudo,  loginFragment, "Login");
                fragmentTransaction.commit();

            });
            builder.setNeutralButton("Cancelar", (dialog, which) -> {
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing does not fire the cancel listener, so the request keeps running and its
        // callback still runs later; it returns at once if the fragment has left by then.
        if (carregando != null && carregando.isShowing())
            carregando.dismiss();
    }

    private void conectarCidades(){
        Log.e( TAG, "conectarCidades");

        // The call is built before the dialog so the cancel listener can capture it. Pressing back
        // cancels the dialog, which cancels the request, and Retrofit then reports the cancelled
        // call to onFailure.
        Call<RespostaCidades> conexaoRequestCidades = APIClient.instance(getContext()).obterCidadesRecarga();
        carregando = ProgressDialog.show( getContext(), "", "Carregando informações...",true, true, new DialogInterface.OnCancelListener(){
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        conexaoRequestCidades.cancel();
                    }
                }
        );
        // Touching outside no longer closes the dialog, so with cancelable set to true, back is
        // the only way to close it early.
        carregando.setCanceledOnTouchOutside(false);
        conexaoRequestCidades.enqueue(new Callback<RespostaCidades>() {
            @Override
            public void onResponse(Call<RespostaCidades> call, Response<RespostaCidades> response) {
                // The reply can arrive after the user has navigated away. Without this check,
                // getContext, getActivity and the dialogs below would act on a fragment that is no
                // longer attached.
                if (!isAdded()) return;

                Log.e( TAG, "conectarCidades::onResponse");
                carregando.dismiss();
                // Error codes split three ways: 401 means the session ended and offers a way back
                // to login, 412 shows the update-required dialog, and any other code only shows a
                // toast.
                if(!response.isSuccessful()){
                    if (response.code() == 401){
                        AlertDialog.Builder builder = new AlertDialog.Builder ( mContext );
                        builder.setTitle( "Aviso" );
                        builder.setMessage ( "Você foi desconectado do aplicativo. Por favor, faça seu login novamente." );
                        builder.setPositiveButton( "OK", (dialog, which) -> {
                            Fragment loginFragment = new LoginFragment();
                            FragmentTransaction fragmentTransaction =
                                    getActivity().getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.conteudo,  loginFragment, "Login");
                            fragmentTransaction.commit();
                        });
                        AlertDialog dialog = builder.create ();
                        dialog.show ();

                    }else if (response.code() == 412) {
                        MOBeDialogs.showUpdateRequired(getContext ());
                    }else{
                        Toast.makeText(getContext(), "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                    }

                    return;
                }

                // A null body throws when its fields are read, and the catch below turns that into
                // the generic toast.
                try{
                    RespostaCidades respostaCidades = response.body ();
                    // When the server flags an incomplete registration, the city list is ignored.
                    // Continuar opens MeusDadosFragment in R.id.conteudo; there is no cancel
                    // button, but back can still dismiss the dialog.
                    if (respostaCidades.completar_cadastro) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("Completar cadastro");
                        builder.setMessage("Para realizar recargas e conferir dados dos seus cartões, você precisa completar o seu cadastro antes de continuar.");
                        builder.setPositiveButton("Continuar", (dialog, which) -> {

                            Fragment meusDadosFragment = new MeusDadosFragment();
                            FragmentTransaction fragmentTransaction =
                                    getActivity().getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.conteudo, meusDadosFragment, "Meus dados");
                            fragmentTransaction.commit();

                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    } else {
                        cidades = respostaCidades.cidades;

                        // A missing list is treated like a failed request. An empty list simply
                        // adds no buttons.
                        if (cidades != null) {
                            exibirCidades();

                        } else {
                            Toast.makeText(mContext, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                        }
                    }
                }catch (Exception e){
                    Toast.makeText(mContext, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                }

            }
            @Override
            public void onFailure(Call<RespostaCidades> call, Throwable t) {
                if (!isAdded()) return;

                Log.e( TAG, "conectarCidades::onFailure");
                carregando.dismiss();
                Toast.makeText(mContext, "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Appends one full-width button per city in list order without clearing the container first.
     * For example, three cities give three stacked buttons below whatever the container already
     * holds.
     */
    private void exibirCidades() {
        for (int i = 0; i < cidades.size(); i++) {
            // Declared final so the click listener below captures this iteration's city rather
            // than a later one.
            final Cidade cidade = cidades.get(i);

            Button button = new Button(getContext());
            button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_button_verde));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            button.setLayoutParams(lp);
            // The params just set are read back to add margins, which setMargins takes in pixels:
            // 32 on the left and right, 16 above and 10 below.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            params.setMargins(32,16,32,10);
            button.setLayoutParams(params);
            button.setText(cidade.city_name);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    handleClickCidade(cidade);
                }
            });
            mCidadesContainer.addView(button);
        }

    }
    /**
     * Sends the chosen city code first. Only a successful reply stores that city's recharge
     * settings and opens RecargaActivity, which reads the banner URL and link from these
     * preferences.
     */
    private void handleClickCidade(final Cidade cidade){
        Call<Object> conexaoRequestCidades = APIClient.instance(getContext())
                .atualizarUsuarioCidade(cidade.city_code);
        carregando = ProgressDialog.show( getContext(), "", "Carregando...", true, true, new DialogInterface.OnCancelListener(){
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        conexaoRequestCidades.cancel();
                    }
                }
        );
        carregando.setCanceledOnTouchOutside(false);
        conexaoRequestCidades.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Same guard as the city-list callback, because the reply can outlive the
                // fragment's attachment.
                if (!isAdded()) return;
                carregando.dismiss();
                // Handles errors like the city list does: 401 offers login, 412 shows the update
                // prompt and other codes show a toast. On any error nothing is saved and the
                // activity is not opened.
                if(!response.isSuccessful()){

                    if (response.code() == 401){
                        AlertDialog.Builder builder = new AlertDialog.Builder ( getContext() );
                        builder.setTitle( "Aviso" );
                        builder.setMessage ( "Você foi desconectado do aplicativo. Por favor, faça seu login novamente." );
                        builder.setPositiveButton( "OK", (dialog, which) -> {
                            Fragment loginFragment = new LoginFragment();
                            FragmentTransaction fragmentTransaction =
                                    getActivity().getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.conteudo,  loginFragment, "Login");
                            fragmentTransaction.commit();
                        });
                        AlertDialog dialog = builder.create ();
                        dialog.show ();

                    }else if (response.code() == 412) {
                        MOBeDialogs.showUpdateRequired(getContext ());
                    }else{
                        Toast.makeText(getContext(), "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                    }

                    return;
                }

                // The response body is never read. Every saved value comes from the Cidade object
                // whose button was clicked.
                PreferencesFacade.recargaCidade(getContext(), cidade.city_code);
                PreferencesFacade.recargaFormasPagamento(getContext(), cidade.payment_forms);
                PreferencesFacade.recargaExibirSaldo(getContext(), cidade.show_balance);
                PreferencesFacade.recargaBannerUrl(getContext(), cidade.recarga_banner_url);
                PreferencesFacade.recargaBannerLink(getContext(), cidade.recarga_banner_link);

                Intent intent = new Intent ( getContext (), RecargaActivity.class );
                startActivity ( intent );

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (!isAdded()) return;

                Log.e( TAG, "conectarCidades::onFailure");
                carregando.dismiss();
                Toast.makeText(getContext(), "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
            }
        });
    }

}
