package com.google.firebase.firestore;

import org.json.JSONObject;

/** Stand-in for a read document: its fields as read, or none when the document does not exist. */
public class DocumentSnapshot {
    private final JSONObject fields;

    DocumentSnapshot(JSONObject fields) {
        this.fields = fields;
    }

    public String getString(String field) {
        return fields == null || fields.isNull(field) ? null : fields.optString(field);
    }

    public Long getLong(String field) {
        return fields == null || fields.isNull(field) ? null : fields.optLong(field);
    }
}
