package br.com.lanretro.mobe.models;

/**
 * Classe que representa a resposta do webservice para um token.
 */
public class Token {
    /**
     * Indica se foi possível gerar o token.
     */
    public String sucesso = "";
    /**
     * Caso não seja possível gerar o token, este campo conterá uma mensagem explicativa.
     */
    public String mensagem = "";

    /**
     * Chave de autenticação.
     */
    public String token = "";

    /**
     * Status HTTP da resposta.
     */
    public int status = -1;
}
