/*
 * Mutable bag of layout-pass values such as the space available, the current position and the
 * directions, with a readable toString.
 */
package app.core;

public final class LayoutState {
    public int available;
    public int currentPosition;
    public int itemDirection;
    public int layoutDirection;
    /**
     * Both line fields start at 0, and scrollingEnabled starts as true.
     */
    public int startLine = 0;
    public int endLine = 0;
    public boolean infinite;
    public boolean scrollingEnabled = true;
    public boolean stackFromEnd;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LayoutState{mAvailable=");
        sb.append(this.available);
        sb.append(", mCurrentPosition=");
        sb.append(this.currentPosition);
        sb.append(", mItemDirection=");
        sb.append(this.itemDirection);
        sb.append(", mLayoutDirection=");
        sb.append(this.layoutDirection);
        sb.append(", mStartLine=");
        sb.append(this.startLine);
        sb.append(", mEndLine=");
        // HttpUtils.finishString receives the builder, endLine and '}' to close the text. The
        // flags infinite, scrollingEnabled and stackFromEnd are never printed.
        return HttpUtils.finishString(sb, this.endLine, '}');
    }
}
