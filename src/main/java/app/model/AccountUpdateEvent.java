package app.model;

/**
 * EventBus event: the account settings changed and should be reloaded.
 */
public class AccountUpdateEvent {
}
