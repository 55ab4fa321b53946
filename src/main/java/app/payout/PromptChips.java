/*
 * Builds two static PromptChip lists from PromptLabels.labels when the class loads: one with every
 * chip created with false, one with true. Both keep the labels' iteration order, so index i refers
 * to the same label in each list.
 */
package app.payout;

import profile.PromptChip;

import app.util.readonly.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import labels.PromptLabels;

public abstract class PromptChips {

    public static final ArrayList<PromptChip> chipsUnchecked;
    public static final ArrayList<PromptChip> chipsChecked;

    static {
        // Each element is cast to String, so a non-String label makes class initialization fail.
        Iterable<String> labels = (Iterable<String>) PromptLabels.labels;

        Collection chips = new ArrayList<PromptChip>(CollectionUtils.collectionSizeOrDefault(labels, 10));

        Iterator iterator = labels.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            String label = (String)item;
            PromptChip chip = new PromptChip(label, false);
            chips.add(chip);
        }

        chipsUnchecked = (ArrayList)chips;

        // The labels are iterated a second time, so PromptLabels.labels must support repeated
        // iteration.
        labels = (Iterable<String>) PromptLabels.labels;
        chips = new ArrayList(CollectionUtils.collectionSizeOrDefault(labels, 10));

        iterator = labels.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            String label = (String)item;
            PromptChip chip = new PromptChip(label, true);
            chips.add(chip);
        }

        chipsChecked = (ArrayList)chips;
    }
}
