// Stand-in for the consent SDK's IAB purpose list adapter (renamed OneTrust headless SDK, missing from the tree):
// only its row holder with the consent toggle.
package consent;

import android.view.View;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ToggleListAdapter {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final SwitchCompat toggle;

        public ViewHolder(View itemView, SwitchCompat toggle) {
            super(itemView);
            this.toggle = toggle;
        }
    }
}
