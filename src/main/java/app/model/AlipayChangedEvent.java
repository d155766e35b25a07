package app.model;

/**
 * EventBus event: the bound Alipay account was changed; the withdrawal screens reload the account.
 */
public class AlipayChangedEvent extends AccountRefreshEvent {
}
