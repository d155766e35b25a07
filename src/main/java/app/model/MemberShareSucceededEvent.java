/*
 * An empty class carrying no data; its type is all it conveys.
 */
package app.model;

public class MemberShareSucceededEvent {
}
