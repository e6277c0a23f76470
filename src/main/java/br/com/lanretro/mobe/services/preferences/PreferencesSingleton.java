package br.com.lanretro.mobe.services.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import br.com.lanretro.mobe.R;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import static android.content.Context.MODE_PRIVATE;

/**
 * Gerenciador de Preferences do aplicativo.
 *
 * Usa a SharedPreferences para salvar os dados dos usuário.
 *
 * Pode ser acessado pelas activities e por outros lugares, sem ter que repassar a root activity por parâmetro.
 *
 * Somente utilizar os getters e setters fornecidos para evitar erros.
 */
public class PreferencesSingleton {

    /**
     * Each label is a SharedPreferences file name. Renaming one leaves the data saved under the
     * old name unreachable.
     */
    public enum Preference {
        USUARIO("usuario"),
        GENERAL("preferences");

        public final String label;

        Preference(String label) {
            this.label = label;
        }
    }

    /**
     * Labels are the stored keys and also the cache keys. The cache ignores which file a key
     * belongs to, so every label must be unique across USUARIO and GENERAL.
     */
    public enum PreferenceKey {
        ACCESS_TOKEN("access_token"),
        NOME_USUARIO("nome_usuario"),
        EMAIL_USUARIO("email_usuario"),
        CIDADE_USUARIO("cidade_usuario"),
        LATITUDE_USUARIO("latitude_usuario"),
        LONGITUDE_USUARIO("longitude_usuario"),
        RECARGA_CIDADE("recarga_cidade"),
        RECARGA_BANNER_URL("recarga_banner_url"),
        RECARGA_BANNER_LINK("recarga_banner_link"),
        RECARGA_FORMAS_PAGAMENTO("recarga_formas_pagamento"),
        RECARGA_EXIBIR_SALDO("recarga_exibir_saldo"),
        NOTIFICATION_CITIES("notification_cities"),
        NOTIFICATION_CATEGORIES("notification_categories"),
        HELP_URL("help_url"),
        TERMOS_DE_USO_URL("termos_de_uso_url"),
        POLITICA_DE_PRIVACIDADE_URL("politica_de_privacidade_url"),
        TEXTO_INDIQUE("texto_indique"),
        LGPD("lgpd"),
        MENU("menu");

        public final String label;

        PreferenceKey(String label) {
            this.label = label;
        }
    }

    /**
     * Pega a mesma instância sempre, usando o padrão singleton.
     */
    public static PreferencesSingleton instance() {
        // Created on the first call and kept for the life of the process, together with its cache.
        return (instance == null) ? instance = new PreferencesSingleton() : instance;
    }

    /**
     * Construtor.
     */
    private PreferencesSingleton() {}

    /**
     * Instância da classe principal.
     */
    private static PreferencesSingleton instance = null;

    /**
     * Mantém os preferences em memória para acessar rápido.
     */
    private Map<String, Object> cache = new HashMap<>();

    /**
     * Seta o access token, o nome e o email informados para esta sessão do usuário.
     */
    public void login(
            Context context,
            String token,
            String nomeUsuario,
            String emailUsuario
    ) {
        // One editor and one apply, so the three session keys are written together.
        SharedPreferences pref = context.getSharedPreferences(Preference.USUARIO.label, MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PreferenceKey.ACCESS_TOKEN.label, token);
        editor.putString(PreferenceKey.NOME_USUARIO.label, nomeUsuario);
        editor.putString(PreferenceKey.EMAIL_USUARIO.label, emailUsuario);
        editor.apply();

        this.cache.put(PreferenceKey.ACCESS_TOKEN.label, token);
        this.cache.put(PreferenceKey.NOME_USUARIO.label, nomeUsuario);
        this.cache.put(PreferenceKey.EMAIL_USUARIO.label, emailUsuario);
    }

    public void loginAnonimo(Context context, String token){
        SharedPreferences pref = context.getSharedPreferences(Preference.USUARIO.label, MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PreferenceKey.ACCESS_TOKEN.label, token);
        editor.apply();

        this.cache.put(PreferenceKey.ACCESS_TOKEN.label, token);
    }

    /**
     * Remove o usuário do cache do dispositivo.
     */
    public void logout(Context context) {
        //Deslogar Facebook e Google
        LoginManager.getInstance().logOut();
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.google_server_client_id))
                .requestEmail()
                .build();

        GoogleSignInClient gsc = GoogleSignIn.getClient(context, gso);
        gsc.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        Log.d("google", "deslogou");
                    }
                });

        SharedPreferences pref = context.getSharedPreferences(Preference.USUARIO.label, MODE_PRIVATE);
        // This clears every key in the usuario file, while the cache drops only the three session
        // keys.
        pref.edit().clear().apply();

        this.cache.remove(PreferenceKey.ACCESS_TOKEN.label);
        this.cache.remove(PreferenceKey.NOME_USUARIO.label);
        this.cache.remove(PreferenceKey.EMAIL_USUARIO.label);
    }

    /**
     * @return TRUE: usuário está logado / FALSE: usuário não está logado.
     */
    public boolean isLoggedIn(Context context) {
        // A cached name counts without reading the file.
        if (this.cache.containsKey(PreferenceKey.NOME_USUARIO.label)) {
            return true;
        }

        SharedPreferences pref = context.getSharedPreferences(Preference.USUARIO.label, MODE_PRIVATE);
        return pref.contains(PreferenceKey.NOME_USUARIO.label);
    }

    /**
     * Salva uma string no dispositivo.
     *
     * @param key   Chave de acesso ao valor.
     * @param value Valor para ser salvo.
     */
    public void setString(Context context, Preference preference, PreferenceKey key, String value) {
        SharedPreferences pref = context.getSharedPreferences(preference.label, MODE_PRIVATE);
        // apply writes to disk in the background, but reads through SharedPreferences see the
        // value at once. A null value removes the key from the file.
        pref.edit().putString(key.label, value).apply();

        // The cache is updated after the write, so later getters skip the file; a null value
        // leaves the cache too, as it leaves the file.
        if (value == null) {
            this.cache.remove(key.label);
        } else {
            this.cache.put(key.label, value);
        }
    }

    /**
     * Salva um boolean no dispositivo.
     *
     * @param key   Chave de acesso ao valor.
     * @param value Valor para ser salvo.
     */
    public void setBoolean(Context context, Preference preference, PreferenceKey key, boolean value) {
        SharedPreferences pref = context.getSharedPreferences(preference.label, MODE_PRIVATE);
        pref.edit().putBoolean(key.label, value).apply();

        this.cache.put(key.label, value);
    }

    /**
     * Salva um int no dispositivo.
     *
     * @param key   Chave de acesso ao valor.
     * @param value Valor para ser salvo.
     */
    public void setInt(Context context, Preference preference, PreferenceKey key, int value) {
        SharedPreferences pref = context.getSharedPreferences(preference.label, MODE_PRIVATE);
        pref.edit().putInt(key.label, value).apply();

        this.cache.put(key.label, value);
    }

    /**
     * Salva um long no dispositivo.
     *
     * @param key   Chave de acesso ao valor.
     * @param value Valor para ser salvo.
     */
    public void setLong(Context context, Preference preference, PreferenceKey key, long value) {
        SharedPreferences pref = context.getSharedPreferences(preference.label, MODE_PRIVATE);
        pref.edit().putLong(key.label, value).apply();

        this.cache.put(key.label, value);
    }

    /**
     * Salva um float no dispositivo.
     *
     * @param key   Chave de acesso ao valor.
     * @param value Valor para ser salvo.
     */
    public void setFloat(Context context, Preference preference, PreferenceKey key, float value) {
        SharedPreferences pref = context.getSharedPreferences(preference.label, MODE_PRIVATE);
        pref.edit().putFloat(key.label, value).apply();

        this.cache.put(key.label, value);
    }

    /**
     * Salva um double no dispositivo.
     *
     * @param key   Chave de acesso ao valor.
     * @param value Valor para ser salvo.
     */
    public void setDouble(Context context, Preference preference, PreferenceKey key, double value) {
        SharedPreferences pref = context.getSharedPreferences(preference.label, MODE_PRIVATE);
        // The double is stored as its raw long bits. For example, 1.0 is stored as
        // 4607182418800017408L.
        pref.edit().putLong(key.label, Double.doubleToRawLongBits(value)).apply();

        // Cached as a Double. getDouble reads it back through its text, and Double.toString
        // round-trips exactly.
        this.cache.put(key.label, value);
    }

    /**
     * Salva uma lista de strings no dispositivo.
     *
     * @param key   Chave de acesso ao valor.
     * @param value Valor para ser salvo.
     */
    public void setListString(Context context, Preference preference, PreferenceKey key, List<String> value) {
        // value must not be null, since size() is called before anything is written.
        String[] list = new String[value.size()];
        list = value.toArray(list);

        SharedPreferences pref = context.getSharedPreferences(preference.label, MODE_PRIVATE);
        // For example, ["a","b"] becomes "a", then the separator, then "b". An empty list becomes
        // "".
        pref.edit().putString(key.label, TextUtils.join("\u201a\u2017\u201a", list)).apply();

        // A copy is cached, so later changes to the caller's list do not show up in getListString.
        this.cache.put(key.label, new ArrayList<>(value));
    }

    /**
     * Salva o mapa no dispositivo.
     *
     * @param key   Chave de acesso ao valor.
     * @param value Valor para ser salvo.
     */
    public void setMapString(Context context, Preference preference, PreferenceKey key, Map<String, String> value) {
        SharedPreferences sp = context.getSharedPreferences(preference.label, MODE_PRIVATE);

        // The cache holds the same JSON text as the file, so getMapString parses both the same
        // way.
        JSONObject json = new JSONObject(value);
        String jsonStr = json.toString();
        sp.edit().putString(key.label, jsonStr).apply();

        this.cache.put(key.label, jsonStr);
    }

    /**
     * Recupera uma string do dispositivo.
     *
     * @param key Chave de acesso ao valor.
     * @return {@link String} - Valor armazenado daquela chave.
     */
    public String getString(Context context, Preference preference, PreferenceKey key) {
        if (this.cache.containsKey(key.label)) {
            // The cached value is returned as its text, so a non-String entry such as a Double 1.5
            // comes back as "1.5".
            return String.valueOf(this.cache.get(key.label));
        }

        SharedPreferences pref = context.getSharedPreferences(preference.label, MODE_PRIVATE);
        String value = pref.getString(key.label, "");

        // Only a stored value is cached, so exists() keeps answering false for a missing key.
        if (pref.contains(key.label)) {
            this.cache.put(key.label, value);
        }

        return value;
    }

    /**
     * Recupera um boolean do dispositivo.
     *
     * @param key Chave de acesso ao valor.
     * @return {@link boolean} - Valor armazenado daquela chave.
     */
    public boolean getBoolean(Context context, Preference preference, PreferenceKey key) {
        if (this.cache.containsKey(key.label)) {
            // Returns true only for the text "true" in any letter case, and false for anything
            // else.
            return Boolean.parseBoolean(String.valueOf(this.cache.get(key.label)));
        }

        SharedPreferences pref = context.getSharedPreferences(preference.label, MODE_PRIVATE);
        // A missing key reads as false, and that value is cached.
        boolean value = pref.getBoolean(key.label, false);

        this.cache.put(key.label, value);

        return value;
    }

    /**
     * Recupera um int do dispositivo.
     *
     * @param key Chave de acesso ao valor.
     * @return {@link int} - Valor armazenado daquela chave.
     */
    public int getInt(Context context, Preference preference, PreferenceKey key) {
        if (this.cache.containsKey(key.label)) {
            return Integer.parseInt(String.valueOf(this.cache.get(key.label)));
        }

        SharedPreferences pref = context.getSharedPreferences(preference.label, MODE_PRIVATE);
        int value = pref.getInt(key.label, 0);

        this.cache.put(key.label, value);

        return value;
    }

    /**
     * Recupera um long do dispositivo.
     *
     * @param key Chave de acesso ao valor.
     * @return {@link long} - Valor armazenado daquela chave.
     */
    public long getLong(Context context, Preference preference, PreferenceKey key) {
        if (this.cache.containsKey(key.label)) {
            return Long.parseLong(String.valueOf(this.cache.get(key.label)));
        }

        SharedPreferences pref = context.getSharedPreferences(preference.label, MODE_PRIVATE);
        long value = pref.getLong(key.label, 0);

        this.cache.put(key.label, value);

        return value;
    }

    /**
     * Recupera um float do dispositivo.
     *
     * @param key Chave de acesso ao valor.
     * @return {@link float} - Valor armazenado daquela chave.
     */
    public float getFloat(Context context, Preference preference, PreferenceKey key) {
        if (this.cache.containsKey(key.label)) {
            return Float.parseFloat(String.valueOf(this.cache.get(key.label)));
        }

        SharedPreferences pref = context.getSharedPreferences(preference.label, MODE_PRIVATE);
        float value = pref.getFloat(key.label, 0);

        this.cache.put(key.label, value);

        return value;
    }

    /**
     * Recupera um double do dispositivo.
     *
     * @param key Chave de acesso ao valor.
     * @return {@link double} - Valor armazenado daquela chave.
     */
    public double getDouble(Context context, Preference preference, PreferenceKey key) {
        if (this.cache.containsKey(key.label)) {
            return Double.parseDouble(String.valueOf(this.cache.get(key.label)));
        }

        SharedPreferences pref = context.getSharedPreferences(preference.label, MODE_PRIVATE);
        // A missing key gives 0 bits, which decode to 0.0.
        double valor = Double.longBitsToDouble(pref.getLong(key.label, 0));

        this.cache.put(key.label, valor);

        return valor;
    }

    /**
     * Recupera uma lista de string do dispositivo.
     *
     * @param key Chave de acesso ao valor.
     * @return {@link List<String>} - Valor armazenado daquela chave.
     */
    public List<String> getListString(Context context, Preference preference, PreferenceKey key) {
        if (this.cache.containsKey(key.label)) {
            // A copy is returned, so callers cannot change the cached list.
            return new ArrayList<>((List<String>) this.cache.get(key.label));
        }

        SharedPreferences pref = context.getSharedPreferences(preference.label, MODE_PRIVATE);
        // TextUtils.split returns an empty array for "", so a missing key gives an empty list
        // rather than [""].
        ArrayList<String> value = new ArrayList<>(Arrays.asList(TextUtils.split(pref.getString(key.label, ""), "\u201a\u2017\u201a")));

        this.cache.put(key.label, value);

        return value;
    }

    /**
     * Recupera um dicionário do dispositivo.
     *
     * @param key Chave de acesso ao valor.
     * @return {@link Map<String, String>} - Valor armazenado daquela chave.
     */
    public HashMap<String, String> getMapString(Context context, Preference preference, PreferenceKey key) {
        if (this.cache.containsKey(key.label)) {
            HashMap<String, String> map = new HashMap<>();

            try {
                String jsonStr = String.valueOf(this.cache.get(key.label));

                JSONObject json = new JSONObject(jsonStr);
                Iterator<String> iterator = json.keys();
                while (iterator.hasNext()) {
                    String chave = iterator.next();
                    // Each value must be a JSON string. Any other type throws ClassCastException,
                    // which is caught below, leaving the map with the entries read so far.
                    map.put(
                            chave,
                            (String) json.get(chave)
                    );
                }
            } catch (Exception e) {
                // Errors are only printed. The caller gets a partial or empty map.
                e.printStackTrace();
            }

            return map;
        }

        HashMap<String, String> map = new HashMap<>();
        SharedPreferences sp = context.getSharedPreferences(preference.label, MODE_PRIVATE);
        if (sp != null) {
            try {
                // A missing key defaults to "{}", which parses to an empty map.
                String jsonStr = sp.getString(key.label, new JSONObject().toString());
                JSONObject json = new JSONObject(jsonStr);
                Iterator<String> iterator = json.keys();
                while (iterator.hasNext()) {
                    String chave = iterator.next();
                    map.put(
                            chave,
                            (String) json.get(chave)
                    );
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // O cache guarda o JSON, que é o formato lido acima.
        this.cache.put(key.label, new JSONObject(map).toString());

        return map;
    }

    /**
     * Remove o valor gravado no dispositivo com a chave informada.
     */
    public void remove(Context context, Preference preference, PreferenceKey key) {
        // The cache entry is dropped first. The file is edited only when it holds the key.
        this.cache.remove(key.label);

        SharedPreferences pref = context.getSharedPreferences(preference.label, MODE_PRIVATE);
        if (pref.contains(key.label)) {
            pref.edit().remove(key.label).apply();
        }
    }

    /**
     * Uma shared preferences conta se existe (com qualquer valor, que não seja nulo).
     *
     * @param key Chave de acesso ao valor.
     * @return {@link boolean} Se a sharedPreferences possui essa chave.
     */
    public boolean exists(Context context, Preference preference, PreferenceKey key) {
        // The cache is checked before the file, so a key cached by any earlier get or set counts
        // as existing.
        if (this.cache.containsKey(key.label)) {
            return true;
        }

        SharedPreferences pref = context.getSharedPreferences(preference.label, MODE_PRIVATE);
        return pref.contains(key.label);
    }
}
