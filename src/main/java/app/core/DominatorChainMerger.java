/*
 * Keeps one dominator entry per object id in a DominatorStorage map. When a further dominator is
 * reported for an object already present, the entry is narrowed to the nearest id the two
 * dominator chains share.
 */
package app.core;

public final class DominatorChainMerger extends DominatorMergeBase {
    public final DominatorStorage graph;

    public DominatorChainMerger(int size) {
        this.graph = new DominatorStorage(size);
    }

    // Replaces the stored dominator of objectId with the closest common dominator of both chains
    @Override
    public final boolean mergeDominators(long objectId, long dominatorId) {
        DominatorMap dominatorMap = (DominatorMap) this.graph.map;
        int index = dominatorMap.indexOf(objectId);
        boolean found = index != -1;
        // A new object, or a zero dominatorId, just stores dominatorId. An object whose stored
        // dominator is 0 is left unchanged.
        if (found && dominatorId != 0) {
            long currentDominator = ((long[]) dominatorMap.dominators)[index];
            if (currentDominator != 0) {
                // Collects every id on the stored chain up to the 0 terminator. Each hop has to
                // exist in the map; otherwise the walk throws IllegalStateException.
                LongSet chain = new LongSet(4);
                long node = currentDominator;
                while (node != 0) {
                    chain.add(node);
                    int nodeIndex = dominatorMap.indexOf(node);
                    if (nodeIndex != -1) {
                        node = ((long[]) dominatorMap.dominators)[nodeIndex];
                    } else {
                        throw new IllegalStateException("Did not find dominator for " + node + " when going through the dominator chain for " + currentDominator + ": " + chain);
                    }
                }
                // Climbs from dominatorId until it reaches an id on the collected chain, or 0.
                // Example: stored chain 5, 3, 1 and new chain 7, 3 give 3; chains with nothing in
                // common store 0.
                long common = dominatorId;
                while (common != 0 && !chain.contains(common)) {
                    int commonIndex = dominatorMap.indexOf(common);
                    if (commonIndex != -1) {
                        common = ((long[]) dominatorMap.dominators)[commonIndex];
                    } else {
                        throw new IllegalStateException("Did not find dominator for " + common + " when going through the dominator chain for " + dominatorId);
                    }
                }
                dominatorMap.setDominator(objectId, common);
            }
        } else {
            dominatorMap.setDominator(objectId, dominatorId);
        }
        // Reports whether objectId was already present, whichever branch wrote the entry.
        return found;
    }
}
