/*
 * Builds a JSON snapshot of the BlockStore settings, schedules and history, and writes it with a
 * device timestamp into one Firestore document. run() builds the string first, then suspends on
 * the set task through CloudAccount.awaitSuccess and returns its Boolean. backupJson sits in the
 * companion, so it can be called without a document reference.
 */
package app.account.sync

import app.prefs.BlockStore
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.SetOptions
import org.json.JSONArray
import org.json.JSONObject

// uploads a JSON backup of the settings to the document and awaits the write
class BackupUploadJob(private val docRef: DocumentReference) {

    /**
     * Merge writes only the json and at fields and leaves any other fields of the document in
     * place.
     */
    suspend fun run(): Boolean {
        val json = backupJson()
        return CloudAccount.awaitSuccess(
            docRef.set(
                mapOf("json" to json, "at" to System.currentTimeMillis()),
                SetOptions.merge()
            )
        )
    }

    companion object {
        /** The store's backup: its settings and history as JSON (what the cloud copy holds and the settings' export writes). */
        fun backupJson(): String {
            // goal_min falls back to 120 when unset, and coach is narrowed to two values: a stored
            // 3 stays 3, and anything else, including unset, is written as 2.
            val json = JSONObject()
                .put("app", "build-habits").put("version", 1)
                .put("blocked", JSONArray(BlockStore.getAppSet("blocked").toList()))
                .put("allowed", JSONArray(BlockStore.getAppSet("allowed").toList()))
                .put("whitelist_mode", BlockStore.isWhitelistMode())
                .put("goal_min", BlockStore.prefs.getInt("goal_min", 120))
                .put("limit_enabled", BlockStore.isLimitEnabled())
                .put("plan_activated_ms", BlockStore.getPlanActivatedMs())
                .put("plan_split", BlockStore.isPlanSplitActive())
                .put("plan_speed", BlockStore.getPlanSpeed())
                .put("plan_anchor_day", BlockStore.getPlanAnchorDay())
                .put("plan_anchor_allowance", BlockStore.planAnchorAllowance())
                .put("warnings_on", BlockStore.isWarningsOn())
                .put("coach", if (BlockStore.prefs.getInt("coach", 2) != 3) 2 else 3)
                .put("schedules", JSONArray(BlockStore.schedulesToJson(BlockStore.getSchedules())))
                .put("commitment", BlockStore.isCommitment())
                .put("install_day", BlockStore.getInstallDay())
                .put("onboarded", BlockStore.isOnboarded())
                .put("history", BlockStore.getLocalHistory())
                .put("reels_hist", BlockStore.getReelsHistory())

            // extra settings, copied from prefs as stored
            val more = JSONObject()
            // Each copied value keeps the type it was stored with.
            for ((k, v) in BlockStore.prefs.all) if (k in BlockStore.settingKeys || k.startsWith("onb2_")) more.put(k, v)
            json.put("more", more)
            // Indented by two spaces per level.
            return json.toString(2)
        }
    }
}
