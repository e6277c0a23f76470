package br.com.lanretro.mobe.models;

import java.util.List;

/**
 * Classe de dados retornados. Listagem dos pedidos.
 */
public class ListarPedidos {
    public String sucesso = "";
    /**
     * completar_cadastro is false unless it is set. Pedidos stays null until it is assigned.
     */
    public boolean completar_cadastro;
    public List<Pedido> Pedidos;
}
