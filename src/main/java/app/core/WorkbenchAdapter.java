/*
 * RecyclerView adapter for workbench rows built from a shared item list. kind picks the item type:
 * kind 0 binds WorkbenchItem, and any other kind binds ImageWorkbenchItem with a resized icon;
 * both use the same row layout and holder. restoreMode and expanded decide the subtitle and the
 * action button: restore rows offer +, expanded rows offer -, and other rows hide the button. Each
 * bind attaches one click listener to the row and another to the action button.
 */
package app.core;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class WorkbenchAdapter
extends RecyclerView.Adapter {
    public final Object actionA;
    public final Object actionB;
    public final Object actionC;
    /**
     * Read only when a row binds, so a change shows only on rows bound afterwards.
     */
    public boolean expanded;
    public final int kind;
    /**
     * Kept as the caller's list. For kind 0 it must hold WorkbenchItem and otherwise
     * ImageWorkbenchItem, or binding fails on the cast.
     */
    public final List items;
    public final boolean restoreMode;

    /**
     * Both branches do the same thing. Nothing is refreshed, so rows already on screen keep the
     * old action button until they are rebound.
     */
    public final void setExpanded(boolean expanded) {
        switch (this.kind) {
            default: {
                this.expanded = expanded;
                return;
            }
            case 1: {
                this.expanded = expanded;
            }
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            default: {
                return this.items.size();
            }
            case 1: 
        }
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.kind) {
            default: {
                WorkbenchItemViewHolder imageHolder = (WorkbenchItemViewHolder)holder;
                ImageWorkbenchItem imageItem = (ImageWorkbenchItem)this.items.get(position);
                imageHolder.icon.setImageResource(imageItem.iconRes);
                imageHolder.title.setText(imageItem.title);
                {
                    ImageView imageView = imageHolder.icon;
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    // The icon edge is 56 dp in pixels: at density 2.0 it is 112 px, and at 2.625
                    // it is 147 px.
                    float size = 56.0f * imageHolder.itemView.getResources().getDisplayMetrics().density;
                    layoutParams.width = Math.round(size);
                    layoutParams.height = Math.round(size);
                    // Background, outline clipping, scale type and padding are set on every bind
                    // so a recycled holder keeps nothing from before.
                    imageView.setBackground(null);
                    imageView.setClipToOutline(false);
                    // With cropIcon the image fills the square and the overflow is cropped;
                    // otherwise the image is stretched to fit.
                    imageView.setScaleType(imageItem.cropIcon ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY);
                    imageView.setPadding(0, 0, 0, 0);
                    imageView.setLayoutParams(layoutParams);
                }
                // Restore mode takes precedence over expanded: the subtitle becomes a fixed text
                // and the button always shows +.
                if (this.restoreMode) {
                    imageHolder.subtitle.setText("\u70b9\u51fb\u6062\u590d");
                    TextView action = imageHolder.action;
                    action.setVisibility(View.VISIBLE);
                    action.setText("+");
                } else {
                    imageHolder.subtitle.setText(imageItem.subtitle);
                    if (this.expanded) {
                        TextView action = imageHolder.action;
                        action.setVisibility(View.VISIBLE);
                        action.setText("-");
                    } else {
                        imageHolder.action.setVisibility(View.GONE);
                    }
                }
                // The last argument tells the listener which tap it handles: 0 for a tap on the
                // row, 1 for a tap on the action button.
                imageHolder.itemView.setOnClickListener(new ImageWorkbenchItemClickListener(this, imageItem, 0));
                imageHolder.action.setOnClickListener(new ImageWorkbenchItemClickListener(this, imageItem, 1));
                return;
            }
            case 0: 
        }
        WorkbenchItemViewHolder workbenchItemViewHolder = (WorkbenchItemViewHolder)holder;
        WorkbenchItem workbenchItem = (WorkbenchItem)this.items.get(position);
        workbenchItemViewHolder.icon.setImageResource(workbenchItem.iconRes);
        workbenchItemViewHolder.title.setText(workbenchItem.title);
        TextView textView = workbenchItemViewHolder.subtitle;
        TextView action = workbenchItemViewHolder.action;
        // Applies the same subtitle and button rules as the image branch, without touching the
        // icon's size or scaling.
        if (this.restoreMode) {
            textView.setText("\u70b9\u51fb\u6062\u590d");
            action.setVisibility(View.VISIBLE);
            action.setText("+");
        } else {
            textView.setText(workbenchItem.subtitle);
            if (this.expanded) {
                action.setVisibility(View.VISIBLE);
                action.setText("-");
            } else {
                action.setVisibility(View.GONE);
            }
        }
        workbenchItemViewHolder.itemView.setOnClickListener(new ImageWorkbenchItemClickListener(this, workbenchItem, 0));
        action.setOnClickListener(new ImageWorkbenchItemClickListener(this, workbenchItem, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.kind) {
            default: {
                return new WorkbenchItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.workbench_item_layout, viewGroup, false));
            }
            case 0: 
        }
        return new WorkbenchItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.workbench_item_layout, viewGroup, false));
    }

    public WorkbenchAdapter(ArrayList items, boolean restoreMode, Object actionA, Object actionB, Object actionC, int kind) {
        super();
        this.kind = kind;
        this.items = items;
        this.restoreMode = restoreMode;
        this.actionA = actionA;
        this.actionB = actionB;
        this.actionC = actionC;
    }
}
