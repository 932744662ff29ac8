package app.nudge

/** A nudge's id and text (Nudges.messages): the one pair type, B5.h_2, that NudgeList reads them as. */
class Pair(id: String, text: String) : B5.h_2<String, String>(id, text)
