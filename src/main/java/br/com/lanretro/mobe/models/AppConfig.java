/*
 * Holds one configuration entry as a key (chave) and a value (valor); the string constants name
 * keys that callers can compare against chave.
 */
package br.com.lanretro.mobe.models;

/**
 * Configurações da aplicação.
 */

public class AppConfig {

    public String chave;
    public String valor;

    public static final String HELP_URL = "HELP_URL";
    public static final String TERMOS_DE_USO_URL = "TERMOS_DE_USO_URL";
    public static final String POLITICA_DE_PRIVACIDADE_URL = "POLITICA_DE_PRIVACIDADE_URL";
    public static final String MENU = "MENU";
    public static final String TEXTO_INDIQUE = "TEXTO_INDIQUE";
}
