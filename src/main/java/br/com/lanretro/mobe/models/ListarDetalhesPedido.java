package br.com.lanretro.mobe.models;

/**
 * Classe de dados retornados. Dados de um pedido específico.
 */
public class ListarDetalhesPedido {
    public String sucesso = "";
    /**
     * completar_cadastro is false unless it is set. DetalhesPedido stays null until it is
     * assigned.
     */
    public boolean completar_cadastro;
    public DetalhesPedido DetalhesPedido;
}
