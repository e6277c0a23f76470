package br.com.lanretro.mobe.models;

/**
 * Classe de dados gerada como resposta por um login.
 */
public class LoginToken {
    public String sucesso = "";
    public String mensagem = "";
    /**
     * Unlike CadastrarUsuario, the token field name here starts in lowercase.
     */
    public String token = "";
    public DadosUsuario DadosUsuario;
}
