/*
 * Click listener that opens SelfDetailActivity from the profile layout's context. The kind field
 * is switched on, but every case, including the default, starts the same activity with an explicit
 * Intent and no extras.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.meldero.maiyou.profile.ProfileLayout;
import com.meldero.maiyou.profile.SelfDetailActivity;

public final class ProfileClickListener2 implements View.OnClickListener
{
    public final int kind;
    public final ProfileLayout layout;
    
    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                // The explicit component Intent carries no extras, so SelfDetailActivity is opened
                // without arguments from this listener.
                Intent intent = new Intent(layout.getContext(), SelfDetailActivity.class);
                layout.getContext().startActivity(intent);
                return;
            }
            case 1: {
                Intent intent = new Intent(layout.getContext(), SelfDetailActivity.class);
                layout.getContext().startActivity(intent);
                return;
            }
            case 2: {
                Intent intent = new Intent(layout.getContext(), SelfDetailActivity.class);
                layout.getContext().startActivity(intent);
                return;
            }
            default: {
                Intent intent = new Intent(layout.getContext(), SelfDetailActivity.class);
                layout.getContext().startActivity(intent);
                return;
            }
        }
    }
    
    /**
     * kind selects the switch branch in onClick; any value outside 0 to 2 takes the default
     * branch, which behaves the same as the others.
     */
    public ProfileClickListener2(final ProfileLayout layout, final int kind) {
        this.kind = kind;
        this.layout = layout;
    }
}
