package br.com.lanretro.mobe.models;

import java.util.List;

/**
 * Classe de dados retornados da listagem de cartões do usuário.
 */
public class ListarCartoes {
    public String sucesso = "";
    /**
     * completar_cadastro is false unless it is set. The list stays null until it is assigned.
     */
    public boolean completar_cadastro;
    public List<Cartao> cartões;
}
