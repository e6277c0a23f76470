package br.com.lanretro.mobe.models;

/**
 * Classe que representa os dados de um token.
 */
public class TokenV2 {

    /**
     * Código de status HTTP da resposta.
     */
    public String statusCode;

    /**
     * Tempo de expiração em segundos.
     */
    public int expires_in = 0;

    /**
     * Tipo de token.
     */
    public String token_type = "bearer";

    /**
     * Token de autenticação;
     */
    public String access_token = "";

    /**
     * Dados do usuário logado.
     */
    public TokenV2User user;

}
