package app.core;

/**
 * Component that exposes a SourceAdapter through getSource.
 */
public interface SourceProvider extends BaseComponent {
    SourceAdapter getSource();
}
