/*
 * Collects Lottie trim-path contents and applies them to a Path in reverse order of addition, so
 * the last one added trims first; an empty chain leaves the path unchanged.
 */
package app.core;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.utils.Utils;

public class PathModifierChain {
    public List<TrimPathContent> modifiers = new ArrayList<>();

    public void addModifier(TrimPathContent modifier) {
        this.modifiers.add(modifier);
    }

    public void applyTo(Path path) {
        for (int i = this.modifiers.size() - 1; i >= 0; i--) {
            Utils.applyTrimPathIfNeeded(path, this.modifiers.get(i));
        }
    }
}
