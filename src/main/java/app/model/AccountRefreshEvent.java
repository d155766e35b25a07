package app.model;

/**
 * EventBus event: the account balance changed and should be reloaded.
 */
public class AccountRefreshEvent {
}
