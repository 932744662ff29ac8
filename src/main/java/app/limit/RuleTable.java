package app.limit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Builds rule tables once, at class load, from the nudge message lists.
 */
public abstract class RuleTable {
	public static final Set skipCodes = C5.C_2.X(new String[]{"pk", "in", "bd", "np"});
	public static final ArrayList fixedRules;
	public static final ArrayList allRules;

	static {
		// fixedRules keeps the order of ScheduleStatus.messages, with one rule per pair.
		Iterable fixedMessages = ScheduleStatus.messages;
		Iterator it = fixedMessages.iterator();
		ArrayList fixed = new ArrayList(C5.o_2.q0(fixedMessages));
		while (it.hasNext()) {
			B5.h_2 pair = (B5.h_2) it.next();
			fixed.add(toRule(pair));
		}
		fixedRules = fixed;
		ArrayList nudges = NudgeList.nudges;
		ArrayList fNudges = new ArrayList();
		for (Object nudge : nudges) {
			// An empty id makes charAt(0) throw. Only nudges whose id starts with 'F' are
			// kept.
			if (((ReelTemplate) nudge).id.charAt(0) == 'F') {
				fNudges.add(nudge);
			}
		}
		Iterable moreMessages = NudgeMessages.MESSAGES;
		Iterator it2 = moreMessages.iterator();
		ArrayList moreRules = new ArrayList(C5.o_2.q0(moreMessages));
		while (it2.hasNext()) {
			B5.h_2 pair2 = (B5.h_2) it2.next();
			moreRules.add(toRule(pair2));
		}
		// allRules is built from the filtered nudges and the rules from NudgeMessages.MESSAGES.
		allRules = C5.m_2.I0(fNudges, moreRules);
	}

	public static final boolean matches(LinkedHashMap linkedHashMap, String app, String schedule, boolean night, String id) {
		ReelTemplate template = (ReelTemplate) linkedHashMap.get(id);
		// A template matches only if it exists, app is non-null when it needs an app, schedule is
		// non-null when it needs a schedule, and night is true when the template is a night one.
		return template != null && (app != null || !template.hasAppPlaceholder) && (schedule != null || !template.hasSchedulePlaceholder) && (night || !template.isNight);
	}

	public static ReelTemplate toRule(B5.h_2 pair) {
		String id = (String) pair.a;
		String text = (String) pair.b;
		String digits = W5.e_2.d0(1, id);
		// parseInt throws NumberFormatException, stopping class initialisation, if the id yields
		// non-numeric text.
		int index = Integer.parseInt(digits);
		boolean isNight = ScheduleStatus.messageIndices.contains(index);
		return new ReelTemplate(id, text, isNight);
	}
}
