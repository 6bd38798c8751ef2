/*
 * Provides four shared predicates over SidecarDisplayFeature objects, chosen by kind, each
 * returning a Boolean computed from the feature's type and bounding rectangle. invoke casts its
 * argument through a helper, and test then dispatches on kind a second time to the matching static
 * check.
 */
package app.core;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class FoldingFeaturePredicate extends FunctionBase implements ValueMapper2 {
    public static final FoldingFeaturePredicate FOLD_TYPE = new FoldingFeaturePredicate(0);
    public static final FoldingFeaturePredicate NON_ZERO_BOUNDS = new FoldingFeaturePredicate(1);
    public static final FoldingFeaturePredicate HINGE_CHECK = new FoldingFeaturePredicate(2);
    public static final FoldingFeaturePredicate ORIGIN = new FoldingFeaturePredicate(3);



    /**
     * Values 0 to 2 select their own checks; any other value, not only 3, falls through to the
     * origin check.
     */
    public final int kind;

    private static Boolean isFoldType(SidecarDisplayFeature feature) {
        return feature.getType() == 1 || feature.getType() == 2;
    }

    private static Boolean hasNonZeroBounds(SidecarDisplayFeature feature) {
        return feature.getRect().width() != 0 || feature.getRect().height() != 0;
    }

    private static Boolean isNotFlatHinge(SidecarDisplayFeature feature) {
        // True unless the type is 1 and the rectangle has both width and height: a type-1 feature
        // of 10 by 200 gives false, and one of 0 by 200 gives true.
        return feature.getType() != 1 || feature.getRect().width() == 0 || feature.getRect().height() == 0;
    }

    private static Boolean isAtOrigin(SidecarDisplayFeature feature) {
        // Either edge at zero is enough, so a rectangle with left 0 and top 50 passes.
        return feature.getRect().left == 0 || feature.getRect().top == 0;
    }

    public FoldingFeaturePredicate(int kind) {
        super(1);
        this.kind = kind;
    }

    private Boolean testFoldType(Object p1) {
        return this.test((SidecarDisplayFeature) p1);
    }

    private Boolean testNonZeroBounds(Object p1) {
        return this.test((SidecarDisplayFeature) p1);
    }

    private Boolean testHinge(Object p1) {
        return this.test((SidecarDisplayFeature) p1);
    }

    private Boolean testOrigin(Object p1) {
        return this.test((SidecarDisplayFeature) p1);
    }



    public Boolean test(SidecarDisplayFeature p1) {
        switch (this.kind){
            case 0:
                return FoldingFeaturePredicate.isFoldType(p1);
            case 1:
                return FoldingFeaturePredicate.hasNonZeroBounds(p1);
            case 2:
                return FoldingFeaturePredicate.isNotFlatHinge(p1);
            default:
                return FoldingFeaturePredicate.isAtOrigin(p1);
        }
    }

    @Override
    public Object invoke(Object p1) {
        // An argument that is not a SidecarDisplayFeature fails the cast inside the helper with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return testFoldType(p1);
            case 1:
                return testNonZeroBounds(p1);
            case 2:
                return testHinge(p1);
            default:
                return testOrigin(p1);
        }
    }
}
