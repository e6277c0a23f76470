package br.com.lanretro.mobe.models;

/**
 * Dados do usuário logado.
 */
public class TokenV2User {

    /**
     * Nome do usuário
     */
    public String nome;

    /**
     * Email do usuário
     */
    public String email;

}
