package app.limit;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class NudgeList {
    public static final ArrayList nudges;

    static {
        // Reads Nudges.messages and expects each element to be a B5.h_2 pair.
        Iterable messages = Nudges.messages;
        ArrayList templates = new ArrayList(C5.o_2.q0(messages));
        Iterator it = messages.iterator();
        while (it.hasNext()) {
            B5.h_2 pair = (B5.h_2) it.next();
            // Each pair becomes a ReelTemplate of id and text with false. A non-String part throws
            // ClassCastException.
            templates.add(new ReelTemplate((String) pair.a, (String) pair.b, false));
        }
        nudges = templates;
    }
}
