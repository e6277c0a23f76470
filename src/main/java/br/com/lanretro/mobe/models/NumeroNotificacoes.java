package br.com.lanretro.mobe.models;

/**
 * Classe de dados gerada como resposta da consulta de número de notificações de um usuário.
 */
public class NumeroNotificacoes {
    /**
     * The count is zero until it is set.
     */
    public int total;
}
