package app.core;

/**
 * Part of a design template as the server gives it; read as a whole, no field is used here.
 */
public final class TemplateConstraints {
}
