/*
 * Holds a template's id, canvas and constraints, plus its asset, element and font lists, all in
 * private fields.
 */
package app.core;

import java.util.List;

public final class Template {
    private List<Object> assets;
    private TemplateCanvas canvas;
    private TemplateConstraints constraints;
    private List<Object> elements;
    private List<Object> fonts;
    private long templateId;
}
