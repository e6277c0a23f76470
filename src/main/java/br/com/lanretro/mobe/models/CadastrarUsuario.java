package br.com.lanretro.mobe.models;

/**
 * Classe de dados retornados pelo cadastro de um novo usuário.
 */
public class CadastrarUsuario {
    /**
     * Empty-string defaults mean a new instance never holds null text, but DadosUsuario starts
     * null.
     */
    public String sucesso = "";
    public String mensagem = "";
    public String Token = "";
    public DadosUsuario DadosUsuario;
}
