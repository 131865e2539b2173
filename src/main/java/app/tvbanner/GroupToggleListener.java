/*
 * Handles a compound button toggle for a VendorPurposeTvFragment in one of two modes, chosen by
 * groupBaseId. Mode 0 only sets a bit in the fragment's toggleState. Any other mode writes the
 * legitimate-interest choice for the fragment's group to the SDK and reports it through the
 * fragment's consentEvents listener. It then carries the choice down to subgroups or up to the
 * parent, redraws the adapter and sets a second bit in toggleState.
 */
package app.tvbanner;

import android.util.Log;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Internal.Event.a_2;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import app.tvdata.ConsentManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class GroupToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int groupBaseId;
    public final VendorPurposeTvFragment owner;

    public GroupToggleListener(VendorPurposeTvFragment owner, int groupBaseId) {
        this.groupBaseId = groupBaseId;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (groupBaseId) {
            case 0:
                // Sets bit 0 and keeps bit 1, so 0 or 1 become 1, and 2 or 3 become 3.
                owner.toggleState = owner.toggleState > 1 ? 3 : 1;
                break;
            default:
                String groupId = this.owner.groupData.optString("CustomGroupId");
                owner.sdk.updatePurposeLegitInterest(groupId, isChecked);
                // The event object is built with code 11 and carries the group id plus the new
                // state as 1 or 0.
                com.lansano.otpublishers.headless.Internal.Event.b_2 data = new com.lansano.otpublishers.headless.Internal.Event.b_2(11);
                data.b = groupId;
                data.c = isChecked ? 1 : 0;
                a_2 listener = this.owner.consentEvents;
                if (listener != null) {
                    listener.a(data);
                } else {
                    OTLogger.a(Log.ERROR, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                }
                // A group that has SubGroups and whose Parent is accepted by b_2.o is treated as a
                // parent, and its choice is copied to every listed subgroup.
                if (this.owner.groupData.has("SubGroups") &&
                        com.lansano.otpublishers.headless.Internal.b_2.o(this.owner.groupData.optString("Parent"))) {
                    OTPublishersHeadlessSDK sdk = this.owner.sdk;
                    JSONObject groupData = this.owner.groupData;
                    try {
                        // One try wraps the whole loop, so the first failing subgroup stops the
                        // updates for the remaining ones and is only logged.
                        for (int i = 0; i < groupData.getJSONArray("SubGroups").length(); i++) {
                            sdk.updatePurposeLegitInterest(groupData.getJSONArray("SubGroups").getJSONObject(i)
                                    .optString("CustomGroupId"), isChecked);
                        }
                    } catch (Exception e) {
                        OTLogger.a(Log.ERROR, "OneTrust", "error while updating subgroup LI status on TV, err : " + e.getMessage());
                    }
                } else if (!this.owner.groupData.has("SubGroups") &&
                        !com.lansano.otpublishers.headless.Internal.b_2.o(this.owner.groupData.optString("Parent"))) {
                    String parentId = this.owner.groupData.optString("Parent");
                    // Turning a child off always clears the parent, while turning it on sets the
                    // parent only when ConsentManager reports the parent as consented.
                    if (!isChecked) {
                        this.owner.sdk.updatePurposeLegitInterest(parentId, false);
                    } else {
                        try {
                            if (ConsentManager.getInstance().isParentConsented(parentId, this.owner.sdk)) {
                                this.owner.sdk.updatePurposeLegitInterest(parentId, true);
                            }
                        } catch (JSONException e) {
                            StringBuilder message = new StringBuilder("error while updating parent LI status on TV, err: ");
                            message.append(e.getMessage());
                            OTLogger.a(Log.ERROR, "OneTrust", message.toString());
                        }
                    }
                }
                RecyclerView.Adapter<?> adapter = this.owner.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Sets bit 1 and keeps bit 0, so 0 or 2 become 2, and 1 or 3 become 3.
                owner.toggleState = owner.toggleState != 0 && owner.toggleState != 2 ?
                        3 : 2;
                break;
        }
    }
}
