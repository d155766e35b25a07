package app.model;

/**
 * EventBus event: the bound WeChat account was changed; the withdrawal screens reload the account.
 */
public class WxChangedEvent extends AccountRefreshEvent {
}
