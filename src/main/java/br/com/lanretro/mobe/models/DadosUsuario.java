package br.com.lanretro.mobe.models;

/**
 * Dados do usuario.
 */
public class DadosUsuario {

    /**
     * Nome completo.
     */
    public String nome = "";

    /**
     * E-mail.
     */
    public String email = "";

    /**
     * CPF.
     */
    public String cpf = "";

    /**
     * Cidade em que reside.
     */
    public String cidade = "";

    /**
     * Estado em que reside.
     */
    public String estado = "";

    /**
     * CEP do endereço.
     */
    public String CEP = "";

    /**
     * Logradouro do endereço.
     */
    public String logradouro = "";

    /**
     * Número do endereço.
     */
    public String numero = "";

    /**
     * Bairro do endereço.
     */
    public String bairro = "";

    /**
     * Complemento do endereço.
     */
    public String complemento = "";

    /**
     * Telefone (fixo ou móvel) principal.
     */
    public String fonePrincipal = "";
}
