package app.model;

/**
 * EventBus event: the list should be reloaded.
 */
public class RefreshEvent {
}
