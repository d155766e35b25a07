package app.model;

/**
 * EventBus event: the bound Alipay account was changed.
 */
public class AlipayChangedEvent {
}
