package app.model;

/**
 * An article was published: a RefreshEvent, so the list of my articles reloads.
 */
public class ArticlePublishedEvent extends RefreshEvent {
}
