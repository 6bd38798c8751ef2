package app.core;

import java.util.List;

/**
 * Gives the preset options of a picker.
 */
public interface OptionListProvider {
    List getOptions();
}
