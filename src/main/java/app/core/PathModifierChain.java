package app.core;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class PathModifierChain {
    public List<PathModifier> modifiers = new ArrayList();

    public void addModifier(PathModifier modifier) {
        this.modifiers.add(modifier);
    }

    public void applyTo(Path path) {
        // Modifiers run in reverse order of addition, so the last one added is applied first.
        for (int i = this.modifiers.size() - 1; i >= 0; i--) {
            PathUtils.apply(path, this.modifiers.get(i));
        }
    }
}
