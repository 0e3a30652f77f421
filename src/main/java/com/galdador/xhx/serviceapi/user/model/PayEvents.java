package com.galdador.xhx.serviceapi.user.model;

/**
 * Pay events.
 */
public class PayEvents {

    /** The balance is too low for what was asked; the user is offered a recharge. */
    public static class NoMoneyEvent {}
}
