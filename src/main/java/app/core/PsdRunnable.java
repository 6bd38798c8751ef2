/*
 * Does one of two jobs for the PSD editor activity and reports through a result callback. Mode 0
 * hands font listing to the activity. Any other mode loads the stored draft records and resolves
 * each one's template snapshot from the SongListRepository cache. It then sends a list of
 * per-draft maps in a single result.success call. The activity and callback are fixed at
 * construction, and run reads them once into locals.
 */
package app.core;

import android.text.TextUtils;

import com.meldero.maiyou.workbench.songlist.PsdEditorFlutterActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class PsdRunnable implements Runnable
{
    public final PsdEditorFlutterActivity activity;
    public final int mode;
    public final ResultCallback9 result;
    
    @Override
    public final void run() {
        final PsdEditorFlutterActivity activity = this.activity;
        final ResultCallback9 result = this.result;
        // Only mode 0 lists fonts; every other value takes the draft-list branch.
        switch (this.mode) {
            case 0: {
                // The callback is handed to listFonts, and this branch does not call result
                // itself.
                activity.listFonts(result);
                return;
            }
            default: {
                final ArrayList loadDraftRecords = AppUtils2.loadDraftRecords(activity);
                final ArrayList list = new ArrayList<>();
                for (final DraftRecord draftRecord : (ArrayList<DraftRecord>) loadDraftRecords) {
                    // Null records are skipped, so the reported list can be shorter than the
                    // loaded one.
                    if (draftRecord == null) {
                        continue;
                    }
                    final String templateId = draftRecord.templateId;
                    ConfigSnapshot configSnapshot;
                    // TextUtils.isEmpty is true for both null and "", so neither gets a cache
                    // lookup.
                    if (TextUtils.isEmpty(templateId)) {
                        configSnapshot = null;
                    }
                    else {
                        configSnapshot = (ConfigSnapshot) SongListRepository.cache.get(templateId);
                    }
                    final long remoteTemplateId = draftRecord.remoteTemplateId;
                    // Fall back to the remote template id when the local one has no entry.
                    if (configSnapshot == null && remoteTemplateId > 0L) {
                        ConfigSnapshot remoteSnapshot = null;
                        final String remoteKey = String.valueOf(remoteTemplateId);
                        // String.valueOf of a positive long is never empty, so this check always
                        // passes here; for example, remoteTemplateId 42 gives the key "42".
                        if (!TextUtils.isEmpty(remoteKey)) {
                            remoteSnapshot = (ConfigSnapshot) SongListRepository.cache.get(remoteKey);
                        }
                        configSnapshot = remoteSnapshot;
                    }
                    // Null text fields become empty strings, but templateId is stored as is and
                    // may be null or empty.
                    final HashMap hashMap = new HashMap<>();
                    hashMap.put("draftId", draftRecord.draftId);
                    hashMap.put("templateId", templateId);
                    hashMap.put("remoteTemplateId", remoteTemplateId);
                    hashMap.put("draftName", draftRecord.draftName == null ? "" : draftRecord.draftName);
                    hashMap.put("templateTitle", draftRecord.templateTitle == null ? "" : draftRecord.templateTitle);
                    hashMap.put("templateSubtitle", draftRecord.templateSubtitle == null ? "" : draftRecord.templateSubtitle);
                    hashMap.put("updatedAt", draftRecord.updatedAt);
                    hashMap.put("openCount", draftRecord.openCount);
                    hashMap.put("exportCount", draftRecord.exportCount);
                    hashMap.put("lastAction", draftRecord.lastAction == null ? "" : draftRecord.lastAction);
                    String target;
                    // With no snapshot, or a snapshot whose target is null, previewImageUrl is the
                    // empty string.
                    if (configSnapshot == null) {
                        target = "";
                    }
                    else {
                        target = configSnapshot.target == null ? "" : configSnapshot.target;
                    }
                    hashMap.put("previewImageUrl", target);
                    // Without a snapshot the accent color falls back to the constant -15656921;
                    // otherwise the snapshot's level field is used.
                    hashMap.put("accentColor", configSnapshot == null ? -15656921 : configSnapshot.level);
                    list.add(hashMap);
                }
                // All maps are sent in one success call after the loop, in the order
                // loadDraftRecords returned the records.
                result.success(list);
                return;
            }
        }
    }
    
    public PsdRunnable(final PsdEditorFlutterActivity activity, final ResultCallback9 result, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.result = result;
    }
}
