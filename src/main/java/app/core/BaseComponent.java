/*
 * Abstract class that adds no members of its own to AbstractComponent.
 */
package app.core;

public abstract class BaseComponent extends AbstractComponent {
}
