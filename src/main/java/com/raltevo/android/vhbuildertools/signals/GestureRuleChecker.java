/*
 * Judges a new interaction against a history list and returns a DetectionResult. With fewer than
 * five stored entries the result is true. collect() also returns true when fewer than five stored
 * entries share the new type; otherwise it checks taps against stored non-user taps and other
 * types against the shortest stored swipe. collectBatch() compares counts across the whole list,
 * whatever the type.
 */
package com.raltevo.android.vhbuildertools.signals;

import com.raltevo.android.vhbuildertools.signals.DetectionResult.InteractionDetail;
import com.raltevo.android.vhbuildertools.signals.Interaction.InteractionProvider;
import com.raltevo.android.vhbuildertools.signals.Interaction.InteractionType;

import java.util.List;

public class GestureRuleChecker implements CollectionStrategy {

    /**
     * Finds the smallest count among stored SWIPE entries, and on a tie the later index wins
     * because of <=. If no swipe is stored, shortest stays Integer.MAX_VALUE and the result is
     * false. Example: stored swipe counts 7, 4, 4 and a new count of 5 give shortest 4 at index 2,
     * and 5 > 4 returns true with index 2.
     */
    private DetectionResult checkSwipe(InteractionProvider last, List previous) {
        int currentLength = last.getInteraction().getCount();
        int shortest = Integer.MAX_VALUE;
        int detailIndex = -1;
        for (int i = 0; i < previous.size(); i++) {
            InteractionProvider n = (InteractionProvider) previous.get(i);
            if (n.getInteraction().getType() == InteractionType.SWIPE) {
                int length = n.getInteraction().getCount();
                if (length <= shortest) {
                    shortest = length;
                    detailIndex = i;
                }
            }
        }
        if (currentLength > shortest) {
            return new DetectionResult(true, new InteractionDetail(InteractionType.SWIPE, detailIndex));
        }
        return new DetectionResult(false);
    }

    /**
     * A new tap that is not from the user returns false at once. Otherwise the store is scanned
     * from the end, and the most recent TAP that is not from the user returns true with its index;
     * if there is none, the result is false.
     */
    private DetectionResult checkTap(InteractionProvider last, List store) {
        if (!last.getInteraction().isFromUser()) {
            return new DetectionResult(false);
        }
        for (int i = store.size() - 1; i >= 0; i--) {
            InteractionProvider inter = (InteractionProvider) store.get(i);
            InteractionType type = inter.getInteraction().getType();
            if (type == InteractionType.TAP && !inter.getInteraction().isFromUser()) {
                return new DetectionResult(true, new InteractionDetail(InteractionType.TAP, i));
            }
        }
        return new DetectionResult(false);
    }

    @Override
    public DetectionResult collect(InteractionProvider last, List previous) {
        final int MIN_STORE_SIZE = 5;
        if (previous.size() < MIN_STORE_SIZE) {
            // too few stored interactions to compare against
            return new DetectionResult(true);
        }
        InteractionType lastType = last.getInteraction().getType();
        // Counts stored entries of the new interaction's type. Fewer than five also returns true,
        // so the detailed checks run only with at least five comparable entries.
        int numberOfSameInteractions = 0;
        for (InteractionProvider n : (List<InteractionProvider>) previous) {
            InteractionType nextTypes = n.getInteraction().getType();
            if (nextTypes == lastType) {
                numberOfSameInteractions++;
            }
        }

        if (numberOfSameInteractions < MIN_STORE_SIZE) {
            return new DetectionResult(true);
        }

        return lastType == InteractionType.TAP ? checkTap(last, previous) : checkSwipe(last, previous);
    }

    @Override
    public DetectionResult collectBatch(InteractionProvider last, List previous) {
        final int MIN_STORE_SIZE = 5;
        if (previous.size() < MIN_STORE_SIZE) {
            return new DetectionResult(true);
        }
        int currentLength = last.getInteraction().getCount();
        int shortest = ((InteractionProvider) previous.get(0)).getInteraction().getCount();
        int detailIndex = 0;
        for (int i = 1; i < previous.size(); i++) {
            int length = ((InteractionProvider) previous.get(i)).getInteraction().getCount();
            if (length <= shortest) {
                shortest = length;
                detailIndex = i;
            }
        }

        if (currentLength > shortest) {
            return new DetectionResult(true, new InteractionDetail(InteractionType.KEYBOARD, detailIndex));
        }
        return new DetectionResult(false);
    }
}
