package app.core;

import java.util.List;

/**
 * The names of the top-task cards a group uses, as the server gives them; they are the preset
 * options of the card-name picker.
 */
public final class TopTaskCardNames implements OptionListProvider {
    private List<String> names;

    public final List<String> getNames() {
        return names;
    }

    @Override
    public final List getOptions() {
        return names;
    }
}
