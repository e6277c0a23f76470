/*
 * Static wrappers that read and write the app's session data and settings through
 * PreferencesSingleton, fixing for each value the preferences file (USUARIO for the session,
 * GENERAL for everything else) and the key, so callers pass only a Context and the value. Every
 * call goes through the singleton's in-memory cache, so a value set here is seen by later getters
 * in the same process even before the asynchronous apply() write reaches disk. Getters fall back
 * to the singleton's defaults when nothing is stored: empty string, false, 0.0, empty list or
 * empty map.
 */
package br.com.lanretro.mobe.services.preferences;

import android.content.Context;
import android.util.Log;

import br.com.lanretro.mobe.R;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Map;

/**
 * Gerencia as preferências do dispositivo do usuário.
 */
public class PreferencesFacade {

    /**
     * Seta o access token, o nome e o email informados para esta sessão do usuário.
     */
    public static void login(
            Context context,
            String token,
            String nomeUsuario,
            String emailUsuario
    ) {
        // The three values are written as three separate edits, each updating the cache right
        // after its own apply(). A null value makes setString drop the key from both the cache and
        // the file, so login with a null name leaves isLoggedIn false.
        PreferencesSingleton.instance().setString(
                context,
                PreferencesSingleton.Preference.USUARIO,
                PreferencesSingleton.PreferenceKey.ACCESS_TOKEN,
                token
        );
        PreferencesSingleton.instance().setString(
                context,
                PreferencesSingleton.Preference.USUARIO,
                PreferencesSingleton.PreferenceKey.NOME_USUARIO,
                nomeUsuario
        );
        PreferencesSingleton.instance().setString(
                context,
                PreferencesSingleton.Preference.USUARIO,
                PreferencesSingleton.PreferenceKey.EMAIL_USUARIO,
                emailUsuario
        );
    }

    /**
     * Stores only the token. Any name and email already saved stay as they were, so a leftover
     * name from an earlier session keeps isLoggedIn true.
     */
    public static void loginAnonimo(Context context, String token){
        PreferencesSingleton.instance().setString(
                context,
                PreferencesSingleton.Preference.USUARIO,
                PreferencesSingleton.PreferenceKey.ACCESS_TOKEN,
                token
        );
    }

    /**
     * @return TRUE: usuário está logado / FALSE: usuário não está logado.
     */
    public static boolean isLoggedIn(Context context) {
        // Being logged in is judged by the presence of the name, not the token, so an anonymous
        // login alone answers false. getString does not cache a missing key, so calling
        // nomeUsuario first cannot turn this into a false true.
        return PreferencesSingleton.instance().exists(
                context,
                PreferencesSingleton.Preference.USUARIO,
                PreferencesSingleton.PreferenceKey.NOME_USUARIO
        );
    }

    /**
     * Remove o usuário do cache do dispositivo.
     */
    public static void logout(Context context) {
        // Social sign-outs come first. The local keys are removed afterwards either way, without
        // waiting for the Google result.
        LoginManager.getInstance().logOut();
        // A client must be built with sign-in options before signOut can be called on it; here
        // they use the server client id from resources and ask for email.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.google_server_client_id))
                .requestEmail()
                .build();

        GoogleSignInClient gsc = GoogleSignIn.getClient(context, gso);
        // signOut runs asynchronously, and the listener only logs, so a failed Google sign-out
        // does not stop or change the local logout.
        gsc.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        Log.d("google", "deslogou");
                    }
                });

        // Each of the three session keys is removed on its own, from the cache first and then from
        // the file. Other entries in the USUARIO file are left in place.
        PreferencesSingleton.instance().remove(
                context,
                PreferencesSingleton.Preference.USUARIO,
                PreferencesSingleton.PreferenceKey.ACCESS_TOKEN
        );
        PreferencesSingleton.instance().remove(
                context,
                PreferencesSingleton.Preference.USUARIO,
                PreferencesSingleton.PreferenceKey.NOME_USUARIO
        );
        PreferencesSingleton.instance().remove(
                context,
                PreferencesSingleton.Preference.USUARIO,
                PreferencesSingleton.PreferenceKey.EMAIL_USUARIO
        );
    }

    /**
     * @return {@link String} - Access token do usuário.
     */
    public static String token(Context context) {
        // Returns an empty string, not null, when no token was ever stored, so callers should test
        // for emptiness rather than null.
        return PreferencesSingleton.instance().getString(
                context,
                PreferencesSingleton.Preference.USUARIO,
                PreferencesSingleton.PreferenceKey.ACCESS_TOKEN
        );
    }

    /**
     * @return {@link String} - Nome do usuário.
     */
    public static String nomeUsuario(Context context) {
        return PreferencesSingleton.instance().getString(
                context,
                PreferencesSingleton.Preference.USUARIO,
                PreferencesSingleton.PreferenceKey.NOME_USUARIO
        );
    }

    /**
     * @return {@link String} - Email do usuário.
     */
    public static String emailUsuario(Context context) {
        return PreferencesSingleton.instance().getString(
                context,
                PreferencesSingleton.Preference.USUARIO,
                PreferencesSingleton.PreferenceKey.EMAIL_USUARIO
        );
    }

    /**
     * Retorna a latitude salva do usuário.
     */
    public static double latitudeUsuario(Context context) {
        // The double is kept in the file as the raw 64 bits of a long. With nothing stored, the
        // default long 0 turns into 0.0, and that 0.0 is cached, so exists() then reports the key
        // as present.
        return PreferencesSingleton.instance().getDouble(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.LATITUDE_USUARIO
        );
    }

    /**
     * Informa a latitude do usuário.
     */
    public static void latitudeUsuario(Context context, double latitude) {
        // For example, -23.5 is saved through doubleToRawLongBits and read back bit for bit, so no
        // precision is lost as it would be with a float preference.
        PreferencesSingleton.instance().setDouble(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.LATITUDE_USUARIO,
                latitude
        );
    }

    /**
     * Retorna a longitude salva do usuário.
     */
    public static double longitudeUsuario(Context context) {
        return PreferencesSingleton.instance().getDouble(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.LONGITUDE_USUARIO
        );
    }

    /**
     * Informa a longitude do usuário.
     */
    public static void longitudeUsuario(Context context, double longitude) {
        PreferencesSingleton.instance().setDouble(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.LONGITUDE_USUARIO,
                longitude
        );
    }

    /**
     * Retorna a cidade que o usuário está utilizando o m-obe.
     */
    public static String cidadeUsuario(Context context) {
        // Gives an empty string when no city is saved.
        return PreferencesSingleton.instance().getString(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.CIDADE_USUARIO
        );
    }

    /**
     * Informa a cidade que o usuário está utilizando o m-obe.
     */
    public static void cidadeUsuario(Context context, String cidade) {
        // Passing null removes the saved city instead of storing null.
        PreferencesSingleton.instance().setString(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.CIDADE_USUARIO,
                cidade
        );
    }

    /**
     * Retorna a cidade da recarga.
     */
    public static String recargaCidade(Context context) {
        return PreferencesSingleton.instance().getString(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.RECARGA_CIDADE
        );
    }

    /**
     * Informa a cidade da recarga.
     */
    public static void recargaCidade(Context context, String recargaCidade) {
        PreferencesSingleton.instance().setString(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.RECARGA_CIDADE,
                recargaCidade
        );
    }

    /**
     * Retorna as formas de pagamento da recarga.
     */
    public static List<String> recargaFormasPagamento(Context context) {
        // The caller gets a new list each time, so changing it does not alter what is stored. A
        // fresh read splits the saved text on a fixed separator string. An empty list and a list
        // holding one empty string both come back as an empty list.
        return PreferencesSingleton.instance().getListString(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.RECARGA_FORMAS_PAGAMENTO
        );
    }

    /**
     * Informa as formas de pagamento da recarga.
     */
    public static void recargaFormasPagamento(Context context, List<String> formasPagamento) {
        // The list is joined with the same fixed separator that recargaFormasPagamento splits on.
        // An element containing that separator would read back as several entries after a restart,
        // and a null list throws on its size() call.
        PreferencesSingleton.instance().setListString(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.RECARGA_FORMAS_PAGAMENTO,
                formasPagamento
        );
    }

    /**
     * @return TRUE: exibir o saldo para o usuário.
     *          FALSE: não exibir o saldo para o usuário.
     */
    public static boolean recargaExibirSaldo(Context context) {
        // Gives false when never set, and that false is cached like a stored value.
        return PreferencesSingleton.instance().getBoolean(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.RECARGA_EXIBIR_SALDO
        );
    }

    /**
     * Informa se deve exibir o saldo para o usuário.
     */
    public static void recargaExibirSaldo(Context context, boolean exibirSaldo) {
        PreferencesSingleton.instance().setBoolean(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.RECARGA_EXIBIR_SALDO,
                exibirSaldo
        );
    }

    /**
     * @return {@link String} - URL do banner da recarga.
     */
    public static String recargaBannerUrl(Context context) {
        // Empty string when no banner URL was saved.
        return PreferencesSingleton.instance().getString(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.RECARGA_BANNER_URL
        );
    }

    /**
     * Informa a URL do banner da recarga.
     */
    public static void recargaBannerUrl(Context context, String recargaBannerUrl) {
        PreferencesSingleton.instance().setString(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.RECARGA_BANNER_URL,
                recargaBannerUrl
        );
    }

    /**
     * @return {@link String} - Link do banner da recarga.
     */
    public static String recargaBannerLink(Context context) {
        // Same string handling as the banner URL: empty when unset, and null clears it.
        return PreferencesSingleton.instance().getString(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.RECARGA_BANNER_LINK
        );
    }

    /**
     * Informa o link do banner da recarga.
     */
    public static void recargaBannerLink(Context context, String recargaBannerLink) {
        PreferencesSingleton.instance().setString(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.RECARGA_BANNER_LINK,
                recargaBannerLink
        );
    }

    /**
     * @return {@link List} - A lista com as cidades das notificações.
     */
    public static List<String> notificationCities(Context context) {
        // Same storage as the payment methods: a copy is returned, and it is empty when nothing
        // was saved.
        return PreferencesSingleton.instance().getListString(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.NOTIFICATION_CITIES
        );
    }

    /**
     * Informa a lista com as cidades das notificações.
     */
    public static void notificationCities(Context context, List<String> cities) {
        // A copy of the list is cached, so later changes to the caller's list are not seen.
        PreferencesSingleton.instance().setListString(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.NOTIFICATION_CITIES,
                cities
        );
    }

    /**
     * @return {@link List} - A lista com as categorias das notificações.
     */
    public static List<String> notificationCategories(Context context) {
        // Behaves like notificationCities, under its own key in the GENERAL file.
        return PreferencesSingleton.instance().getListString(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.NOTIFICATION_CATEGORIES
        );
    }

    /**
     * Informa a lista com as categorias das notificações.
     */
    public static void notificationCategories(Context context, List<String> categories) {
        PreferencesSingleton.instance().setListString(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.NOTIFICATION_CATEGORIES,
                categories
        );
    }

    /**
     * No default URL is provided; an unset key yields an empty string.
     */
    public static String helpUrl(Context context) {
        return PreferencesSingleton.instance().getString(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.HELP_URL
        );
    }

    /**
     * A null URL removes the key instead of saving a value.
     */
    public static void helpUrl(Context context, String helpUrl) {
        PreferencesSingleton.instance().setString(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.HELP_URL,
                helpUrl
        );
    }

    /**
     * Empty string when unset, like the other URL getters.
     */
    public static String termosDeUsoUrl(Context context) {
        return PreferencesSingleton.instance().getString(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.TERMOS_DE_USO_URL
        );
    }

    public static void termosDeUsoUrl(Context context, String termosDeUsoUrl) {
        PreferencesSingleton.instance().setString(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.TERMOS_DE_USO_URL,
                termosDeUsoUrl
        );
    }

    /**
     * Empty string when unset; null passed to the setter clears it.
     */
    public static String politicaDePrivacidadeUrl(Context context) {
        return PreferencesSingleton.instance().getString(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.POLITICA_DE_PRIVACIDADE_URL
        );
    }

    public static void politicaDePrivacidadeUrl(Context context, String politicaDePrivacidadeUrl) {
        PreferencesSingleton.instance().setString(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.POLITICA_DE_PRIVACIDADE_URL,
                politicaDePrivacidadeUrl
        );
    }

    /**
     * Plain string setting: empty when unset, cleared by null.
     */
    public static String textoIndique(Context context) {
        return PreferencesSingleton.instance().getString(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.TEXTO_INDIQUE
        );
    }

    public static void textoIndique(Context context, String textoIndique) {
        PreferencesSingleton.instance().setString(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.TEXTO_INDIQUE,
                textoIndique
        );
    }

    /**
     * The map is stored as JSON text and rebuilt from it on every call, so each caller gets its
     * own HashMap. Values are cast to String, so a JSON value of another type stops the parse, the
     * exception is only printed, and the entries read so far are returned.
     */
    public static Map<String, String> menu(Context context){
        return PreferencesSingleton.instance().getMapString(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.MENU
        );
    }

    /**
     * The map is turned into a JSON object and its text is written to both the file and the cache,
     * which keeps every value a string for the getter.
     */
    public static void menu(Context context, Map<String, String> menu){
        PreferencesSingleton.instance().setMapString(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.MENU,
                menu
        );
    }
    /**
     * Gives false until a value has been saved; that default is then cached.
     */
    public static boolean LGPD(Context context){
        return PreferencesSingleton.instance().getBoolean(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.LGPD
        );
    }
    /**
     * Stored as a boolean preference and cached at once, so the getter sees it right away.
     */
    public static void LGPD(Context context, boolean lgpd){
        PreferencesSingleton.instance().setBoolean(
                context,
                PreferencesSingleton.Preference.GENERAL,
                PreferencesSingleton.PreferenceKey.LGPD,
                lgpd
        );
    }
}
